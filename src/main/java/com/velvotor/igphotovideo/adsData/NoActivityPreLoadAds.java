/*
 * Shows an interstitial ad that was loaded earlier and is held in static fields of
 * SplashScreenActivity, and reports what happens to it through a callback the caller supplies.
 * FBFBShowIntertistialAds only uses the Facebook interstitial. AdmobFBShowIntertistialAds tries
 * the AdMob interstitial first and falls back to the Facebook one. When a Facebook ad is
 * dismissed, or when no ad is ready, the shared static is destroyed and replaced by a new instance
 * that starts loading, so a later call can find a loaded ad. An exception thrown while an ad is
 * chosen or shown is reported as onAllEmpty.
 */
package com.velvotor.igphotovideo.adsData;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.velvotor.igphotovideo.R;
import com.velvotor.igphotovideo.SplashScreenActivity;

public class NoActivityPreLoadAds {


    /**
     * Callback for a show attempt. onAllEmpty means nothing was shown, so the caller should go on
     * without an ad. onAdsLoaded fires both when an ad loads and when it is displayed or opened. A
     * Facebook error arrives as onAdsDismissed.
     */
    public interface OnIntertistialAdsListner {
        void onAdClicked();

        void onAllEmpty();

        void onAdsLoaded();

        void onAdsDismissed();

        void onAdsFailedToLoad(int errorCode);

        void onLoggingImpression();
    }


    /**
     * Shows the Facebook interstitial only if it has already loaded; the listener is attached
     * before show() so that display and dismissal reach onAdsListner. If the static field is null,
     * isAdLoaded() throws, and the catch below turns that into onAllEmpty.
     */
    public void FBFBShowIntertistialAds(Activity activity, OnIntertistialAdsListner onAdsListner) {


        try {



            if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {

                SplashScreenActivity.FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdsListner.onAdsDismissed();
                        // In this method, dismissal also finishes the calling activity; the
                        // dismissal handlers in AdmobFBShowIntertistialAds leave the activity
                        // open.
                        activity.finish();
                        if (SplashScreenActivity.FBinterstitialAd != null) {
                            SplashScreenActivity.FBinterstitialAd.destroy();
                        }
                        // The old ad has been destroyed, so a fresh instance is created with the
                        // placement id from resources and starts loading; the next call finds it
                        // in the shared static.
                        String placementidinterstitial = activity.getString(R.string.fb_app_Interstitial);
                        SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, placementidinterstitial);
                        SplashScreenActivity.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A display error is passed on as a dismissal, so the caller goes on as if
                        // the ad had closed.
                        onAdsListner.onAdsDismissed();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        onAdsListner.onLoggingImpression();
                    }


                });
                SplashScreenActivity.FBinterstitialAd.show();
            } else {
                // Ad not ready to show.
                onAdsListner.onAllEmpty();
                // onAllEmpty has already been sent, so the ad rebuilt here can only serve a later
                // call, not this one.
                if (SplashScreenActivity.FBinterstitialAd != null) {
                    SplashScreenActivity.FBinterstitialAd.destroy();
                }
                SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                SplashScreenActivity.FBinterstitialAd.loadAd();
            }
        } catch (Exception e) {

            // Any exception, such as a null static ad, counts as "no ad" so the caller is never
            // left waiting.
            onAdsListner.onAllEmpty();
        }


    }

    /**
     * Order of preference: a loaded AdMob ad, then a loaded Facebook ad, then onAllEmpty. In the
     * last case only the Facebook ad is recreated and reloaded; the AdMob ad is not reloaded here.
     */
    public void AdmobFBShowIntertistialAds(Activity activity, OnIntertistialAdsListner onAdsListner) {


        try {
            if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {

                SplashScreenActivity.ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The failure code goes to the caller first; then a Facebook ad is shown
                        // in its place if one has loaded, and nothing more happens if none has.
                        onAdsListner.onAdsFailedToLoad(errorCode);
                        if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {

                            SplashScreenActivity.FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Unlike the Facebook-only method, dismissal here does not
                                    // finish the activity; it only recycles the shared Facebook ad
                                    // for the next call.
                                    onAdsListner.onAdsDismissed();
                                    if (SplashScreenActivity.FBinterstitialAd != null) {
                                        SplashScreenActivity.FBinterstitialAd.destroy();
                                    }
                                    SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                                    SplashScreenActivity.FBinterstitialAd.loadAd();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onAdsListner.onAdsDismissed();
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    onAdsListner.onAdClicked();
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    onAdsListner.onLoggingImpression();
                                }


                            });
                            SplashScreenActivity.FBinterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                        // Opening the AdMob ad is reported as onAdsLoaded, in the same way the
                        // Facebook displayed event is.
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdClicked() {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onAdLeftApplication() {


                    }

                    @Override
                    public void onAdClosed() {
                        onAdsListner.onAdsDismissed();
                        // The same AdMob object is reused and given a new request after it closes,
                        // so it can be loaded for the next call.
                        SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                        onAdsListner.onLoggingImpression();
                    }
                });
                SplashScreenActivity.ADMOBInterstitialAd.show();
            } else if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {

                // Reached only when no AdMob ad is loaded; the handlers match the Facebook-only
                // method except that dismissal does not finish the activity.
                SplashScreenActivity.FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdsListner.onAdsDismissed();
                        if (SplashScreenActivity.FBinterstitialAd != null) {
                            SplashScreenActivity.FBinterstitialAd.destroy();
                        }
                        String placementidinterstitial = activity.getString(R.string.fb_app_Interstitial);
                        SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, placementidinterstitial);
                        SplashScreenActivity.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsDismissed();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        onAdsListner.onLoggingImpression();
                    }


                });
                SplashScreenActivity.FBinterstitialAd.show();
            } else {
                // Ad not ready to show.
                onAdsListner.onAllEmpty();
                if (SplashScreenActivity.FBinterstitialAd != null) {
                    SplashScreenActivity.FBinterstitialAd.destroy();
                }
                SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                SplashScreenActivity.FBinterstitialAd.loadAd();
            }
        } catch (Exception e) {
            // Exceptions from either ad SDK, or from a null static ad, end up as onAllEmpty.
            onAdsListner.onAllEmpty();
        }


    }





}
