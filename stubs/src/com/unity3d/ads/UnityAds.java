// Stand-in for the Unity Ads SDK, which never fills.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    // Never initialized, so nothing loads: the failure is told on the main looper to the listeners added by then.
    public static void load(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : listeners.toArray(new IUnityAdsListener[0])) {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "No ad for " + placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
