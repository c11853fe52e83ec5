/*
 * Shows one interstitial ad while moving to another screen, picking among AdMob, Facebook and
 * Unity ad objects that live as static fields in SplashScreenActivity. Each public method opens a
 * progress HUD and starts the target activity. It then checks the networks in a fixed order
 * (AdMob, then Facebook, then Unity), or only AdMob in the WithoutElse variants, and shows the
 * first one that reports ready. Callbacks from the ad libraries close the HUD, pass events to the
 * caller's OnIntertistialAdsListner and start a fresh load so a later call can find a ready ad.
 * The hud field is shared by calls and callbacks, and the static ad objects are shared with the
 * rest of the app.
 */
package com.velvotor.igphotovideo.adsData;

import static com.velvotor.igphotovideo.SplashScreenActivity.ADMOBInterstitialAd;
import static com.velvotor.igphotovideo.SplashScreenActivity.FBinterstitialAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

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
 * Instances hold no ad state of their own. Readiness lives in the static fields, so every instance
 * sees the same loaded ads.
 */
public class AdmobPreLoadAds {
    /**
     * Assigned from the "ads_data" preferences file only in ShowIntertistialAds; the other three
     * methods leave it as it was.
     */
    SharedPreferences sharedPreferences;
    /**
     * Replaced by every public method. The callbacks read this field when they fire, not a value
     * captured at call time, so if a second call runs before the first ad's callbacks fire, those
     * callbacks dismiss the newer HUD.
     */
    private KProgressHUD hud;


    /**
     * Full cascade that opens Clss: AdMob if loaded, else Facebook if loaded, else Unity if its
     * placement is ready, else onAllEmpty. The method body itself shows at most one ad; any
     * further fallback happens only inside callbacks.
     */
    public void ShowIntertistialAds(Activity activity, Class Clss, OnIntertistialAdsListner
            onAdsListner) {
        sharedPreferences = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);

        // Cancellable, so the user can close the spinner with back. The branches below dismiss it
        // at different moments: AdMob on close or failed load, Facebook on dismiss or error, Unity
        // on start or error, and at once when nothing is ready.
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // Navigation is requested before any ad check, so the target screen opens whether an ad is
        // shown, none is ready, or an exception is caught below.
        Intent intent = new Intent(activity, Clss);
        activity.startActivity(intent);

        // The catch covers only the checks and show calls made synchronously here. Exceptions
        // thrown later inside ad callbacks run outside this try and are not caught by it.
        try {
            // If the static AdMob ad is still null, this call throws NullPointerException, which
            // lands in the catch below.
            if (ADMOBInterstitialAd.isLoaded()) {

                // Replaces any listener left on the shared AdMob ad by an earlier call, so only
                // this call's onAdsListner hears its events from now on.
                ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();

                    }

                    // The ad was already loaded when this listener was attached, so this runs for
                    // a later load made while the listener is still set, such as the reload in
                    // onAdClosed. That failure then falls back to Facebook if its ad is loaded.
                    @Override
                    public void onAdFailedToLoad(int i) {
                        onAdsListner.onAdsFailedToLoad(i);
                        if (hud != null) {
                            hud.dismiss();
                        }
                        // Checked when the failure arrives, not when this method ran, so it
                        // reflects whatever the shared Facebook ad holds at that moment.
                        if (FBinterstitialAd.isAdLoaded()) {
                            // Same listener body as the Facebook branch below, except that onError
                            // here goes on to try Unity. This gives a chain: AdMob reload failure,
                            // then Facebook error, then Unity.
                            FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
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
                                    // The shown Facebook ad is destroyed and the static is
                                    // replaced by a new one for the fb_app_Interstitial id and
                                    // loaded, so a later isAdLoaded check can succeed.
                                    if (FBinterstitialAd != null) {
                                        FBinterstitialAd.destroy();
                                    }
                                    FBinterstitialAd =
                                            new InterstitialAd(activity
                                                    ,
                                                    activity.getString(R.string.fb_app_Interstitial));
                                    FBinterstitialAd.loadAd();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onAdsListner.onAdsFailedToLoad(adError.getErrorCode());

                                    if (hud != null) {

                                        hud.dismiss();
                                    }

                                    // Unity is tried only when its placement, named by the
                                    // intersitialAd string resource, already reports ready.
                                    // Nothing in this method asks Unity to load before this check.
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
                                                // Asks Unity to load the same placement again once
                                                // the ad finishes, whatever the finish state, so the
                                                // next readiness check can pass.
                                                UnityAds.load(activity.getString(R.string.intersitialAd));

                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }


                                            }
                                        });
                                        // Readiness is checked again after adding the listener. If
                                        // it turned false in between, no ad is shown and this path
                                        // does not dismiss the HUD itself.
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));

                                        }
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
                            });
                            FBinterstitialAd.show();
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

                    // Closing the AdMob ad dismisses the HUD before telling the caller. It then
                    // starts a new load on the same shared object so the next isLoaded check can
                    // pass.
                    @Override
                    public void onAdClosed() {
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                    // Calls the base implementation, then reports the impression to the caller.
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();

                    }
                });
                // Only starts the display. The HUD stays up while the ad is open and is dismissed
                // in onAdClosed.
                ADMOBInterstitialAd.show();
            } else if (FBinterstitialAd.isAdLoaded()) {
                // Reached only when AdMob is not loaded. Unlike the fallback copy above, onError
                // in this listener only reports and dismisses; it does not continue to Unity.
                FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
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
                        // Same refresh as in the fallback: the shown ad was destroyed just above,
                        // so a fresh object is created and loaded for the next call.
                        String s = activity.getString(R.string.fb_app_Interstitial);
                        FBinterstitialAd = new InterstitialAd(activity, s);
                        FBinterstitialAd.loadAd();

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Forwards Facebook's numeric error code through the same callback the
                        // AdMob failure uses, so the caller cannot tell the two networks apart by
                        // method.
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
                });
                // Reached from this method only when isAdLoaded was true just above.
                FBinterstitialAd.show();
            } else if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                // These callbacks ignore the placement argument s, so they act on events from any
                // Unity placement, not only the one shown here.
                UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                        // The HUD is closed as soon as the Unity ad starts, not when it ends.
                        if (hud != null) {
                            hud.dismiss();
                        }


                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        UnityAds.load(activity.getString(R.string.intersitialAd));

                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        // Unity errors only close the HUD. The caller is not told, unlike AdMob
                        // and Facebook failures, which call onAdsFailedToLoad.
                        if (hud != null) {
                            hud.dismiss();
                        }


                    }
                });
                if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                    UnityAds.show(activity, activity.getString(R.string.intersitialAd));

                }
            } else {

                // No network was ready. Apart from the catch below, this is the only path that
                // notifies the caller before the method returns.
                onAdsListner.onAllEmpty();


                if (hud != null) {
                    hud.dismiss();
                }

                // Destroys the current Facebook ad, if any, and starts a fresh load into the
                // static field so a later call may find it loaded. AdMob and Unity are not
                // reloaded here.
                if (FBinterstitialAd != null) {
                    FBinterstitialAd.destroy();
                }
                FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                FBinterstitialAd.loadAd();


            }
        } catch (Exception e) {
            // Any exception on the synchronous path, such as a null static ad, is reported as
            // onAllEmpty and closes the HUD. The target activity was already started above.
            onAdsListner.onAllEmpty();
            if (hud != null) {
                hud.dismiss();
            }

        }


    }


    /**
     * Same navigation and AdMob handling as ShowIntertistialAds, but Facebook and Unity are never
     * shown; if AdMob is not loaded the caller gets onAllEmpty. It does not set sharedPreferences.
     */
    public void ShowIntertistialAdsWithoutElse(Activity activity, Class Clss, OnIntertistialAdsListner
            onAdsListner) {

        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        Intent intent = new Intent(activity, Clss);
        activity.startActivity(intent);

        try {
            if (ADMOBInterstitialAd.isLoaded()) {

                ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();

                    }

                    // Here a failed AdMob load only reports the code and closes the HUD; there is
                    // no Facebook or Unity fallback.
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
                        // Reload on the shared AdMob object, so this and the other methods can
                        // find it loaded next time.
                        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();

                    }
                });
                // The HUD stays visible until onAdClosed or onAdFailedToLoad dismisses it.
                ADMOBInterstitialAd.show();
            }

            else {

                onAdsListner.onAllEmpty();


                if (hud != null) {
                    hud.dismiss();
                }

                // Facebook is refreshed even though this method never shows it, so the shared
                // static is ready for the methods that do.
                if (FBinterstitialAd != null) {
                    FBinterstitialAd.destroy();
                }
                FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                FBinterstitialAd.loadAd();


            }
        } catch (Exception e) {
            // Catches only synchronous failures, such as a null static AdMob ad at the isLoaded
            // check.
            onAdsListner.onAllEmpty();
            if (hud != null) {
                hud.dismiss();
            }

        }


    }




    /**
     * Like ShowIntertistialAds, but starts the Intent the caller built, so the caller controls its
     * extras and flags. It does not touch sharedPreferences.
     */
    public void ShowIntertistialWithIntentAds(Activity activity,
                                              Intent intent,
                                              OnIntertistialAdsListner onAdsListner) {

        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // Started before the ad checks, as in the other methods, so navigation does not depend on
        // ad availability.
        activity.startActivity(intent);

        try {
            if (ADMOBInterstitialAd.isLoaded()) {

                ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();

                    }

                    // Same deferred fallback as in ShowIntertistialAds: a later AdMob load failure
                    // shows the loaded Facebook ad, and a Facebook error then tries Unity.
                    @Override
                    public void onAdFailedToLoad(int i) {
                        onAdsListner.onAdsFailedToLoad(i);
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (FBinterstitialAd.isAdLoaded()) {
                            FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    onAdsListner.onAdsLoaded();

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // In this copy the HUD is dismissed before onAdsDismissed is
                                    // sent, the reverse of the order in ShowIntertistialAds.
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                    if (FBinterstitialAd != null) {
                                        FBinterstitialAd.destroy();
                                    }
                                    FBinterstitialAd =
                                            new InterstitialAd(activity
                                                    ,
                                                    activity.getString(R.string.fb_app_Interstitial));
                                    FBinterstitialAd.loadAd();

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onAdsListner.onAdsFailedToLoad(adError.getErrorCode());

                                    if (hud != null) {

                                        hud.dismiss();
                                    }

                                    // The Unity step runs only if its placement is ready when the
                                    // Facebook error arrives. Otherwise the chain ends after
                                    // reporting the Facebook error code.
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
                                            public void onUnityAdsFinish(String s,
                                                                         UnityAds.FinishState finishState) {
                                                // Reloads the same placement once the ad finishes,
                                                // whatever the finish state.
                                                UnityAds.load(activity.getString(R.string.intersitialAd));

                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError,
                                                                        String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }


                                            }
                                        });
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                            UnityAds.show(activity,
                                                    activity.getString(R.string.intersitialAd));

                                        }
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
                            });
                            FBinterstitialAd.show();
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

                        // Starts a new AdMob load after the caller has been told about the close.
                        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();

                    }
                });
                ADMOBInterstitialAd.show();

            }  else if (FBinterstitialAd.isAdLoaded()) {
                // Facebook branch, reached when AdMob is not loaded. Its onError does not go on to
                // Unity, unlike the copy inside onAdFailedToLoad.
                FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // HUD first, then the caller, then the shown ad is destroyed and replaced
                        // by a freshly loading one.
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        String s = activity.getString(R.string.fb_app_Interstitial);
                        FBinterstitialAd = new InterstitialAd(activity, s);
                        FBinterstitialAd.loadAd();

                    }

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
                });
                FBinterstitialAd.show();
            } else if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {

                // Unity callbacks here never reach onAdsListner; they only manage the HUD and
                // reload the placement.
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
                        // A new load for the same placement, so the next isReady check in any
                        // method can pass.
                        UnityAds.load(activity.getString(R.string.intersitialAd));

                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        if (hud != null) {
                            hud.dismiss();
                        }


                    }
                });
                // Second readiness check after adding the listener. If it is false, nothing is
                // shown and this path leaves the HUD to other callbacks or the user.
                if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                    UnityAds.show(activity, activity.getString(R.string.intersitialAd));

                }
            } else {

                // Nothing was ready at call time, so the caller is told at once.
                onAdsListner.onAllEmpty();


                if (hud != null) {
                    hud.dismiss();
                }

                if (FBinterstitialAd != null) {
                    FBinterstitialAd.destroy();
                }
                // Fresh Facebook ad replaces the old one so a later call may find it loaded.
                FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                FBinterstitialAd.loadAd();


            }
        } catch (Exception e) {
            // Unlike the first two methods, the HUD is dismissed before onAllEmpty is delivered,
            // so onAllEmpty runs after the dismiss call.
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();

        }


    }

    /**
     * AdMob-only variant that takes a caller-built Intent. Otherwise it matches
     * ShowIntertistialAdsWithoutElse, including the Facebook refresh when AdMob is not loaded.
     */
    public void ShowIntertistialWithIntentAdsWithouElse(Activity activity,
                                              Intent intent,
                                              OnIntertistialAdsListner onAdsListner) {

        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        activity.startActivity(intent);

        try {
            if (ADMOBInterstitialAd.isLoaded()) {

                ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // No fallback in this variant: a failed AdMob load only reports the code
                        // and closes the HUD.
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

                        // Reloads the shared AdMob ad after close so the next call of any method
                        // can show it.
                        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();

                    }
                });
                ADMOBInterstitialAd.show();

            }  else {

                // Sent before the HUD is dismissed on this path, while the catch below dismisses
                // first.
                onAdsListner.onAllEmpty();


                if (hud != null) {
                    hud.dismiss();
                }

                if (FBinterstitialAd != null) {
                    FBinterstitialAd.destroy();
                }
                // Facebook is reloaded for the other methods, even though this method never shows
                // it.
                FBinterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                FBinterstitialAd.loadAd();


            }
        } catch (Exception e) {
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();

        }


    }


    /**
     * Events passed through from whichever network handles the call. One call can fire several of
     * them, and some, such as onAdsLoaded, can come from more than one callback for the same ad.
     */
    public interface OnIntertistialAdsListner {
        /**
         * Sent from AdMob's onAdLoaded and from Facebook's onAdLoaded and onInterstitialDisplayed;
         * Unity callbacks never send it.
         */
        void onAdsLoaded();

        /**
         * Receives either the AdMob error code or Facebook's AdError.getErrorCode(); Unity errors
         * never reach it.
         */
        void onAdsFailedToLoad(int error);

        /**
         * Sent when an AdMob or Facebook ad is closed; never sent for Unity.
         */
        void onAdsDismissed();

        void onAdClicked();

        /**
         * Sent from AdMob's onAdImpression and Facebook's onLoggingImpression.
         */
        void onLoggingImpression();

        /**
         * Sent when no network was ready at call time, or when an exception was caught on the
         * synchronous path. In both cases navigation has already been requested.
         */
        void onAllEmpty();

    }
}
