/*
 * Gson model for a JSON response that lists other apps, each entry carrying its IDs, name, package
 * name, logo and text fields, all read as strings.
 */
package com.velvotor.igphotovideo.inapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreAppResponse {
    /**
     * Stays null when the JSON has no "more_app" key.
     */
    @SerializedName("more_app")
    @Expose
    public List<MoreApp> moreApp = null;

    /**
     * SerializedName ties each field to its snake_case JSON key; Expose only takes effect when
     * Gson is built to exclude fields without the annotation.
     */
    public class MoreApp {

        @SerializedName("keyid")
        @Expose
        public String keyid;
        @SerializedName("accountid")
        @Expose
        public String accountid;
        @SerializedName("app_id")
        @Expose
        public String appId;
        @SerializedName("app_name")
        @Expose
        public String appName;
        @SerializedName("package_name")
        @Expose
        public String packageName;
        @SerializedName("logo")
        @Expose
        public String logo;
        @SerializedName("short_disc")
        @Expose
        public String shortDisc;
        @SerializedName("promo")
        @Expose
        public String promo;
        @SerializedName("rate")
        @Expose
        public String rate;
        @SerializedName("download")
        @Expose
        public String download;
        @SerializedName("rev_status")
        @Expose
        public String revStatus;

    }
}
