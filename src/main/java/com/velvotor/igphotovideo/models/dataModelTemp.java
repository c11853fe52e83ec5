/*
 * Holds one database row as strings, set in the constructor and read through getters. Callers pass
 * cursor columns 0 to 8 in parameter order.
 */
package com.velvotor.igphotovideo.models;

/**
 * One stored media row of a post: its ids, the owner's names, the file path, location, caption
 * and profile picture.
 */
public class dataModelTemp {

    String id;
    String MediaId;
    String PostId;
    String name;
    String FullName;
    /**
     * What this holds depends on the caller: RefreshData stores the bare file name, while
     * ShowPicture stores the full path built from its Path field.
     */
    String filePath;
    String Location;
    String Caption;
    String ProfilePic;

    public dataModelTemp(String id, String mediaId, String postId, String name, String fullName, String filePath, String location, String caption, String profilePic) {
        this.id = id;
        MediaId = mediaId;
        PostId = postId;
        this.name = name;
        FullName = fullName;
        this.filePath = filePath;
        Location = location;
        Caption = caption;
        ProfilePic = profilePic;
    }

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return MediaId;
    }

    /**
     * RefreshData groups rows by this value, so rows with the same post id make one grid entry.
     */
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
