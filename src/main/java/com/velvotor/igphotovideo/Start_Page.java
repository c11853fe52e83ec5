/*
 * Opens the app's main screens and shows a pager of tip pages. Each of the four buttons picks a
 * target activity in onClick and hands it to AdmobPreLoadAds, with a listener that ignores every
 * callback. The pager's pages are DemoFragment instances built by FragmentPagerItem, and each is
 * told its position through its arguments.
 */
package com.velvotor.igphotovideo;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotor.igphotovideo.adsData.AdmobPreLoadAds;
import com.velvotor.igphotovideo.inapp.DemoFragment;
import com.velvotor.igphotovideo.inapp.FragmentPagerItems;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;

/**
 * The hub the splash opens: the download screen, the profile search, the terms and privacy pages
 * and the tip pager.
 */
public class Start_Page extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        // The app is past the splash here, so the splash may close itself once it stops.
        PreferenceUtils.putBoolean(this, Constant.ALL_DIALOG_DONE, true);

        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.btn_profile).setOnClickListener(this);
        findViewById(R.id.btn_terms).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);

        // The order must match DemoFragment's positions: coffee, beer, dinner, tour.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("Coffee", DemoFragment.class)
                .add("Beer", DemoFragment.class)
                .add("Dinner", DemoFragment.class)
                .add("Tour", DemoFragment.class)
                .create();
        ViewPager tip_pager = findViewById(R.id.tip_pager);
        // The pager's fragments belong to this activity's fragment manager.
        tip_pager.setAdapter(new TipPagerAdapter(getSupportFragmentManager(), pages));
    }

    @Override
    public void onClick(View view) {
        Class screen;
        // Only the four buttons registered above call this. Any id other than the first three
        // falls through to the privacy page.
        switch (view.getId()) {
            case R.id.btn_download:
                screen = MainActivity.class;
                break;
            case R.id.btn_profile:
                screen = ProfileEnlargeMain.class;
                break;
            case R.id.btn_terms:
                screen = TermsConditionsActivity.class;
                break;
            default:
                screen = Privacy_Policy_Page.class;
                break;
        }
        // This method starts no activity itself; opening the screen is left to AdmobPreLoadAds.
        // The empty callbacks mean the ad's outcome changes nothing here.
        new AdmobPreLoadAds().ShowIntertistialAds(this, screen, new AdmobPreLoadAds.OnIntertistialAdsListner() {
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

    /**
     * Static, so it keeps no reference to the activity; the context it needs comes from pages.
     */
    static class TipPagerAdapter extends FragmentPagerAdapter {

        private final FragmentPagerItems pages;

        TipPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
            // Only the page on screen is resumed; the others stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a fragment only when none exists yet for the position.
            // The fragment manager can therefore restore an existing fragment instead of using a
            // new instance from here.
            return pages.get(position).instantiate(pages.getContext(), position);
        }

        @Override
        public int getCount() {
            // Four, for the pages built in onCreate.
            return pages.size();
        }
    }
}
