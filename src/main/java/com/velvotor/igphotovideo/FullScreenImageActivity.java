/*
 * Full-screen, zoomable viewer for one image whose URL comes in the "image" intent extra. Glide
 * loads it into a PhotoView, or a no-data message is shown when the URL is empty. A back arrow
 * closes the screen, and an Instagram button launches that app or opens its store page. Below the
 * image, a banner slot tries AdMob first, using an id read from the "ads_data" preferences. If
 * that fails it tries a Facebook native banner, and if that also errors it tries a Unity banner.
 * onDestroy releases the AdMob and Facebook ad objects.
 */
package com.velvotor.igphotovideo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageActivity extends AppCompatActivity {
    PhotoView pictureImage;
    private String TAG = "msg";
    private ImageView btn_instagram_open;
    int position_bp = 0;

    private BillingProcessor bp;
    private boolean readyToPurchase = false;
    SharedPreferences sharedPreferences;
    /**
     * banner is the outer container, made visible when an AdMob or Facebook ad loads. The Unity
     * path adds its view to banner_250 without changing banner's visibility.
     */
    RelativeLayout banner;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    public AdView admob_banner250;
    RelativeLayout banner_250;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_image);
        // The "ads_data" preferences supply the AdMob unit id read in Load250NativeBanner.
        sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);

        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        // A null or empty "image" value leads to the no-data text instead of a load.
        String url = getIntent().getExtras().getString("image");

        pictureImage = findViewById(R.id.pictureImage);
        btn_instagram_open = findViewById(R.id.img_insta);
        ImageView img_back = findViewById(R.id.img_back_arrow);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(url)) {
            // Glide with(this) ties the load to this activity's lifecycle.
            Glide.with(this).load(url).into(pictureImage);
        } else {
            TextView txt_no_data = findViewById(R.id.no_data);
            txt_no_data.setVisibility(View.VISIBLE);
        }


        btn_instagram_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // getLaunchIntentForPackage returns null when the package has no launch entry.
                    // Passing null to startActivity throws, which sends control to the catch
                    // below.
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    startActivity(i);


                } catch (Exception e) {
                    // Instagram not installed: point the user to the store
                    e.printStackTrace();
                    showToast(FullScreenImageActivity.this, "Install Instagram first");
                    openInStore(FullScreenImageActivity.this, "com.instagram.android");
                }

            }
        });


        banner_250 = findViewById(R.id.banner_250);
        banner = findViewById(R.id.banner);
        NativeAdLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);

        // banner_250 is the container for the AdMob view and any later Unity view; the Facebook
        // view goes into the native layout.
        Load250NativeBanner(banner_250, native_banner_ad_container);

    }

    @Override
    public void onBackPressed() {

        // Both branches call finish(), so the back key closes the screen whatever PURCHASED holds.
        if (!PreferenceUtils.getBoolean(FullScreenImageActivity.this, Constant.PURCHASED, false)) {

            finish();

        } else {
            finish();
        }
    }

    /**
     * Shared across calls so that each new toast cancels the one still showing; made with the
     * application context, so it holds no closed screen.
     */
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void openInStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no store app to handle the market URI, the same page is opened as a web URL. If
            // nothing handles that either, this call throws.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onDestroy() {

        // nativeBannerAd is set only when a Facebook ad loads, so it is null if AdMob succeeded or
        // Facebook failed.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }

        // admob_banner250 is created in onCreate before this runs, so this check only guards the
        // AdMob release.
        if (admob_banner250 != null) {
            admob_banner250.destroy();
        }
        super.onDestroy();
    }

    //AdMob
    private void Load250NativeBanner(RelativeLayout relativeLayout, NativeAdLayout native_banner_ad_container) {
        admob_banner250 = new AdView(this);
        // A missing key gives "" as the ad unit id.
        String admob_banner = sharedPreferences.getString("AM_BANNER_ID", "");
        // Asks for AdSize.BANNER, the standard 320x50 size, even though the container is named for
        // 250.
        admob_banner250.setAdSize(AdSize.BANNER);
        admob_banner250.setAdUnitId(admob_banner);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        admob_banner250.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    banner.setVisibility(View.VISIBLE);
                    // removeAllViews clears any earlier ad before this one is added. Any exception
                    // is swallowed, leaving the container as it was.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(admob_banner250);

                } catch (Exception ex) {

                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                //Load Fb Banner
                final NativeBannerAd fbNativeBannerAd = new NativeBannerAd(FullScreenImageActivity.this, getString(R.string.fb_app_Native_Banner));
                fbNativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.w(TAG, "Fb 250 Failed To Load " + adError.getErrorMessage());


                                //Load Unity
                                UnityBanners.destroy();

                                String zoneId = getString(R.string.banner);

                                UnityBanners.loadBanner(FullScreenImageActivity.this, zoneId);

                                UnityBanners.setBannerListener(new IUnityBannerListener() {
                                    @Override
                                    public void onUnityBannerLoaded(String placementId, View view) {
                                        // The container's contents are replaced with the Unity
                                        // view.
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
                                // Callbacks for any ad object other than the one loaded here are
                                // ignored.
                                if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                                    return;
                                }
                                banner.setVisibility(View.VISIBLE);
                                // The ad is kept in the field so that onDestroy can destroy it.
                                nativeBannerAd = fbNativeBannerAd;
                                inflateNativeBannerAd(fbNativeBannerAd, native_banner_ad_container);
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
                fbNativeBannerAd.loadAd();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        admob_banner250.loadAd(adRequest);

    }

    private void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd, NativeAdLayout native_banner_ad_container) {
        // Clears any earlier view registration before the ad is bound to a new layout.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(FullScreenImageActivity.this);
        // Inflated with the container as parent, for its layout params, but not attached; addView
        // then adds it once.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, native_banner_ad_container, false);
        native_banner_ad_container.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(FullScreenImageActivity.this, nativeBannerAd, native_banner_ad_container);
        adChoicesContainer.removeAllViews();
        // The AdOptionsView goes at index 0 of the cleared container, so it is the only child
        // there.
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the MediaView is passed
        // as the icon view.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

}
