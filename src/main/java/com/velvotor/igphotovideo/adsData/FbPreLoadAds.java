/*
 * Shows a full-screen interstitial ad while moving to another activity, with a spinning progress
 * dialog in between, and reports the outcome through OnIntertistialAdsListner. Each public method
 * opens the dialog, starts the destination activity at once, and then tries the interstitial
 * objects held as static fields of SplashScreenActivity. The full variants try Facebook Audience
 * Network first, then AdMob, then Unity Ads, and call onAllEmpty when none is ready. The two
 * WithoutElse variants try only Facebook. Close and failure callbacks dismiss the dialog and load
 * a fresh ad into the shared static instance, so a later call can find it ready.
 */
package com.velvotor.igphotovideo.adsData;

import static com.velvotor.igphotovideo.SplashScreenActivity.ADMOBInterstitialAd;
import static com.velvotor.igphotovideo.SplashScreenActivity.FBinterstitialAd;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velvotor.igphotovideo.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Holds no ad objects of its own. The ads are the static fields imported above, so two instances
 * of this class still check, show and replace the same ad objects.
 */
public class FbPreLoadAds {

    /**
     * Progress dialog of the most recent call; every Show method replaces it before starting. Ad
     * callbacks read this field when they fire instead of keeping their own dialog, so a late
     * callback from an earlier call dismisses whatever dialog is current then. Every method
     * assigns it before registering any callback, and each dismissal is still null-checked.
     */
    private KProgressHUD hud;

    /**
     * Outcome callbacks for one show attempt. Facebook and AdMob events are forwarded here; the
     * Unity Ads listeners call none of these methods, so a Unity show is invisible to the caller.
     */
    public interface OnIntertistialAdsListner {
        /**
         * Called for a finished load and also for a display or open, so one show can report it
         * more than once. For example, a Facebook load followed by its display calls it twice.
         */
        void onAdsLoaded();

        /**
         * Sent when Facebook's ad is dismissed or AdMob's ad is closed. Unity's finish does not
         * call it.
         */
        void onAdsDismissed();

        /**
         * Receives the network's own code unchanged: Facebook's AdError code or AdMob's integer.
         * The same number can mean different things depending on which network sent it.
         */
        void onAdsFailedToLoad(int errorCode);

        /**
         * Forwarded from Facebook and AdMob clicks only.
         */
        void onAdClicked();

        /**
         * Forwarded from Facebook's impression logging and AdMob's onAdImpression only.
         */
        void onLoggingImpression();

        /**
         * Called when no network had an ad ready, and also when the try block throws, for example
         * when a static ad object is still null.
         */
        void onAllEmpty();

    }

    /**
     * Navigates to mclass, then shows the first ready ad. If Facebook reported ready but then
     * errors, AdMob is tried from onError. If that AdMob ad fails in turn, Unity Ads is tried from
     * onAdFailedToLoad. The activity is used to host the dialog, to read the ad ids from string
     * resources, and to host Unity's show.
     */
    public void ShowIntertistialAds(final Activity activity, Class mclass, OnIntertistialAdsListner onAdsListner) {

        // The spinner is cancellable by the user. It is dismissed only by the network callback
        // that ends the attempt (close, error or Unity start), or by the empty and exception
        // paths.
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // The destination starts before any ad check, so navigation happens on every path,
        // including onAllEmpty and the exception path. Any ad is shown after this.
        activity.startActivity(new Intent(activity, mclass));

        // Any exception in this block ends in onAllEmpty with the dialog dismissed. This includes
        // a NullPointerException from a static ad object that was never created. Exceptions thrown
        // later inside network callbacks run outside this try and are not caught here.
        try {
            // When isAdLoaded is false, no Facebook listener is attached and control goes straight
            // to AdMob.
            if (FBinterstitialAd.isAdLoaded()) {
                // The already-loaded ad is loaded again with a config that carries this call's
                // listener, and show follows at once. That listener is therefore on the same
                // static instance that is displayed.
                FBinterstitialAd.loadAd(FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdsListner.onAdsDismissed();
                        if (hud != null) {
                            hud.dismiss();
                        }
                        // The dismissed ad is destroyed and the static field gets a new
                        // InterstitialAd for the resource id, loaded with no listener. A later
                        // call then finds it through isAdLoaded and attaches its own listener.
                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        String ADID = activity.getString(R.string.fb_app_Interstitial);
                        FBinterstitialAd = new InterstitialAd(activity, ADID);

                        // Load a new interstitial.
                        FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Facebook failed after reporting ready. The caller hears the error code
                        // first, then AdMob is tried. The dialog stays up until AdMob closes or
                        // fails, or until the else branch below finds AdMob not loaded.
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());

                        if (ADMOBInterstitialAd.isLoaded()) {
                            // setAdListener replaces any listener an earlier call left on the
                            // shared AdMob object, so only this call's callbacks fire.
                            ADMOBInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    // An AdMob failure falls through to Unity Ads when its
                                    // placement is ready. If it is not ready, the chain stops with
                                    // only onAdsFailedToLoad reported, never onAllEmpty.
                                    onAdsListner.onAdsFailedToLoad(i);
                                    if (hud != null) {
                                        hud.dismiss();
                                    }

                                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                        // Unity keeps every added listener, which is why this one
                                        // removes itself on finish or error. onUnityAdsStart only
                                        // dismisses the dialog once the ad starts playing.
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String s) {

                                            }

                                            @Override
                                            public void onUnityAdsStart(String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                                // Removed once this show is over, so the listeners of earlier calls don't pile up.
                                                UnityAds.removeListener(this);
                                                // Requests the next ad for the same placement, so
                                                // isReady can succeed on a later call.
                                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                                UnityAds.removeListener(this);
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }
                                        });
                                        // Readiness is checked again just before show. If it turns
                                        // false in between, nothing is shown and this listener
                                        // stays registered.
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                                        }
                                    }

                                }

                                @Override
                                public void onAdOpened() {
                                    // Opening the AdMob ad is reported as onAdsLoaded, the same
                                    // way Facebook's onInterstitialDisplayed is.
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdClicked() {
                                    onAdsListner.onAdClicked();
                                }

                                @Override
                                public void onAdClosed() {
                                    // On close, the dialog goes away, the caller is told, and a
                                    // new AdRequest reloads the same shared AdMob object so
                                    // isLoaded can be true on the next call.
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                    ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdLeftApplication() {

                                }

                                @Override
                                public void onAdImpression() {
                                    // The superclass implementation runs before the caller's
                                    // impression callback.
                                    super.onAdImpression();
                                    onAdsListner.onLoggingImpression();
                                }
                            });
                            // Reached only after isLoaded returned true above.
                            ADMOBInterstitialAd.show();
                        } else {
                            // Neither Facebook nor AdMob could show, so only the dialog is
                            // dismissed. The caller has already had onAdsFailedToLoad and gets no
                            // onAllEmpty.
                            if (hud != null) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Reports Facebook's load completion from the loadAd call above.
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
                }).build());
                // Shown right after loadAd is issued on the already-loaded instance.
                FBinterstitialAd.show();
            } else {
                // Facebook had nothing loaded, so AdMob is next. Unlike the listener in onError,
                // this one's onAdOpened does nothing, and its failure callback does not go on to
                // Unity.
                if (ADMOBInterstitialAd.isLoaded()) {
                    ADMOBInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            onAdsListner.onAdsLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            onAdsListner.onAdsFailedToLoad(i);
                            if (hud != null) {
                                hud.dismiss();
                            }
                        }

                        @Override
                        public void onAdOpened() {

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
                            if (hud != null) {
                                hud.dismiss();
                            }
                            onAdsListner.onAdsDismissed();
                            ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            onAdsListner.onLoggingImpression();
                        }
                    });
                    ADMOBInterstitialAd.show();
                } else {
                    // Last network: Unity is used only when the placement id from resources
                    // reports ready.
                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                        UnityAds.addListener(new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Removed once this show is over, so the listeners of earlier calls don't pile up.
                                UnityAds.removeListener(this);
                                UnityAds.load(activity.getString(R.string.intersitialAd));
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                UnityAds.removeListener(this);
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }
                        });
                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                        }
                    } else {

                        // Nothing was ready anywhere. Besides telling the caller, the Facebook ad
                        // is destroyed, recreated and loaded so a later call has a chance. AdMob
                        // and Unity are left as they are.
                        onAdsListner.onAllEmpty();
                        if (hud != null) {
                            hud.dismiss();
                        }

                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                        FBinterstitialAd.loadAd();
                    }
                }
            }
        } catch (Exception e) {
            // Here the caller is told before the dialog is dismissed; the intent variants dismiss
            // first.
            onAdsListner.onAllEmpty();
            if (hud != null) {
                hud.dismiss();
            }
        }
    }

    /**
     * Starts the same way as ShowIntertistialAds, but only Facebook is tried. A Facebook error
     * only reports the code and dismisses the dialog. When Facebook is not loaded, the caller gets
     * onAllEmpty and a fresh Facebook load starts, and AdMob and Unity are never consulted.
     */
    public void ShowIntertistialAdsWithoutElse(final Activity activity, Class mclass, OnIntertistialAdsListner onAdsListner) {

        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();


        activity.startActivity(new Intent(activity, mclass));

        try {
            // When Facebook is loaded, handling matches ShowIntertistialAds except that onError
            // ends the attempt.
            if (FBinterstitialAd.isAdLoaded()) {
                FBinterstitialAd.loadAd(FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdsListner.onAdsDismissed();
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        String ADID = activity.getString(R.string.fb_app_Interstitial);
                        FBinterstitialAd = new InterstitialAd(activity, ADID);

                        // Load a new interstitial.
                        FBinterstitialAd.loadAd();
                    }

                    // No fallback network: the attempt ends with the error code and the dialog
                    // dismissed.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                        if (hud != null) {
                            hud.dismiss();
                        }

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
                }).build());
                FBinterstitialAd.show();
            } else {
                // Called whenever Facebook is not loaded, even if AdMob or Unity has an ad ready.
                onAdsListner.onAllEmpty();
                if (hud != null) {
                    hud.dismiss();
                }

                if (FBinterstitialAd != null) {
                    FBinterstitialAd.destroy();
                }
                FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                FBinterstitialAd.loadAd();
            }
        } catch (Exception e) {
            onAdsListner.onAllEmpty();
            if (hud != null) {
                hud.dismiss();
            }
        }
    }

    /**
     * Same network chain as ShowIntertistialAds, but it starts the supplied intent unchanged. That
     * intent can carry extras or flags that a bare class cannot.
     */
    public void ShowIntertistialWithIntentAds(final Activity activity, Intent intent, OnIntertistialAdsListner onAdsListner) {

        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // Started before any ad check, as in the class-based variant, so navigation does not
        // depend on an ad.
        activity.startActivity(intent);

        try {
            if (FBinterstitialAd.isAdLoaded()) {
                FBinterstitialAd.loadAd(FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // The dialog is dismissed before the caller hears of the close, the
                        // reverse of the class-based methods.
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        String ADID = activity.getString(R.string.fb_app_Interstitial);
                        FBinterstitialAd = new InterstitialAd(activity, ADID);

                        // Load a new interstitial.
                        FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());

                        // Unlike ShowIntertistialAds, the dialog is dismissed as soon as Facebook
                        // errors, before AdMob is tried. If AdMob has nothing loaded, there is no
                        // further branch.
                        if (hud != null) {
                            hud.dismiss();
                        }

                        if (ADMOBInterstitialAd.isLoaded()) {
                            ADMOBInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    onAdsListner.onAdsFailedToLoad(i);
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    // Same Unity fallback as in ShowIntertistialAds, reached only
                                    // when the AdMob ad fails after being shown from the Facebook
                                    // error path.
                                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String s) {
                                            }

                                            @Override
                                            public void onUnityAdsStart(String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                                // Removed once this show is over, so the listeners of earlier calls don't pile up.
                                                UnityAds.removeListener(this);
                                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                                UnityAds.removeListener(this);
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }
                                        });
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                                        }
                                    }

                                }

                                @Override
                                public void onAdOpened() {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdClicked() {
                                    onAdsListner.onAdClicked();
                                }

                                @Override
                                public void onAdClosed() {
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                    ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdLeftApplication() {
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    onAdsListner.onLoggingImpression();
                                }
                            });
                            ADMOBInterstitialAd.show();
                        }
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
                }).build());
                // Displays the static Facebook instance that now carries this call's listener.
                FBinterstitialAd.show();
            } else {
                // From here the chain is the same as in ShowIntertistialAds: AdMob, then Unity,
                // then onAllEmpty with a Facebook reload.
                if (ADMOBInterstitialAd.isLoaded()) {
                    ADMOBInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            onAdsListner.onAdsLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            onAdsListner.onAdsFailedToLoad(i);
                            if (hud != null) {
                                hud.dismiss();
                            }
                        }

                        @Override
                        public void onAdOpened() {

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
                            if (hud != null) {
                                hud.dismiss();
                            }
                            onAdsListner.onAdsDismissed();

                            ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            onAdsListner.onLoggingImpression();
                        }
                    });
                    ADMOBInterstitialAd.show();
                } else {
                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                        UnityAds.addListener(new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Removed once this show is over, so the listeners of earlier calls don't pile up.
                                UnityAds.removeListener(this);
                                UnityAds.load(activity.getString(R.string.intersitialAd));
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                UnityAds.removeListener(this);
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }
                        });
                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                        }
                    } else {
                        // Nothing ready on any network; the same Facebook destroy-and-reload as
                        // the class-based variant follows.
                        onAdsListner.onAllEmpty();
                        if (hud != null) {
                            hud.dismiss();
                        }

                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                        FBinterstitialAd.loadAd();
                    }
                }
            }
        } catch (Exception e) {
            // Here the dialog is dismissed before onAllEmpty is called.
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();
        }
    }

    /**
     * Intent-based counterpart of ShowIntertistialAdsWithoutElse: only Facebook is tried, and its
     * error or absence ends the attempt.
     */
    public void ShowIntertistialWithIntentAdsWithoutElse(final Activity activity, Intent intent, OnIntertistialAdsListner onAdsListner) {

        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();


        // The intent is started before the ad check, so the caller's navigation happens even when
        // onAllEmpty follows.
        activity.startActivity(intent);

        try {
            // This checks the same static Facebook ad as the other three methods, so a show or
            // reload from any of them changes what this test sees.
            if (FBinterstitialAd.isAdLoaded()) {
                FBinterstitialAd.loadAd(FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        String ADID = activity.getString(R.string.fb_app_Interstitial);
                        FBinterstitialAd = new InterstitialAd(activity, ADID);

                        // Load a new interstitial.
                        FBinterstitialAd.loadAd();
                    }

                    // The error code is passed on and the dialog closed, with no other network
                    // tried.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                        if (hud != null) {
                            hud.dismiss();
                        }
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
                }).build());
                FBinterstitialAd.show();
            } else {
                // Not loaded: the caller gets onAllEmpty and a new Facebook ad starts loading for
                // the next call. The destination was already started above.
                onAdsListner.onAllEmpty();
                if (hud != null) {
                    hud.dismiss();
                }

                if (FBinterstitialAd != null) {
                    FBinterstitialAd.destroy();
                }
                FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                FBinterstitialAd.loadAd();
            }
        } catch (Exception e) {
            // Any exception dismisses the dialog first, then reports onAllEmpty.
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();
        }
    }
}
