/*
 * Looks up a user's profile picture from search text, shows it, and lets the user view it full
 * screen, download it, or open another app, while filling a banner slot from a chain of ad
 * networks. onCreate wires the views and then either searches for the "link" extra or shows
 * EnterUserNameDialog to collect the text. Both paths call getData, whose Insta_Response handler
 * parses the JSON, stores the image URL in userImage and the id in pk, loads the image with Glide
 * and enables the download and full-screen controls. Load250NativeBanner tries AdMob, then a
 * Facebook native banner, then a Unity banner, and onDestroy releases the AdMob and Facebook ads.
 */
package com.velvotor.igphotovideo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velvotor.igphotovideo.adsData.AdmobPreLoadAds;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;
import com.velvotor.igphotovideo.roundimage.CircleImage;
import com.velvotor.igphotovideo.searchdp.APIConstant;
import com.velvotor.igphotovideo.searchdp.Global;
import com.velvotor.igphotovideo.searchdp.ImageResponse;
import com.velvotor.igphotovideo.searchdp.Webservice_data;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ProfileEnlargeActivity extends AppCompatActivity {

    public ArrayList<ImageResponse.UsersBean> users = new ArrayList<>();
    LinearLayout btn_download, ll_fullscreen,adView;
    RelativeLayout rl_profile_image;
    RelativeLayout banner_250,banner;
    ImageView img_clear, img_insta, tap_to_zoom;
    CircleImage img_user_image;
    String userImage;
    /**
     * Id of the first search hit, set together with userImage. The download button uses it as the
     * file name inside the public Downloads folder.
     */
    String pk;
    TextView txt_user_name;
    private RecyclerView recyclerView;
    private RelativeLayout appnextadView;
    private NativeBannerAd nativeBannerAd;
    RelativeLayout mainLayout;
    int position;
    /**
     * Client of the latest search. It is kept so that getData can cancel its requests before a new
     * search starts.
     */
    AsyncHttpClient asyncHttpClient;
    LinearLayout img_search;

    EditText welcome_alert_editText1;
    /**
     * The "ads_data" preferences supply the AdMob unit id that Load250NativeBanner reads under
     * "AM_BANNER_ID".
     */
    SharedPreferences sharedPreferences;
    /**
     * Kept in a field so that onDestroy can destroy the AdMob view that Load250NativeBanner
     * creates.
     */
    public  AdView admob_banner250;
    Button btn_instagram_open;

    private BillingProcessor bp;
    private String TAG = "msg";
    int position_bp = 0;

    private boolean readyToPurchase = false;
    /**
     * Static, so every call to showToast from any instance replaces the one message on screen
     * instead of queuing another.
     */
    private static Toast toast;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these window calls come
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile_enlarge);
        sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
        // The downloader is initialized here and then again with a config that enables its
        // database, all before any download click can reach PRDownloader.download.
        PRDownloader.initialize(getApplicationContext());
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
        ll_fullscreen = findViewById(R.id.ll_fullscreen);
        // Full screen and download both need userImage, and download also needs pk, so both
        // controls stay disabled until Insta_Response.onSuccess enables them.
        ll_fullscreen.setEnabled(false);
        btn_download = findViewById(R.id.btn_download);
        btn_download.setEnabled(false);
        img_clear = findViewById(R.id.img_clear);
        img_insta = findViewById(R.id.img_insta);
        tap_to_zoom = findViewById(R.id.tap_to_zoom);
        txt_user_name = findViewById(R.id.txt_user_name);
        mainLayout = findViewById(R.id.mainLayout);
        img_user_image = findViewById(R.id.img_user_image);
        welcome_alert_editText1 = findViewById(R.id.welcome_alert_editText1);
        rl_profile_image = findViewById(R.id.rl_profile_image);
        btn_instagram_open = findViewById(R.id.btn_instagram_open);

        Bundle bundle = getIntent().getExtras();
        // A non-empty "link" extra is copied into the search field and searched at once, and the
        // keyboard is hidden using mainLayout's window token.
        if (bundle != null) {
            String user = bundle.getString("link");
            if (!TextUtils.isEmpty(user)) {
                welcome_alert_editText1.setText(user);
                if (!TextUtils.isEmpty(user)) {
                    getData(user);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
                } else {
                    Toast.makeText(ProfileEnlargeActivity.this, "Please enter Text First!", Toast.LENGTH_SHORT).show();
                }
            }

        }
        // This test is the exact opposite of the branch above: with no extras or an empty "link"
        // the dialog asks for the text, so one of the two paths always runs.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("link"))) {
            new EnterUserNameDialog(this).show();
        }


        findViewById(R.id.img_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow: ProfileEnlargeMain.class goes to the interstitial helper with a
                // listener whose callbacks all do nothing; this activity does not finish itself
                // here.
                new AdmobPreLoadAds().ShowIntertistialAds(ProfileEnlargeActivity.this, ProfileEnlargeMain.class, new AdmobPreLoadAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdsDismissed() {
                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }
                });
            }
        });
        // The recycler gets a horizontal layout manager, but no adapter is attached in this class.
        LinearLayoutManager layoutHorizontal = new LinearLayoutManager(ProfileEnlargeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = findViewById(R.id.recy);
        recyclerView.setLayoutManager(layoutHorizontal);
        ll_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current userImage travels as the "image" extra; the control is enabled only
                // after a search succeeds, so the value is set by then.
                Intent intent = new Intent(ProfileEnlargeActivity.this, FullScreenImageActivity.class);
                intent.putExtra("image", userImage);
                // The intent goes to the interstitial helper instead of straight to startActivity,
                // with a listener that ignores every callback.
                new AdmobPreLoadAds().ShowIntertistialWithIntentAds(ProfileEnlargeActivity.this, intent, new AdmobPreLoadAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }
                });
            }
        });


        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search field is emptied before the activity finishes, so nothing else reads
                // the old text.
                welcome_alert_editText1.setText("");
                finish();
            }
        });


        img_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLaunchIntentForPackage returns null when the package is not installed, and
                // startActivity then throws. The catch turns that into a toast and a store page
                // for the same package.
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ProfileEnlargeActivity.this, "Install Instagram first");
                    openInStore(ProfileEnlargeActivity.this, "com.instagram.android");
                }
            }
        });


        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file goes into the public Downloads directory and is named after pk with no
                // extension. A second download of the same user uses the same path.
                PRDownloader.download(userImage, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), pk)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                // Start and resume both show the same message; the pause, cancel
                                // and progress listeners do nothing.
                                Toast.makeText(ProfileEnlargeActivity.this, "Download Start",Toast.LENGTH_LONG).show();
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {

                            }
                        })
                        .setOnCancelListener(new com.downloader.OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {

                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                Toast.makeText(ProfileEnlargeActivity.this, "Download Complete", Toast.LENGTH_LONG).show();
                            }


                            @Override
                            public void onError(com.downloader.Error error) {
                                // Any downloader error shows one generic toast; the error details
                                // are not shown or logged.
                                Toast.makeText(ProfileEnlargeActivity.this, "Download Failed", Toast.LENGTH_LONG).show();
                            }
                        });

            }
        });


        // Behaves exactly like the img_insta handler above.
        btn_instagram_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ProfileEnlargeActivity.this, "Install Instagram first");
                    openInStore(ProfileEnlargeActivity.this, "com.instagram.android");
                }
            }
        });

        banner_250 = findViewById(R.id.banner_250);
        banner = findViewById(R.id.banner);
        NativeAdLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);
        // The ad slot is filled after every click handler is wired, so a slow or failing ad cannot
        // delay the page controls.
        Load250NativeBanner(banner_250,native_banner_ad_container);

    }



    /**
     * Saves a non-empty query in the Global singleton and returns true; an empty query returns
     * false and saves nothing. The argument must not be null, since length() is called on it
     * directly.
     */
    private boolean search(String pendingSearch) {

        if (pendingSearch.length() > 0) {
            Global.getInstance().setPendingSearch(pendingSearch);
            hide();
            return true;
        } else
            return false;
    }


    /**
     * Each call asks the previous client to cancel its requests for this activity, then sends the
     * text as the "query" parameter of a GET to APIConstant.Search_URL. Insta_Response handles the
     * answer on a later callback, so the fields it sets are not ready when this returns.
     */
    public void getData(String user) {
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(this, true);
        }

        asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("query", user);
        asyncHttpClient.get(APIConstant.Search_URL, params, new Insta_Response());
    }

    /**
     * Cancels the last toast before showing the new one. For example, two quick taps show a single
     * toast instead of two in a row.
     */
    public static void showToast(Context ctx, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Tries the store app through a market URI first. If no activity can handle it, the same
     * package id is opened as a web store page.
     */
    public static void openInStore(Context ctx, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e2) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }


    /**
     * Both branches call finish, so the "purchased" flag read here does not change what happens.
     */
    @Override
    public void onBackPressed() {
        if (!PreferenceUtils.getBoolean(this, "purchased", false)) {
            // not purchased
            finish();
        } else {
            // purchased
            finish();
        }
    }

    /**
     * Handles the response of getData. Success fills the image fields and enables the controls;
     * failure only logs, so the controls keep whatever state they had.
     */
    class Insta_Response extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded with the platform's default charset before Gson parses it.
            String resp = new String(responseBody);
            try {
                Webservice_data user = new Gson().fromJson(resp, Webservice_data.class);
                // Only the first search hit is used. An empty "users" list or a null field throws
                // here, and the catch tells the search failed; the buttons stay as they were and no
                // image loads.
                String profilePicUrlHD = user.users.get(0).user.profilePicUrl;
                ll_fullscreen.setEnabled(true);
                btn_download.setEnabled(true);
                userImage = profilePicUrlHD.replace("\\u0026", "&");
                pk = user.users.get(0).user.pk;

                // Glide loads the image without blocking; an image from an earlier search stays
                // shown until the new one arrives.
                Glide.with(ProfileEnlargeActivity.this).load(userImage).into(img_user_image);
            } catch (Exception e) {
                Toast.makeText(ProfileEnlargeActivity.this, "Search failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only the error is logged; the user gets no message and the controls stay disabled if
            // no earlier search worked.
            Log.e("Response", error + "");
        }
    }


    /**
     * Collects the search text when the activity was opened without a "link" extra. It is an inner
     * class, so it calls the activity's getData and uses its mainLayout and system services.
     */
    public class EnterUserNameDialog extends Dialog implements View.OnClickListener {

        public Button welcome_alert_button;
        EditText welcome_alert_editText;


        public EnterUserNameDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.enter_user_name_dialog);
            welcome_alert_button = findViewById(R.id.welcome_alert_button);
            welcome_alert_editText = findViewById(R.id.welcome_alert_editText);
            welcome_alert_button.setOnClickListener(this);
            // The dialog cannot be cancelled with back or an outside tap, so the button is the
            // only way to close it.
            setCancelable(false);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.welcome_alert_button) {
                // Text is trimmed first, so input of only spaces counts as empty and shows the
                // prompt instead of searching.
                String userId = welcome_alert_editText.getText().toString().trim();
                if (!TextUtils.isEmpty(userId)) {
                    getData(userId);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
                } else {
                    Toast.makeText(ProfileEnlargeActivity.this, "Please enter Text First!", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes even on empty input; then nothing is searched and the page
                // keeps its disabled controls with no way to reopen the dialog.
                dismiss();
            }
        }
    }

    /**
     * Releases whichever ads loaded: the Facebook banner is stored in the field only after it
     * loads, and the AdMob view exists as soon as Load250NativeBanner has run.
     */
    @Override
    protected void onDestroy() {
        // Destroy native banner ad
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (admob_banner250 != null){
            admob_banner250.destroy();
        }
        super.onDestroy();
    }

    private void hide() {
    }


    private void Load250NativeBanner(RelativeLayout banner_250, NativeAdLayout native_banner_ad_container) {
        // An empty string is passed on when the preference is missing, and the AdMob load then
        // fails, which starts the fallback chain.
        String admob250Banner = sharedPreferences.getString("AM_BANNER_ID","");
        admob_banner250 = new AdView(this);
        // The view uses the standard banner size even though the method and container names
        // mention 250.
        admob_banner250.setAdSize(AdSize.BANNER);
        admob_banner250.setAdUnitId(admob250Banner);
        final AdRequest request = new AdRequest.Builder().build();
        admob_banner250.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // On success the banner section is made visible and the AdMob view replaces
                    // any earlier child of banner_250.
                    banner.setVisibility(View.VISIBLE);
                    banner_250.removeAllViews();
                    banner_250.addView(admob_banner250);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int loadAdError) {
                // On AdMob failure a Facebook native banner is tried; if that also fails, a Unity
                // banner is loaded, so each step runs only after the step before it has failed.
                super.onAdFailedToLoad(loadAdError);
                // Fall back to a Facebook native banner, then to a Unity banner
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(ProfileEnlargeActivity.this, ProfileEnlargeActivity.this.getString(R.string.fb_app_Native_Banner));
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.w("msg", "Fb 250 Failed To Load " + adError.getErrorMessage());
                                // Any earlier Unity banner is destroyed before a new one is
                                // loaded. The listener is set right after loadBanner, and a loaded
                                // banner view replaces the children of banner_250.
                                UnityBanners.destroy();
                                UnityBanners.loadBanner(ProfileEnlargeActivity.this, getString(R.string.banner));
                                UnityBanners.setBannerListener(new IUnityBannerListener() {
                                    @Override
                                    public void onUnityBannerLoaded(String s, View view) {
                                        banner_250.removeAllViews();
                                        banner_250.addView(view);
                                    }

                                    @Override
                                    public void onUnityBannerUnloaded(String s) {

                                    }

                                    @Override
                                    public void onUnityBannerShow(String s) {

                                    }

                                    @Override
                                    public void onUnityBannerClick(String s) {

                                    }

                                    @Override
                                    public void onUnityBannerHide(String s) {

                                    }

                                    @Override
                                    public void onUnityBannerError(String s) {

                                    }
                                });


                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Ignores callbacks for any ad other than the one built just
                                // above.
                                if (nativeBannerAd == null || nativeBannerAd != ad) {
                                    return;
                                }
                                // Saving the ad in the activity field, which this local variable
                                // shadows, lets onDestroy destroy it later.
                                banner.setVisibility(View.VISIBLE);
                                // Inflate Native Banner Ad into Container
                                ProfileEnlargeActivity.this.nativeBannerAd = nativeBannerAd;
                                inflateNativeBannerAd(nativeBannerAd, native_banner_ad_container);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }

                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }
                        });

                // Load the Native Ad
                nativeBannerAd.loadAd();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

        // The load starts only after the listener is set, so no result can arrive before the
        // fallback chain is ready.
        admob_banner250.loadAd(request);
    }

    /**
     * Builds the Facebook banner view from native_banner_ad_layout inside the given container and
     * registers the title and call-to-action for clicks. Only the Facebook onAdLoaded callback
     * calls it.
     */
    private void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd, NativeAdLayout native_banner_ad_container250) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated without attaching and then added by hand, so the container's
        // layout params apply without the view being added twice.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, native_banner_ad_container250, false);
        native_banner_ad_container250.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view goes first in its container after old views are removed, so repeated
        // calls show only one.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, native_banner_ad_container250);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon MediaView is passed as the ad's icon view, and only the title and the
        // call-to-action button respond to clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }



}
