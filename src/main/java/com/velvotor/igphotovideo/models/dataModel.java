/*
 * Holds one saved item's details as plain strings plus a list of dataModelTemp entries, filled by
 * the constructor and then read or replaced through getters and setters. The fields are
 * package-private, so code in this package can also read and write them directly.
 */
package com.velvotor.igphotovideo.models;

import java.util.ArrayList;

public class dataModel {

    String id;
    String MediaId;
    String PostId;
    String name;
    String FullName;
    String filePath;
    String Location;
    String Caption;
    String ProfilePic;


    /**
     * Arguments map in order to the fields; the image list is stored by reference, so later
     * changes to the caller's list show through getDataModelImages.
     */
    public dataModel(String id, String mediaId, String postId, String name, String fullName, String filePath, String location, String caption, String profilePic, ArrayList<dataModelTemp> dataModelImages) {
        this.id = id;
        MediaId = mediaId;
        PostId = postId;
        this.name = name;
        FullName = fullName;
        this.filePath = filePath;
        Location = location;
        Caption = caption;
        ProfilePic = profilePic;
        this.dataModelImages = dataModelImages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return MediaId;
    }

    public void setMediaId(String mediaId) {
        MediaId = mediaId;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that add or remove entries
     * change this model.
     */
    public ArrayList<dataModelTemp> getDataModelImages() {
        return dataModelImages;
    }

    public void setDataModelImages(ArrayList<dataModelTemp> dataModelImages) {
        this.dataModelImages = dataModelImages;
    }

    /**
     * Declared after the accessors but set by the constructor like the other fields; it stays null
     * if the caller passes null.
     */
    ArrayList<dataModelTemp> dataModelImages;



}
