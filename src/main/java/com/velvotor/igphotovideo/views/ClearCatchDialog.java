/*
 * Shows a non-cancellable modal with a progress bar and a description while cache data is cleared,
 * then turns into a success message with an OK button once ShowButton is called. ShowButton only
 * has an effect after onCreate has bound the views. Pressing OK plays the activity's scale
 * animation, destroys any native ad objects the dialog holds and dismisses it. Ad container views
 * are bound only for users whose "purchased" preference is false.
 */
package com.velvotor.igphotovideo.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.velvotor.igphotovideo.R;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Dialog shown while the cache is cleared; handles its OK button via {@link View.OnClickListener}.
 */
public class ClearCatchDialog extends Dialog implements
        View.OnClickListener {


    UnifiedNativeAd AdmobNativeAd;
    /**
     * Host activity, used for the exit transition and to resolve the success text color.
     */
    public Activity c;
    public Button btn_main_restore_ok;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private SmoothProgressBar smoothProgressBar;
    private String TAG = "msg";
    RelativeLayout native_ADmobAds_Layout;

    TextView txt_main_restore_description;


    /**
     * Instantiates a new clear cache dialog.
     *
     * @param a the activity in which this dialog is shown.
     */
    public ClearCatchDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clear_catch_dialog);
        smoothProgressBar = findViewById(R.id.progressbar);
        txt_main_restore_description = findViewById(R.id.txt_main_restore_description);
        btn_main_restore_ok = findViewById(R.id.btn_main_restore_ok);
        btn_main_restore_ok.setOnClickListener(this);
        // The OK button stays hidden until ShowButton runs, and setCancelable(false) stops back
        // presses and outside taps from closing the dialog, so OK is the only way out.
        btn_main_restore_ok.setVisibility(View.GONE);
        setCancelable(false);
        // An unset "purchased" preference defaults to false, so the ad containers are looked up;
        // for purchasers both fields stay null.
        if (!PreferenceUtils.getBoolean(getContext(), "purchased", false)) {
            nativeAdLayout = findViewById(R.id.native_ad_container);
            native_ADmobAds_Layout = findViewById(R.id.native_ADmobAds_Layout);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_main_restore_ok) {

            c.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            // Each ad object is destroyed only when it is non-null, so releasing ads never throws
            // when none was loaded.
            if (nativeAd != null)
                nativeAd.destroy();
            if (AdmobNativeAd != null)
                AdmobNativeAd.destroy();

            dismiss();
        }
    }


    public void ShowButton() {

        // The views are bound in onCreate, so a call before the dialog is created does nothing.
        if (btn_main_restore_ok != null) {

            btn_main_restore_ok.setVisibility(View.VISIBLE);
            txt_main_restore_description.setText("Clear Catch Data Successfull!");
            smoothProgressBar.setVisibility(View.GONE);
            txt_main_restore_description.setTextColor(c.getResources().getColor(R.color.success));

        }
    }


}
