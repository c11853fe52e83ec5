/*
 * Registers the billing service before each hub is built, then drives the hub's buttons and reads
 * the activity each one starts. The privacy test calls the page's WebViewClient directly with a
 * same-site URL and a mailto URL. It checks which URLs stay in the WebView and which are handed
 * out as intents, including when no app can take them. The tip test taps the pager's image and
 * expects the billing service's refusal to show as a toast, with no purchase recorded.
 */
package com.velvotor.igphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import com.velvotor.igphotovideo.inapp.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import billingstub.BillingService;

/**
 * The hub's entries, the privacy page it opens and the tip pager's purchase tap, refused by the
 * store's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    private Start_Page hub;

    @Before
    public void startWithTheBillingStandIn() {
        BillingService.register(RuntimeEnvironment.getApplication());
        // setup() runs create, start and resume, so the hub's views and pager exist when each test
        // begins.
        hub = Robolectric.buildActivity(Start_Page.class).setup().get();
    }

    /**
     * Clicks the button, runs the main looper's queued work, and names the activity class the hub
     * then started. It throws if nothing was started, because getNextStartedActivity then returns
     * null.
     */
    private String opened(int button) {
        hub.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(hub).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        assertEquals(MainActivity.class.getName(), opened(R.id.btn_download));
        assertEquals(ProfileEnlargeMain.class.getName(), opened(R.id.btn_profile));
        assertEquals(TermsConditionsActivity.class.getName(), opened(R.id.btn_terms));
        assertEquals(Privacy_Policy_Page.class.getName(), opened(R.id.btn_privacy));
    }

    @Test
    public void privacyPageLoadsThePolicyAndHandsOtherSchemesOut() {
        Privacy_Policy_Page page = Robolectric.buildActivity(Privacy_Policy_Page.class).setup().get();
        WebView web = page.findViewById(R.id.wvPrivacyPolicy);
        // The shadow records the URL the page asked the WebView to load during setup, without any
        // network fetch.
        assertEquals("https://policy.example/home", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // False means the WebView keeps a same-site link itself, so no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://policy.example/other"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // Other schemes are handed out as an ACTION_VIEW intent that carries the URL unchanged.
        client.shouldOverrideUrlLoading(web, "mailto:someone@policy.example");
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("mailto:someone@policy.example", outside.getDataString());

        // With no app for the scheme, the tap is taken and the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric makes startActivity throw when nothing resolves the
        // intent. This call therefore covers the page's handling of that exception.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:someone@policy.example"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void tipPageTapIsRefusedWithAToastAndStaysUnpaid() {
        // Lets the pager's adapter fill in before its page count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = hub.findViewById(R.id.tip_pager);
        assertEquals(4, pager.getAdapter().getCount());

        // The page shown is the coffee page; the store refuses the buy.
        pager.findViewById(R.id.image).performClick();
        // Runs the work posted by the tap, so the billing error's toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast carries the error code the billing service reports.
        assertEquals("onBillingError: 101", ShadowToast.getTextOfLatestToast());
        // A refused purchase leaves the PURCHASED flag absent, so the default false is read.
        assertFalse(PreferenceUtils.getBoolean(hub, Constant.PURCHASED, false));
    }
}
