/*
 * Shows the terms-and-conditions page in a WebView when the device is online, or a tappable image
 * when it is not. A five-second progress animation runs while the page loads, and a delayed task
 * hides it at six seconds. Tapping the image opens a slider dialog whose buy button starts a
 * purchase through the billing processor created in onCreate, and a successful purchase writes its
 * details to preferences. A banner slot is filled by a cascade: an AdMob banner first, a Facebook
 * native banner if that fails, and a Unity banner if that fails too. onDestroy releases the ad
 * objects kept in fields.
 */
package com.velvotor.igphotovideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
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
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velvotor.igphotovideo.adapters.slider_adepter;
import com.velvotor.igphotovideo.inapp.InAppPurchaseSuccess;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;

public class TermsConditionsActivity extends AppCompatActivity {

    /**
     * Duration of the progress animation in milliseconds; the hide task in onCreate fires at 6000
     * ms, one second after the animation ends.
     */
    private final int PROGRESS_DISPLAY_LENGTH = 5000;

    /**
     * Assigned once in onCreate; the dialog's buy button and the history-restore callback both use
     * it, so neither can run before onCreate sets it.
     */
    private BillingProcessor bp;

    private WebView webView;
    private LinearLayout adView;
    /**
     * Set only after the Facebook fallback loads, so onDestroy can release it; it stays null when
     * the AdMob banner loads first.
     */
    private NativeBannerAd nativeBannerAd;
    private String TAG = "msg";

    RoundedHorizontalProgressBar avi1;
    LinearLayout ll_progress_view;

    ImageView lotty;
    /**
     * Slider page index in the purchase dialog, updated while the pager scrolls and mapped by the
     * buy button to one of four product IDs; it is 0 until the pager moves.
     */
    int position_bp = 0;

    /**
     * Created in Load250NativeBanner and destroyed in onDestroy.
     */
    public AdView admob_banner250;
    RelativeLayout banner;
    SharedPreferences sharedPreferences;
    RelativeLayout banner_250;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        // Ad unit IDs are read from this private store, and Load250NativeBanner depends on it, so
        // it must be assigned before that call.
        sharedPreferences = getSharedPreferences("ads_data", Context.MODE_PRIVATE);

        lotty = findViewById(R.id.lotty);

        avi1 = findViewById(R.id.avi1);
        ll_progress_view = findViewById(R.id.ll_progress_view);
        webView = findViewById(R.id.webview);
        try {
            // The page is loaded only when connected. Offline, the WebView is hidden and the image
            // is shown instead, and that image is also the entry point to the purchase dialog.
            if (mAPp.isNetworkConnected(TermsConditionsActivity.this)) {
                ll_progress_view.setVisibility(View.VISIBLE);
                // Animates from 0 to 100 over PROGRESS_DISPLAY_LENGTH, giving the page a fixed five
                // seconds of progress whatever the real load time.
                avi1.animateProgress(PROGRESS_DISPLAY_LENGTH, 0, 100);
                // The page address comes from a string resource, so changing the terms link needs
                // no code change.
                String url_termsconditions = getString(R.string.termsconditions);

                webView.loadUrl(url_termsconditions);

            } else {
                webView.setVisibility(View.GONE);
                lotty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // If anything in the load path throws, the progress view is hidden at once instead of
            // waiting for the delayed task.
            e.printStackTrace();
            if (ll_progress_view.getVisibility() == View.VISIBLE) {
                ll_progress_view.setVisibility(View.GONE);
            }
        }

        // Every purchase outcome is reported to the user through an InAppPurchaseSuccess dialog,
        // and only a successful purchase writes to preferences.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                new InAppPurchaseSuccess(TermsConditionsActivity.this, true, "Payment Successfull").show();
                // Details are stored only when both the product ID and the order ID are non-empty;
                // the success dialog above is shown even when they are empty.
                if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(details.orderId)) {

                    // The "purchased" flag stored here is the value that the home button and
                    // onBackPressed read.
                    PreferenceUtils.putBoolean(TermsConditionsActivity.this, "purchased", true);
                    PreferenceUtils.putString(TermsConditionsActivity.this, "product_id", details.productId);
                    PreferenceUtils.putString(TermsConditionsActivity.this, "order_id", details.orderId);
                    PreferenceUtils.putString(TermsConditionsActivity.this, "purchased_token", details.purchaseToken);

                    // Joins getDate, getMonth and getYear of the purchase time with colons, and
                    // the result is stored under purchased_date.
                    String dateAsString = details.purchaseTime.getDate() + ":" + details.purchaseTime.getMonth() + ":" + details.purchaseTime.getYear();

                    PreferenceUtils.putString(TermsConditionsActivity.this, "purchased_date", dateAsString);


                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // Only logs the owned products and subscriptions; nothing is written to
                // preferences here.
                for (String sku : bp.listOwnedProducts())
                    Log.d("AsyncHttpClient", "Owned Managed Product: " + sku);
                for (String sku : bp.listOwnedSubscriptions())
                    Log.d("AsyncHttpClient", "Owned Subscription: " + sku);

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                new InAppPurchaseSuccess(TermsConditionsActivity.this, false, "Try Again").show();

            }

        });


        // A no-argument Handler binds to the current thread's looper, and onCreate runs on the
        // main thread, so the hide step runs on the UI thread.
        Handler handler = new Handler();

        // Fires at 6000 ms, after the 5000 ms animation, and hides the progress view whether or
        // not the page has finished loading; the visibility check makes it a no-op if the catch
        // block already hid the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ll_progress_view.getVisibility() == View.VISIBLE) {
                    ll_progress_view.setVisibility(View.GONE);
                }
            }
        }, 6000);

        ImageView img_back_arrow = findViewById(R.id.img_back_arrow);
        img_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView img_home = findViewById(R.id.img_home);

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches start MainActivity, and this activity is not finished here, so it
                // stays on the back stack.
                if (!PreferenceUtils.getBoolean(TermsConditionsActivity.this, "purchased", false)) {
                    Intent mainIntent = new Intent(TermsConditionsActivity.this, MainActivity.class);
                    startActivity(mainIntent);

                } else {
                    Intent mainIntent = new Intent(TermsConditionsActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                }

            }
        });
        /*Ads Code*//* ADs Parameters */
        banner_250 = findViewById(R.id.banner_250);

        // The outer banner container stays hidden until an ad source loads and makes it visible.
        banner = findViewById(R.id.banner);
        NativeAdLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);

        // Starts the ad cascade, which needs sharedPreferences and banner to be assigned first.
        Load250NativeBanner(banner_250, native_banner_ad_container);

        lotty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog, pager and listener are built on each tap, so nothing carries over
                // between openings except position_bp.
                final Dialog dialog = new Dialog(TermsConditionsActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.remove_dailog);

                ViewPager viewPager = dialog.findViewById(R.id.view_pager);
                SpringDotsIndicator springDotsIndicator = dialog.findViewById(R.id.indicator);
                Button btn_buynow = dialog.findViewById(R.id.btn_buynow);

                btn_buynow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Positions 0 to 3 map to four product IDs; any other position starts no
                        // purchase.
                        if (position_bp == 0) {
                            bp.purchase(TermsConditionsActivity.this, "com.velvotor.igphotovideocoffee");
                        } else if (position_bp == 1) {
                            bp.purchase(TermsConditionsActivity.this, "com.velvotor.igphotovideobeer");
                        } else if (position_bp == 2) {
                            bp.purchase(TermsConditionsActivity.this, "com.velvotor.igphotovideodinner");
                        } else if (position_bp == 3) {
                            bp.purchase(TermsConditionsActivity.this, "com.velvotor.igphotovideotour");
                        }
                    }
                });

                // Only onPageScrolled records the position, and onPageSelected is left empty, so
                // the index changes only while the pager is scrolling.
                ViewPager.OnPageChangeListener viewPagerListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        position_bp = position;
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };

                // Errors while setting the adapter or the indicator are only logged, and the
                // dialog is still shown.
                try {
                    viewPager.setAdapter(new slider_adepter(TermsConditionsActivity.this));
                    viewPager.addOnPageChangeListener(viewPagerListener);
                    springDotsIndicator.setViewPager(viewPager);

                } catch (Exception ex) {
                    Log.e("TestError", ex + "");
                }


                dialog.show();


                // The close button only dismisses the dialog, and dismissing does not reset
                // position_bp.
                ImageView btn_close = dialog.findViewById(R.id.btn_close);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity whatever the purchase flag holds.
        if (!PreferenceUtils.getBoolean(TermsConditionsActivity.this, "purchased", false)) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy native banner ad
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (admob_banner250 != null) {
            admob_banner250.destroy();
        }
        super.onDestroy();
    }


    /**
     * Requests an AdMob banner with the unit ID from preferences. If it fails, onAdFailedToLoad
     * loads a Facebook native banner, and that ad's onError loads a Unity banner, so each step
     * runs only after the one before it fails. The AdMob and Unity views go into RL_250BANNER,
     * while the Facebook ad is inflated into container.
     */
    private void Load250NativeBanner(RelativeLayout RL_250BANNER, NativeAdLayout container) {
        String AM_BANNER = sharedPreferences.getString("AM_BANNER_ID", "");


        admob_banner250 = new AdView(this);
        admob_banner250.setAdSize(AdSize.BANNER);
        admob_banner250.setAdUnitId(AM_BANNER);


        AdRequest adRequest = new AdRequest.Builder().build();
        admob_banner250.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                try {

                    // Shows the outer container, then replaces anything already in the slot with
                    // the AdMob view; any exception thrown here is swallowed.
                    banner.setVisibility(View.VISIBLE);
                    RL_250BANNER.removeAllViews();
                    RL_250BANNER.addView(admob_banner250);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int adError) {
                // Code to be executed when an ad request fails.
                // facebook ads code
                super.onAdFailedToLoad(adError);
                // A new local ad object is made on each failure, and it is copied into the
                // nativeBannerAd field only once it has loaded.
                final NativeBannerAd nativeBannerAd250 = new NativeBannerAd(TermsConditionsActivity.this, getString(R.string.fb_app_Native_Banner));
                nativeBannerAd250.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.w(TAG, "Fb 250 Failed To Load " + adError.getErrorMessage());

                        // Destroys any existing Unity banner before loading a new one.
                        UnityBanners.destroy();
                        UnityBanners.loadBanner(TermsConditionsActivity.this, getString(R.string.banner));
                        // Only the loaded callback does anything: it replaces the contents of
                        // banner_250 with the Unity view, and the other callbacks are empty.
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

                        if (nativeBannerAd250 == null || nativeBannerAd250 != ad) {
                            // Race condition, load() called again before last ad was displayed
                            return;
                        }
                        // Inflate Native Banner Ad into Container
                        banner.setVisibility(View.VISIBLE);
                        TermsConditionsActivity.this.nativeBannerAd = nativeBannerAd250;
                        inflateNativeBannerAd(nativeBannerAd250, container);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                nativeBannerAd250.loadAd();
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        admob_banner250.loadAd(adRequest);
    }

    /**
     * Builds the Facebook banner view by clearing any earlier view registration, inflating the
     * layout into the container, filling the text fields from the ad and registering the icon
     * MediaView with the title and the call-to-action button as the clickable views.
     */
    private void inflateNativeBannerAd(final NativeBannerAd mNativeAd, NativeAdLayout container) {

        mNativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, container, false);
        // Inflated with attachToRoot false and then added explicitly, so adView holds the root of
        // the ad layout rather than the container.
        container.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is placed first in its own container after that container is cleared.
        AdOptionsView adOptionsView = new AdOptionsView(this, mNativeAd, container);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(mNativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                mNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(mNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(mNativeAd.getAdSocialContext());
        sponsoredLabel.setText(mNativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        mNativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


}
