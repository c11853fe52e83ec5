/*
 * Shows a two-column grid of saved items for one media id, reloaded from the local database each
 * time the screen resumes, with file paths under the public Pictures folder. onCreate wires the
 * back and home buttons to an interstitial ad call that targets MainActivity. It looks up ad views
 * only when the "purchased" preference is false. It also sets up a billing processor whose success
 * handler writes the purchase details to preferences. The MediaId extra read in onCreate is the
 * query key onResume uses, and the activity lifecycle runs onCreate before onResume.
 */
package com.velvotor.igphotovideo;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.velvotor.igphotovideo.adapters.VideoListAdapter;
import com.velvotor.igphotovideo.adsData.AdmobPreLoadAds;
import com.velvotor.igphotovideo.databases.UserDatabaseHelper;
import com.velvotor.igphotovideo.inapp.InAppPurchaseSuccess;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;
import com.velvotor.igphotovideo.models.dataModelTemp;

import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity {

    RelativeLayout banner_250;
    private LinearLayout adView;
    /**
     * Built once when the activity object is constructed, so it uses MainActivity.packageName as
     * it stands at that moment. onResume prefixes each row's sixth column with it to form a full
     * file path.
     */
    String Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MainActivity.packageName + "/";
    RecyclerView rc_video_list;
    VideoListAdapter videoListAdapter;
    /**
     * Backing list shared with the adapter, which onResume clears and refills on every resume.
     */
    ArrayList<dataModelTemp> dataModelTemps = new ArrayList<>();
    private UserDatabaseHelper userDatabaseHelper;
    private NativeBannerAd nativeBannerAd;
    TextView txt_no_data;
    /**
     * Overwritten in onCreate by the intent extra, which is null when the caller did not set one,
     * and then passed to the database query in onResume.
     */
    private String MediaId = "";
    public AdView admob_banner250;
    private BillingProcessor bp;
    int position_bp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, so the title and fullscreen
        // flags are set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list);

        txt_no_data = findViewById(R.id.txt_no_data);
        rc_video_list = findViewById(R.id.rc_video_list);
        userDatabaseHelper = new UserDatabaseHelper(this);

        findViewById(R.id.img_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons pass MainActivity's class to ShowIntertistialAds and leave every
                // listener callback empty, so any navigation after the ad is left to that method.
                new AdmobPreLoadAds().ShowIntertistialAds(VideoListActivity.this, MainActivity.class, new AdmobPreLoadAds.OnIntertistialAdsListner() {

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }
        });

        findViewById(R.id.img_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AdmobPreLoadAds().ShowIntertistialAds(VideoListActivity.this, MainActivity.class, new AdmobPreLoadAds.OnIntertistialAdsListner() {

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }
        });

        // Ad views are looked up only for users without the stored purchase flag, which the
        // billing handler below sets.
        if (!PreferenceUtils.getBoolean(this, "purchased", false)) {
            banner_250 = findViewById(R.id.banner_250);
            NativeAdLayout mAdView = findViewById(R.id.native_banner_ad_container);
        }
        bp = new BillingProcessor(VideoListActivity.this, "YOUR_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                InAppPurchaseSuccess inAppPurchaseSuccess = new InAppPurchaseSuccess(VideoListActivity.this,
                        true, "Payment Successfull");
                inAppPurchaseSuccess.show();
                // Purchase details are stored only when both the product id and the order id are
                // non-empty, while the success dialog above is shown either way.
                if (productId != null && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(details.orderId)) {
                    PreferenceUtils.putBoolean(VideoListActivity.this, "purchased", true);
                    PreferenceUtils.putString(VideoListActivity.this, "product_id", details.productId);
                    PreferenceUtils.putString(VideoListActivity.this, "order_id", details.orderId);
                    PreferenceUtils.putString(VideoListActivity.this, "purchased_token", details.purchaseToken);
                    // These are the java.util.Date getters, giving the day of month, a zero-based
                    // month and years since 1900, joined with colons in that order.
                    int a = details.purchaseTime.getDate();
                    int b = details.purchaseTime.getMonth();
                    int c = details.purchaseTime.getYear();
                    PreferenceUtils.putString(VideoListActivity.this, "purchased_date", a + ":" + b + ":" + c);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // Restored purchases are only logged here, and nothing is written to preferences
                // on this path.
                for (String sku : bp.listOwnedProducts())
                    Log.d("AsyncHttpClient", "Owned Managed Product: " + sku);
                for (String sku : bp.listOwnedSubscriptions())
                    Log.d("AsyncHttpClient", "Owned Subscription: " + sku);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // Every billing error code gets the same retry dialog.
                InAppPurchaseSuccess inAppPurchaseSuccess1 = new InAppPurchaseSuccess(VideoListActivity.this,
                        false, "Try Again");
                inAppPurchaseSuccess1.show();
            }

            @Override
            public void onBillingInitialized() {

            }
        });
        MediaId = getIntent().getStringExtra("MediaId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps rows from piling up across repeated resumes.
        dataModelTemps.clear();
        try {
            Cursor cursor = userDatabaseHelper.SearchAllData(MediaId);
            // An empty result shows the no-data text, and the adapter is still rebuilt below
            // around the empty list.
            if (cursor.getCount() != 0) {
                txt_no_data.setVisibility(View.GONE);
                while (cursor.moveToNext()) {
                    // Nine columns are read by index in table order. Only column 5 is altered,
                    // turned from a file name into a path by prefixing Path.
                    dataModelTemps.add(new dataModelTemp(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), Path + cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8)));
                }
            } else {
                txt_no_data.setVisibility(View.VISIBLE);
            }
            cursor.close();

        } catch (Exception e) {
            // A failed query is only printed. The list keeps any rows added before the failure,
            // and the no-data text keeps its previous visibility.
            e.printStackTrace();
        }

        // The old adapter is detached, and then a new adapter and a two-column grid manager are
        // attached around the refilled list on every resume.
        rc_video_list.setAdapter(null);
        videoListAdapter = new VideoListAdapter(this, dataModelTemps);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(VideoListActivity.this, 2);
        rc_video_list.setLayoutManager(gridLayoutManager);
        rc_video_list.setItemAnimator(new DefaultItemAnimator());
        rc_video_list.setAdapter(videoListAdapter);
    }

    @Override
    protected void onDestroy() {
        // Releases whichever ad objects were created, before the superclass teardown runs.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (admob_banner250 != null) {
            admob_banner250.destroy();
        }
        super.onDestroy();
    }
}
