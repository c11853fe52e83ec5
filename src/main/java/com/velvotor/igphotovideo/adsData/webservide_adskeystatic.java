/*
 * Simple holder for the same four string values as webservide_adskey.AdkeyDatum. The values are
 * set once through the constructor and read through getters, though the fields are also public and
 * can be changed.
 */
package com.velvotor.igphotovideo.adsData;

public class webservide_adskeystatic {

    public String name;
    public String sname;
    public String keyData;
    public String revStatus;

    public webservide_adskeystatic(String name, String sname, String keyData, String revStatus) {

        this.name = name;
        this.sname = sname;
        this.keyData = keyData;
        this.revStatus = revStatus;
    }


    public String getName() {
        return name;
    }

    public String getSname() {
        return sname;
    }

    public String getKeyData() {
        return keyData;
    }

    public String getRevStatus() {
        return revStatus;
    }
}
