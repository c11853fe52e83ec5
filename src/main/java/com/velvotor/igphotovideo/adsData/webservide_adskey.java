/*
 * Gson model for a JSON reply whose "adkey_data" array becomes a list of AdkeyDatum objects, each
 * holding the name, sname, key_data and rev_status values as strings. adkeyData stays null when
 * the key is missing.
 */
package com.velvotor.igphotovideo.adsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class webservide_adskey {

    @SerializedName("adkey_data")
    @Expose
    public List<AdkeyDatum> adkeyData = null;

  public class AdkeyDatum {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("sname")
        @Expose
        public String sname;
        @SerializedName("key_data")
        @Expose
        public String keyData;
        @SerializedName("rev_status")
        @Expose
        public String revStatus;

    }

}
