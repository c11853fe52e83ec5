/*
 * Full-screen dialog with no title, shown over an activity after an in-app purchase; tapping its
 * "got it" text closes it. The native ad containers are looked up only while the "purchased"
 * preference is false. On close, any Facebook or AdMob native ad held in the fields is destroyed,
 * and then the activity's scale transition is applied.
 */
package com.velvotor.igphotovideo.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.velvotor.igphotovideo.R;

public class InAppPurchaseSuccess extends Dialog implements View.OnClickListener {

    private String TAG = "msg";
    public Activity c;
    TextView txt_gotit;
    RelativeLayout native_ADmobAds_Layout;
    boolean responce;
    private LottieAnimationView lottieAnimationView;
    String MSG;
    UnifiedNativeAd AdmobNativeAd;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    TextView txt_otp_msg;

    public InAppPurchaseSuccess(Activity a, boolean responseValue, String message) {
        super(a);
        this.c = a;
        this.responce = responseValue;
        this.MSG = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.in_app_purchase_success);

        txt_gotit = findViewById(R.id.txt_gotit);
        txt_gotit.setOnClickListener(this);

        // A missing preference counts as not purchased, so the ad containers are found on a fresh
        // install.
        if (!PreferenceUtils.getBoolean(c, "purchased", false)) {
            nativeAdLayout = findViewById(R.id.native_ad_container);
            native_ADmobAds_Layout = findViewById(R.id.native_ADmobAds_Layout);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_gotit:
                dismiss();

                // Each ad is destroyed only if it is set, so closing with no ad loaded skips this
                // step.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                if (AdmobNativeAd != null) {
                    AdmobNativeAd.destroy();
                }

                // Runs after dismiss and applies the scale animations on the host activity.
                c.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

                break;

            default:
                break;
        }
    }
}
