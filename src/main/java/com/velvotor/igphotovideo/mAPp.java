/*
 * Application subclass that keeps the application context in a static field, starts the Audience
 * Network and Mobile Ads SDKs at launch and installs MultiDex. It also offers static helpers for
 * logging, reading a JSON asset and checking connectivity.
 */
package com.velvotor.igphotovideo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class mAPp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = getApplicationContext();
        try {
            // An exception from either SDK start is printed and launch continues. If the first
            // call throws, the second is skipped.
            AudienceNetworkAds.initialize(this);
            MobileAds.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setLog(String msg) {
        Log.w("msg", msg);
    }

    public static String readJSONFromAsset(Activity activity, String jsonFileName) {
        String json = null;
        try {
            // The ".json" suffix is appended here, so a caller passing "config" opens config.json.
            InputStream is = activity.getAssets().open(jsonFileName + ".json");
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            // Any IOException makes the method return null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before the SDK setup.
        MultiDex.install(this);
    }

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself connected, and false
        // when there is no active network.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            return true;

        } else
            return false;
    }
}
