/*
 * Gson maps a JSON object whose "appdetail_data" array lists apps, each entry giving an icon,
 * link, id and name as strings; a missing array leaves the list null.
 */
package com.velvotor.igphotovideo.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OurAppsModal {

    @SerializedName("appdetail_data")
    @Expose
    public List<AppdetailDatum> appdetailData = null;

    public class AppdetailDatum {

        @SerializedName("appicon")
        @Expose
        public String appicon;
        @SerializedName("applink")
        @Expose
        public String applink;
        @SerializedName("appid")
        @Expose
        public String appid;
        @SerializedName("appname")
        @Expose
        public String appname;

    }

}
