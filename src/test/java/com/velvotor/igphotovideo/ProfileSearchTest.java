/*
 * Runs profile picture search against a local SiteServer, which is started once for the class and
 * stopped after it. A search typed into ProfileEnlargeMain fills recy_users. Tapping a result
 * starts ProfileEnlargeActivity with the username in extra link. That screen loads the user's
 * picture address and pk, enables its buttons, saves the picture to Downloads under the pk, and
 * opens it full screen. Because network replies arrive on other threads, waitFor repeatedly runs
 * the main looper until a condition holds.
 */
package com.velvotor.igphotovideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotor.igphotovideo.searchdp.Show_menu;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sitestub.SiteServer;

/**
 * Profile picture search through the site stand-in: the search address points at it before the
 * search classes load.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSearchTest {

    /**
     * A single server is shared by all three tests in the class.
     */
    private static SiteServer server;

    @BeforeClass
    public static void startSite() throws Exception {
        server = SiteServer.start();
        // This property is set in @BeforeClass, before any test touches the search classes, so
        // their address is read from here.
        System.setProperty("igphotovideo.site", server.url());
    }

    @AfterClass
    public static void stopSite() {
        server.stop();
    }

    /** Retrofit, loopj and PRDownloader answer on their own threads: wait, running the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each wait gets 15 seconds. Past that, the assertion fails with timed out instead of
        // hanging the build.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // idleFor runs whatever the network callbacks posted to the main thread, and moves the
            // clock so delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void search(ProfileEnlargeMain main, String text) {
        ((EditText) main.findViewById(R.id.edt_search)).setText(text);
        main.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void searchedUserTappedShowsSavesAndOpensItsPicture() throws Exception {
        ProfileEnlargeMain main = Robolectric.buildActivity(ProfileEnlargeMain.class).setup().get();
        search(main, "SUNNY");
        final RecyclerView list = main.findViewById(R.id.recy_users);
        // Searching SUNNY is expected to give two users. The wait also needs row 1's view holder,
        // which exists only after the list has laid that row out.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        Show_menu.Show_menuViewHolder row = (Show_menu.Show_menuViewHolder) list.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.txt).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileEnlargeActivity.class.getName(), next.getComponent().getClassName());
        // The second result is sunny.side, and its username travels as extra link.
        assertEquals("sunny.side", next.getStringExtra("link"));

        final ProfileEnlargeActivity profile = Robolectric.buildActivity(ProfileEnlargeActivity.class, next).setup().get();
        // The download button being enabled is the sign that the profile reply has arrived and
        // userImage and pk are set.
        waitFor(() -> profile.btn_download.isEnabled());
        assertEquals(server.url() + "/media/side.png", profile.userImage);
        assertEquals("5103", profile.pk);
        assertTrue(profile.ll_fullscreen.isEnabled());

        // The picture is saved in Downloads under the pk, 5103, with no extension. Deleting it
        // first makes sure the bytes compared below come from this download.
        final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "5103");
        saved.delete();
        profile.btn_download.performClick();
        waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must match the served side.png byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/site/media/side.png").toPath()), Files.readAllBytes(saved.toPath()));

        profile.ll_fullscreen.performClick();
        Intent full = shadowOf(profile).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(profile.userImage, full.getStringExtra("image"));
    }

    @Test
    public void emptyFieldIsRefusedAndASearchFindingNobodyListsNothing() throws Exception {
        ProfileEnlargeMain main = Robolectric.buildActivity(ProfileEnlargeMain.class).setup().get();
        // Text that is only spaces counts as empty: the search is refused with a toast.
        search(main, "  ");
        assertEquals("Please enter Text First!", ShadowToast.getTextOfLatestToast());

        final RecyclerView list = main.findViewById(R.id.recy_users);
        // The second search's count must fall from 1 to 0, so each answer replaces the list rather
        // than adding to it.
        search(main, "city");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search(main, "nobody");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void withoutLinkTheScreenAsksForANameAndSearchesIt() throws Exception {
        // Started with no link extra, the screen shows EnterUserNameDialog instead of loading a
        // profile.
        final ProfileEnlargeActivity profile = Robolectric.buildActivity(ProfileEnlargeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProfileEnlargeActivity.EnterUserNameDialog);
        ((EditText) dialog.findViewById(R.id.welcome_alert_editText)).setText("city");
        dialog.findViewById(R.id.welcome_alert_button).performClick();
        waitFor(() -> profile.btn_download.isEnabled());
        // The name typed into the dialog, city, is searched and resolves to pk 5102.
        assertEquals("5102", profile.pk);
    }
}
