// Stand-in for the Unity Ads banners SDK, which never fills.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityBanners {

    private static IUnityBannerListener bannerListener;

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    // No fill, told on the main looper to the listener set by then.
    public static void loadBanner(Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.onUnityBannerError("No fill for " + placementId);
                }
            }
        });
    }

    public static void destroy() {
        bannerListener = null;
    }
}
