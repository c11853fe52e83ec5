package com.velvotor.igphotovideo.adsData;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stores the ad ids in the "ads_data" preferences, each under a key made from the network and the
 * ad kind: AdMob "Banner" becomes AM_BANNER_ID, Facebook "Native Banner" FB_NATIVE_BANNER_ID.
 */
public class Ads_Ids {

    public void ADs_IDs_set(Activity activity, webservide_adskey webservide_adskey) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit();
        for (webservide_adskey.AdkeyDatum datum : webservide_adskey.adkeyData) {
            editor.putString(key(datum.name, datum.sname), datum.keyData);
        }
        editor.apply();
    }

    public void ADs_IDs_set_static(Activity activity, ArrayList<webservide_adskeystatic> list) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit();
        for (webservide_adskeystatic datum : list) {
            editor.putString(key(datum.getName(), datum.getSname()), datum.getKeyData());
        }
        editor.apply();
    }

    /**
     * Network prefix, then the ad kind in capitals with "_" for spaces, ending in "_ID"
     * ("App ID" gives APP_ID, not APP_ID_ID).
     */
    static String key(String name, String sname) {
        String prefix;
        if ("AdMob".equalsIgnoreCase(name)) {
            prefix = "AM";
        } else if ("Facebook".equalsIgnoreCase(name)) {
            prefix = "FB";
        } else {
            prefix = name.toUpperCase(Locale.US).replace(' ', '_');
        }
        String kind = sname.trim().toUpperCase(Locale.US).replace(' ', '_');
        return prefix + "_" + (kind.endsWith("_ID") ? kind : kind + "_ID");
    }
}
