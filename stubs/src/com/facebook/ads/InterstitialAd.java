// Stand-in for the Facebook Audience Network SDK, which never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    // No fill (1001), told on the main looper to the listener set by then.
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError(1001, "No fill"));
                }
            }
        });
    }

    // The listener comes with the load that it is built for.
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.adListener;
        loadAd();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public class LoadConfigBuilder {

        private final InterstitialLoadAdConfig config = new InterstitialLoadAdConfig();

        public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            config.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return config;
        }
    }

    public static class InterstitialLoadAdConfig {

        private InterstitialAdListener adListener;
    }
}
