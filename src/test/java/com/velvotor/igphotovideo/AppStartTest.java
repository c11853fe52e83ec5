package com.velvotor.igphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import billingstub.BillingService;

/**
 * The app's start: the launcher named in the manifest, the splash's fallback ad ids, the hub it
 * opens after its delay, with the store's billing stand-in registered. Prints the hub's screen
 * (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashFallsBackAndOpensTheHub() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BillingService.register((Application) app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        ActivityController<? extends Activity> splashController = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup();
        Activity splash = splashController.get();

        // The ad-key service can't be reached: loopj reports the failure from its own thread,
        // and the fallback ids are stored.
        SharedPreferences ads = app.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        long deadline = System.currentTimeMillis() + 60000;
        while (!ads.contains("AM_INTERSTITIAL_ID") && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_ID", ads.getString("AM_INTERSTITIAL_ID", null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Start_Page.class.getName(), next.getComponent().getClassName());

        Activity hub = Robolectric.buildActivity(Start_Page.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder screen = new StringBuilder();
        ViewGroup content = hub.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            print(content.getChildAt(i), screen);
        }
        System.out.print("\n=== The app started; screen shown: " + hub.getClass().getSimpleName() + " ===\n" + screen
                + "=== end of screen ===\n\n");
        assertTrue(screen.toString().contains("btn_download: Download a post"));

        // Past the splash, the splash closes itself when it stops.
        splashController.pause().stop();
        assertTrue(splash.isFinishing());
    }

    /** Each shown view with an id or a text: "id: text", one per line. */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // a generated id: no name to show
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            out.append(id).append(": ").append(text == null ? "" : text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
