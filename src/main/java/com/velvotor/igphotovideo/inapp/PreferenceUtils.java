package com.velvotor.igphotovideo.inapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (purchase state, dialog flags, ad ids), kept in one preferences file.
 */
public class PreferenceUtils {

    // The same file Ads_Ids fills, so FB_NATIVE_ID reads the id stored there.
    private static final String PREF_NAME = "ads_data";

    /**
     * When true, the splash registers the ad test device.
     */
    public static boolean TestMode = false;

    public static final String FB_NATIVE_ID = "FB_NATIVE_ID";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
