/*
 * Gson model of a search response: a status, a list of user hits that each pair a user record with
 * its rank position, a more-results flag, a rank token, and places and hashtags left as untyped
 * objects. Fields the JSON omits stay null, including the three lists.
 */
package com.velvotor.igphotovideo.searchdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Webservice_data {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("users")
    @Expose
    public List<User> users = null;
    @SerializedName("has_more")
    @Expose
    public Boolean hasMore;
    @SerializedName("rank_token")
    @Expose
    public String rankToken;
    @SerializedName("clear_client_cache")
    @Expose
    public Object clearClientCache;
    @SerializedName("places")
    @Expose
    public List<Object> places = null;
    @SerializedName("hashtags")
    @Expose
    public List<Object> hashtags = null;


    /**
     * Wraps one hit: the user record and its position in the ranking.
     */
    public class User {

        @SerializedName("user")
        @Expose
        public User_ user;
        @SerializedName("position")
        @Expose
        public Integer position;

    }


    /**
     * Profile fields of one user; boxed types stay null when the JSON lacks them rather than
     * defaulting to false or zero.
     */
    public class User_ {

        @SerializedName("pk")
        @Expose
        public String pk;
        @SerializedName("username")
        @Expose
        public String username;
        @SerializedName("full_name")
        @Expose
        public String fullName;
        @SerializedName("is_private")
        @Expose
        public Boolean isPrivate;
        @SerializedName("profile_pic_url")
        @Expose
        public String profilePicUrl;
        @SerializedName("profile_pic_id")
        @Expose
        public String profilePicId;
        @SerializedName("is_verified")
        @Expose
        public Boolean isVerified;
        @SerializedName("has_anonymous_profile_picture")
        @Expose
        public Boolean hasAnonymousProfilePicture;
        /**
         * Badges are untyped, so Gson fills them with its generic maps, lists or primitive values.
         */
        @SerializedName("account_badges")
        @Expose
        public List<Object> accountBadges = null;
        @SerializedName("latest_reel_media")
        @Expose
        public Integer latestReelMedia;
        @SerializedName("mutual_followers_count")
        @Expose
        public Integer mutualFollowersCount;

    }

}
