/*
 * Feeds the splash's ad-key response handler by hand, once with a readable answer and once with an
 * unreadable body and a failed connection. Each call builds a fresh handler with splash.new. The
 * tests then read the ids back from the "ads_data" preferences or through PreferenceUtils. The
 * second test also checks that the splash still goes on to the hub after storing the fallback ids.
 */
package com.velvotor.igphotovideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.velvotor.igphotovideo.inapp.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The splash's ad-key handler stores the ids (parsed answer or fallback list) through Ads_Ids
 * under the keys the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsIdsTest {

    // Attached but not created, so the splash makes no ad-key request of its own.
    private final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();

    /**
     * Reads the same preferences file the handler writes; null means the key was never stored.
     */
    private String stored(String key) {
        SharedPreferences prefs = splash.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    @Test
    public void parsedAnswerIsStoredUnderTheKeysTheScreensRead() {
        String answer = "{\"adkey_data\":["
                + "{\"name\":\"AdMob\",\"sname\":\"Banner\",\"key_data\":\"am-banner\",\"rev_status\":\"0\"},"
                + "{\"name\":\"AdMob\",\"sname\":\"Interstitial\",\"key_data\":\"am-inter\",\"rev_status\":\"0\"},"
                + "{\"name\":\"Facebook\",\"sname\":\"Native\",\"key_data\":\"fb-native\",\"rev_status\":\"0\"}]}";

        // Called as the HTTP client would call it on a 200 answer, with the JSON as the body
        // bytes.
        splash.new response_adskey().onSuccess(200, null, answer.getBytes());

        assertEquals("am-banner", stored("AM_BANNER_ID"));
        assertEquals("am-inter", stored("AM_INTERSTITIAL_ID"));
        assertEquals("fb-native", PreferenceUtils.getString(splash, PreferenceUtils.FB_NATIVE_ID));
    }

    @Test
    public void fallbackListIsStoredWhenTheServiceFailsOrAnswersUnreadably() {
        // A body that isn't JSON counts as unreadable, so the fallback ids are stored even though
        // the status is 200.
        splash.new response_adskey().onSuccess(200, null, "<html>busy</html>".getBytes());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_ID", stored("AM_INTERSTITIAL_ID"));
        // Moves the main looper six seconds ahead, past the splash's delay, so its scheduled start
        // of the hub runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Start_Page.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Status 0 and an IOException, as the client reports a failed connection; the same
        // fallback keys must result.
        splash.new response_adskey().onFailure(0, null, null, new java.io.IOException("offline"));

        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_ID", stored("AM_BANNER_ID"));
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_ID", stored("AM_INTERSTITIAL_ID"));
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_BANNER_ID", stored("AM_NATIVE_BANNER_ID"));
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX~APP_ID", stored("AM_APP_ID"));
    }
}
