/*
 * Runs TermsConditionsActivity twice. Online, which is Robolectric's default network state, the
 * web view loads the termsconditions address, and its progress view is gone within seven seconds
 * while both ad containers stay empty. Offline, the web view is hidden and the lotty image shows.
 * Tapping it opens a purchase dialog with a four-page pager. Its buy button goes to the
 * BillingService registered here, which refuses. The refusal shows an InAppPurchaseSuccess dialog
 * saying Try Again, and the PURCHASED flag stays false.
 */
package com.velvotor.igphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.velvotor.igphotovideo.inapp.InAppPurchaseSuccess;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import billingstub.BillingService;

/**
 * The terms page online (the terms address, ads that never fill) and offline (the tip image and
 * its purchase dialog, where the store's stand-in refuses every buy).
 */
@RunWith(RobolectricTestRunner.class)
public class TermsPageTest {

    @Test
    public void onlineItLoadsTheTermsAndBannerSlotsStayEmpty() {
        TermsConditionsActivity page = Robolectric.buildActivity(TermsConditionsActivity.class).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // Robolectric only records the loaded address, so this checks what was requested, not that
        // a page rendered.
        assertEquals(page.getString(R.string.termsconditions), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_progress_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lotty).getVisibility());

        // Seven seconds on the main looper is enough for the progress view to be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, page.findViewById(R.id.ll_progress_view).getVisibility());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.banner_250)).getChildCount());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void offlineTheTipImageOpensThePurchaseDialogAndARefusedBuySaysTryAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registered before the activity starts, so the billing bind made while it is created
        // reaches BillingService.
        BillingService.register(RuntimeEnvironment.getApplication());
        // Reports a disconnected Wi-Fi network, which the page must treat as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        TermsConditionsActivity page = Robolectric.buildActivity(TermsConditionsActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.webview).getVisibility());
        View lotty = page.findViewById(R.id.lotty);
        assertEquals(View.VISIBLE, lotty.getVisibility());

        lotty.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Four pages are expected in the purchase dialog's pager.
        assertEquals(4, ((ViewPager) dialog.findViewById(R.id.view_pager)).getAdapter().getCount());

        // The store refuses the buy: the result dialog says "Try Again".
        dialog.findViewById(R.id.btn_buynow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof InAppPurchaseSuccess && result.isShowing());
        // MSG is read by reflection; that field holds the text the result dialog shows.
        assertEquals("Try Again", ReflectionHelpers.getField(result, "MSG"));
        assertFalse(PreferenceUtils.getBoolean(page, Constant.PURCHASED, false));

        // Closing the purchase dialog dismisses it. The result dialog is left alone.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
