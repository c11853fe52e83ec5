/*
 * Holds one media link with its type and post details. All values are strings set once in the
 * constructor and read through getters; there are no setters.
 */
package com.velvotor.igphotovideo.models;

/**
 * One media link of a post, as DecodeLink finds it: the media URL, its type ("GraphImage" or
 * "GraphVideo") and the post's details that MDownloadManager stores with the file.
 */
public class LinkBilgisi {

    String link;
    String type;
    String MediaId;
    String PostId;
    String name;
    String FullName;
    /**
     * Stored separately from link; nothing in this class relates the two.
     */
    String filePath;
    String Location;
    String Caption;
    String ProfilePic;

    /**
     * All ten parameters are Strings, so arguments in the wrong order still compile. The last
     * eight follow the same order as dataModelTemp's constructor after its id.
     */
    public LinkBilgisi(String link, String type, String mediaId, String postId, String name, String fullName, String filePath, String location, String caption, String profilePic) {
        this.link = link;
        this.type = type;
        MediaId = mediaId;
        PostId = postId;
        this.name = name;
        FullName = fullName;
        this.filePath = filePath;
        Location = location;
        Caption = caption;
        ProfilePic = profilePic;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public String getMediaId() {
        return MediaId;
    }

    public String getPostId() {
        return PostId;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return FullName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLocation() {
        return Location;
    }

    public String getCaption() {
        return Caption;
    }

    public String getProfilePic() {
        return ProfilePic;
    }
}
