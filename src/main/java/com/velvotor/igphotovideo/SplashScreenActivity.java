/*
 * Shows a full-screen splash while it fetches ad unit ids from a web service. It then preloads
 * interstitials from three ad networks and, six seconds later, hands control to a helper that
 * shows an interstitial and opens the start page. The server answer, or a fixed fallback list when
 * the request fails or the body can't be parsed, is stored through Ads_Ids before start_activity
 * runs, because the AdMob loader reads its unit id from the "ads_data" preferences. Share intents
 * are captured at launch in the meantime: shared text goes to a static field on MainActivity, and
 * image URIs stay in this activity's fields.
 */
package com.velvotor.igphotovideo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velvotor.igphotovideo.adsData.AdmobPreLoadAds;
import com.velvotor.igphotovideo.adsData.Ads_Ids;
import com.velvotor.igphotovideo.adsData.webservide_adskey;
import com.velvotor.igphotovideo.adsData.webservide_adskeystatic;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity {

    public SharedPreferences sharedPreferences;
    /**
     * Delay in milliseconds, counted from when the ad ids are stored rather than from launch, so a
     * slow network lengthens the splash.
     */
    private final int SPLASH_DISPLAY_LENGTH = 6000;
    RoundedHorizontalProgressBar animateProgress;
    RelativeLayout adswait;

    /**
     * Static, so the loaded ads outlive this activity instance; each call to the matching load
     * method replaces them.
     */
    public static InterstitialAd ADMOBInterstitialAd;
    public static com.facebook.ads.InterstitialAd FBinterstitialAd;
    com.facebook.ads.InterstitialAd FBExtrainterstitialAd;
    InterstitialAd ADMOBExtraInterstitialAd;


    private AsyncHttpClient asyncHttpClient;
    public static String TAG = "msg";
    /**
     * Filled by the share handlers from the launching intent; multiple images are kept in their
     * string form in imageUris.
     */
    Uri imageUri;
    ArrayList<String> imageUris = new ArrayList<>();
    String textString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        // Started before the intent is read; the answer arrives later through response_adskey, so
        // shared data is captured long before the splash ends.
        call_adsid_api();

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {

            if ("text/plain".equals(type)) {
                handleSendText(intent);
            } else if (type.startsWith("image/")) {
                handleSendImage(intent);
            }

        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {

            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent);
            }

        }

    }

    public void call_adsid_api() {
        // Cancels any request still tied to this context before replacing the client, so only the
        // newest request is left running.
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(this, true);
        }
        asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("keyid", "403");
        asyncHttpClient.post("http://www.ads-api.example/api_ad_key_data.php", params, new response_adskey());

    }

    /**
     * Both paths end the same way: store the ids, fetch the "ads_data" preferences, then call
     * start_activity.
     */
    class response_adskey extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody);
            try {
                Gson g = new Gson();
                // Gson maps the JSON into webservide_adskey; malformed JSON throws, and the catch
                // below routes that to onFailure.
                webservide_adskey webservide_adskey = g.fromJson(response, webservide_adskey.class);

                Ads_Ids ads_ids = new Ads_Ids();
                ads_ids.ADs_IDs_set(SplashScreenActivity.this, webservide_adskey);

                // Must be set before start_activity, since LoadADMOBIntertistialAds dereferences
                // it directly to read the interstitial id.
                sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
                start_activity();

            } catch (Exception e) {
                // An answer that can't be read or stored takes the fallback path, so the splash
                // still moves on.
                onFailure(statusCode, headers, responseBody, e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Prepending an empty string turns a null error into the text "null" instead of
            // throwing.
            Log.e("Fail", "" + error);

            // Fallback ad ids used when the ad-key service cannot be reached
            ArrayList<webservide_adskeystatic> list = new ArrayList<>();
            list.add(new webservide_adskeystatic("AdMob", "Banner", "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_ID", "0"));
            list.add(new webservide_adskeystatic("AdMob", "Interstitial", "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_ID", "0"));
            list.add(new webservide_adskeystatic("AdMob", "Native Banner", "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_BANNER_ID", "0"));
            list.add(new webservide_adskeystatic("AdMob", "App ID", "ca-app-pub-XXXXXXXXXXXXXXXX~APP_ID", "0"));

            Ads_Ids ads_ids = new Ads_Ids();
            // Stored through the static setter, which takes this list instead of a parsed server
            // object; as the four entries show, each one gives a network name, an ad format and an
            // id.
            ads_ids.ADs_IDs_set_static(SplashScreenActivity.this, list);
            sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
            start_activity();
        }


    }

    private void start_activity() {

        // The three loaders return without waiting, so the ads keep loading during the splash
        // delay.
        LoadADMOBIntertistialAds();
        LoadFBIntertistialAds();
        LoadUnityAds();

        // The test device is registered only when the "purchased" flag is false and
        // PreferenceUtils.TestMode is on.
        if (!PreferenceUtils.getBoolean(SplashScreenActivity.this, "purchased", false)) {
            if (PreferenceUtils.TestMode) {
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
            }
        }

        // The no-argument Handler posts to the looper of the thread running this method, which is
        // the one that delivered the HTTP callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Showing the ad and opening Start_Page are left to AdmobPreLoadAds; every
                // listener callback here is empty, so this activity reacts to none of its
                // outcomes.
                new AdmobPreLoadAds().ShowIntertistialAds(SplashScreenActivity.this, Start_Page.class, new AdmobPreLoadAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAllEmpty() {

                    }

                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }
                });


            }
        }, SPLASH_DISPLAY_LENGTH);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishes the splash on stop only once "dialog_done" is true; before that, it stays in
        // the back stack when another screen covers it.
        boolean isShown = PreferenceUtils.getBoolean(this,
                "dialog_done", false);
        if (isShown) {
            finish();
        }
    }

    void handleSendText(Intent intent) {
        // A share with no text extra is ignored and leaves MainActivity.textString unchanged.
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            mAPp.setLog("Text String: " + sharedText);
            MainActivity.textString = sharedText;
        }
    }

    void handleSendImage(Intent intent) {
        // The local variable shadows the field, hence this.imageUri for the assignment; a missing
        // stream extra leaves the field as it was.
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            mAPp.setLog("Image URI: " + imageUri);
            this.imageUri = imageUri;
        }
    }

    void handleSendMultipleImages(Intent intent) {
        // Entries are appended, so repeated calls or duplicate URIs accumulate; a null list adds
        // nothing.
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            for (Uri imageUri : imageUris) {
                mAPp.setLog("Image URIs: " + imageUri);
                this.imageUris.add(imageUri.toString());
            }
        }
    }

    public void LoadFBIntertistialAds() {
        // Creates a fresh ad object on each call and overwrites the static field; the unit id
        // comes from a string resource, not from the fetched ids.
        FBinterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_app_Interstitial));
        FBinterstitialAd.loadAd(FBinterstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e(TAG, "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                }).build());
    }

    public void LoadADMOBIntertistialAds() {

        // Falls back to an empty unit id when the key is absent.
        String intertistialId = sharedPreferences.getString("AM_INTERSTITIAL_ID", "");
        ADMOBInterstitialAd = new InterstitialAd(this);
        ADMOBInterstitialAd.setAdUnitId(intertistialId);
        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
        ADMOBInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(TAG, "AdmobInterstitial ad impression logged!");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "AdmobInterstitial ad failed to load: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "AdmobInterstitial ad displayed.");
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }

            // Reloads the same static ad right after it closes, so a fresh interstitial is pending
            // for the next display.
            @Override
            public void onAdClosed() {
                ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.e(TAG, "AdmobInterstitial ad dismissed.");
            }
        });
    }

    public void LoadUnityAds() {
        // Loads the placement named by the intersitialAd string resource; no listener is passed,
        // so success or failure is not observed here.
        UnityAds.load(getString(R.string.intersitialAd));
    }

}
