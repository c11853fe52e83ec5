/*
 * Drives MainActivity against a local HTTP site that starts before each test and stops after it.
 * The static helpers here are also imported by MainDownloadBranchesTest. A download types a link,
 * clicks the button and polls until the activity has queued DownloadManager requests.
 * completeDownloads then fetches each queued URL into its destination and broadcasts completion,
 * which is what brings rows and cells into the grid. The shared-link text, FileProvider's cached
 * root and the server are reset in start and stop, so each test begins with an empty link field
 * and fresh storage.
 */
package com.velvotor.igphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velvotor.igphotovideo.ContentShow.ShowPicture;
import com.velvotor.igphotovideo.databases.UserDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import sitestub.SiteServer;

/**
 * What the download screen does, through MainActivity and the site stand-in: a shared link, a
 * download to the grid, a tap, selection with share and remove, back, the options popup, clear
 * cache. The test plays the host's DownloadManager: it writes each requested file and sends the
 * completion broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Static so the helpers imported by the branch tests can build URLs on the same server.
     */
    static SiteServer server;
    static Application app;

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    static void stop() {
        server.stop();
        // textString is a static of MainActivity that keeps a shared link across instances.
        // Clearing it stops one test's shared link from being started by the next test's activity.
        MainActivity.textString = "";
    }

    static void start() throws Exception {
        server = SiteServer.start();
        app = RuntimeEnvironment.getApplication();
        MainActivity.textString = "";
        // Runs before any activity is built, so FileProvider resolves paths against this test's
        // root.
        storageAsOnADevice();
    }

    /**
     * Robolectric keeps the public folders apart from the external storage root, and each test
     * has its own temp root: as on a device, Pictures lies under the root the FileProvider's
     * external-path reads, and no root cached by an earlier test is kept.
     */
    static void storageAsOnADevice() throws Exception {
        // The parent of the Pictures folder is the public root, and it becomes the external
        // storage directory.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // sCache is a private static map in FileProvider, reached by reflection. Emptying it makes
        // the next URI lookup rebuild its paths from the new root.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Builds a post link on the local site in the shared form: link("IMG1") gives the server URL,
     * then /p/IMG1/?igshid=abc.
     */
    static String link(String shortcode) {
        return server.url() + "/p/" + shortcode + "/?igshid=abc";
    }

    /**
     * Polls every 20 ms for up to 10 seconds and fails the test on timeout. The main looper is
     * idled each round, so results posted from background threads reach the main thread.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The shadow records each enqueued request; completeDownloads reads them by ids 0 up to the
     * count.
     */
    static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Types the link, taps download and waits until `requests` downloads are queued in all. */
    static void download(MainActivity activity, String link, int requests) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edt_link)).setText(link);
        // The download is queued off the click, so the total is polled. requests is the running
        // total for the test, not a count for this link: after one earlier post, a single-file
        // post waits for 2.
        activity.findViewById(R.id.btn_download).performClick();
        waitUntil(() -> downloads().getRequestCount() == requests);
    }

    /** The host's part: each queued file appears (bytes from the stand-in) and completes. */
    static void completeDownloads() throws Exception {
        // Walks every request made so far. A destination that already exists is skipped, so
        // calling this after each download completes only the new files.
        for (long id = 0; id < downloads().getRequestCount(); id++) {
            File file = new File(shadowOf(downloads().getRequest(id)).getDestination().getPath());
            if (file.exists()) continue;
            // Creates the Pictures subfolder on the first file, since nothing else makes it in the
            // test's temp root.
            file.getParentFile().mkdirs();
            // Fetches the bytes from the request's URL on the local site, as the system downloader
            // would.
            try (InputStream in = new URL(shadowOf(downloads().getRequest(id)).getUri().toString()).openStream()) {
                Files.copy(in, file.toPath());
            }
            // Sends the broadcast DownloadManager sends on completion, with this request's id. The
            // idle lets the main thread handle it before the next file is written.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MainActivity withPosts(String... shortcodes) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counts from the requests already queued, so the expected totals stay right on an
        // activity built mid-test. Each shortcode must be a one-file post: withPosts("IMG1",
        // "VID1") on a fresh test waits for totals 1 and then 2.
        int requests = downloads().getRequestCount();
        for (String shortcode : shortcodes) {
            download(activity, link(shortcode), ++requests);
            completeDownloads();
        }
        return activity;
    }

    static RecyclerView grid(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.rc_grid);
        // Measuring and laying out at 1080 by 1920 binds view holders for the current items, so
        // cell can find them after the adapter changed.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    static View cell(MainActivity activity, int position, int id) {
        // Throws a NullPointerException if nothing is bound at that position.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static File folder() {
        // Downloads land in Pictures, in a subfolder named after MainActivity.packageName.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + MainActivity.packageName);
    }

    static int rows() {
        // One database row per downloaded file, so a post with two items adds two rows.
        return new UserDatabaseHelper(app).getAllData().getCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void sharedLinkReachesMainActivityAndStartsTheDownload() throws Exception {
        // The same intent another app sends when sharing a link. create alone is enough for the
        // splash to copy EXTRA_TEXT into MainActivity.textString.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link("IMG1"));
        Robolectric.buildActivity(SplashScreenActivity.class, share).create();
        assertEquals(link("IMG1"), MainActivity.textString);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new activity fills the field with the shared link and starts its download without a
        // click.
        assertEquals(link("IMG1"), text(activity.getWindow().getDecorView(), R.id.edt_link));
        waitUntil(() -> downloads().getRequestCount() == 1);
        // On the local site, post IMG1 serves the file /media/beach.png.
        assertTrue(shadowOf(downloads().getRequest(0)).getUri().toString().endsWith("/media/beach.png"));

        // A later visit does not start the shared link again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("", text(again.getWindow().getDecorView(), R.id.edt_link));
        // An unchanged count of shown dialogs means no download dialog opened for the second
        // activity.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void downloadedPostsShowInTheGrid() throws Exception {
        MainActivity activity = withPosts("IMG1");
        // The latest dialog is the download dialog, whose message ShowButton set on success.
        assertEquals("Download Data Successfull!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_download_description));
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        assertEquals("Sunny Trails", text(cell(activity, 0, R.id.card_item_row), R.id.txt_filename));
        // txt_filepath shows the post's caption, not a path.
        assertEquals("Morning at the beach #sea", text(cell(activity, 0, R.id.card_item_row), R.id.txt_filepath));
        assertEquals("Lisbon", text(cell(activity, 0, R.id.card_item_row), R.id.txt_location));
        // A post with one item shows no multi-media badge.
        assertEquals(View.GONE, cell(activity, 0, R.id.img_multiple_media).getVisibility());

        // A sidecar of an image and a video: two requests, two rows, one post with the badge.
        download(activity, link("SIDE1"), 3);
        completeDownloads();
        // Rows count files, one for IMG1 and two for the sidecar, while the grid keeps one cell
        // per post.
        assertEquals(3, rows());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertEquals("Two of a kind #dunes", text(cell(activity, 1, R.id.card_item_row), R.id.txt_filepath));
        assertEquals(View.VISIBLE, cell(activity, 1, R.id.img_multiple_media).getVisibility());

        // The sidecar's cell rebound to the single post, as on scrolling, drops the badge.
        RecyclerView.ViewHolder recycled = grid(activity).findViewHolderForAdapterPosition(1);
        // Rebinding the sidecar's holder to position 0 checks that binding resets the badge
        // instead of keeping it from the last bind.
        grid(activity).getAdapter().bindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.img_multiple_media).getVisibility());
    }

    @Test
    public void aTapOpensThePostsPicturesOrVideos() throws Exception {
        // IMG1 and VID1 give cells 0 and 1 in download order.
        MainActivity activity = withPosts("IMG1", "VID1");

        cell(activity, 0, R.id.card_item_row).performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPicture.class.getName(), pictures.getComponent().getClassName());
        // The extra names the post the picture screen should show.
        assertEquals("7001", pictures.getStringExtra("MediaId"));

        // The play icon marks the video cell before it is tapped.
        assertEquals(View.VISIBLE, cell(activity, 1, R.id.rowImagePlayIcon).getVisibility());
        cell(activity, 1, R.id.card_item_row).performClick();
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("7002", videos.getStringExtra("MediaId"));
    }

    @Test
    public void selectShareAndRemove() throws Exception {
        MainActivity activity = withPosts("IMG1", "VID1");

        // A long press starts selection and its release checks the cell.
        cell(activity, 0, R.id.card_item_row).performLongClick();
        cell(activity, 0, R.id.card_item_row).performClick();
        // Selection mode swaps the link bar for the selection bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectableLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainLinkLayout).getVisibility());
        assertEquals("1 Selected", text(activity.getWindow().getDecorView(), R.id.selectText));

        View selectAll = activity.findViewById(R.id.selectCheck);
        // The box is pressed before the click, as a real tap leaves it.
        selectAll.setPressed(true);
        selectAll.performClick();
        assertEquals("2 Selected", text(activity.getWindow().getDecorView(), R.id.selectText));

        activity.findViewById(R.id.selectShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Two selected posts are shared as one ACTION_SEND_MULTIPLE intent, with one stream URI
        // per file.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // The URIs use the app's FileProvider authority, so the receiving app gets content URIs
        // rather than file paths.
        assertEquals("com.velvotor.igphotovideo.fileprovider", uris.get(0).getAuthority());
        // A picture and a video: no single picture type fits them.
        assertEquals("*/*", share.getType());
        assertEquals("*/*", shadowOf(activity).getNextStartedActivity().getType());

        activity.findViewById(R.id.selectRemove).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming removes the selected posts; the idle runs the work the confirmation posted
        // before the folder is checked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty folder shows both files were deleted from disk, not only from the list.
        assertEquals(0, folder().list().length);
        assertEquals(0, rows());
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        // Removing ends selection mode, so the link bar returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLinkLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.selectableLayout).getVisibility());
    }

    @Test
    public void backClearsTheSelectionFirst() throws Exception {
        MainActivity activity = withPosts("IMG1");
        cell(activity, 0, R.id.card_item_row).performLongClick();
        cell(activity, 0, R.id.card_item_row).performClick();

        // The first back press only leaves selection mode and keeps the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(activity.mGridVideosAdapter.isSelectable());
        assertEquals(View.GONE, activity.findViewById(R.id.selectableLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLinkLayout).getVisibility());
        // The cell's check mark is hidden again, so the selection state was reset and not only the
        // bars.
        assertEquals(View.GONE, cell(activity, 0, R.id.rowSelected).getVisibility());

        activity.onBackPressed();
        // With nothing selected, back falls through to its usual behaviour and finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsPopupCopiesTheCaptionAndDeletesThePost() throws Exception {
        MainActivity activity = withPosts("IMG1");

        // The option icon opens a popup window, which the shadow application records as the
        // latest.
        cell(activity, 0, R.id.img_option).performClick();
        // option_caption copies the caption shown in the cell to the clipboard.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.option_caption).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Morning at the beach #sea", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        cell(activity, 0, R.id.img_option).performClick();
        // Each tap on the icon opens a new popup, so the latest one is read again.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.option_delete).performClick();
        // Choosing delete closes the popup before the confirmation dialog shows.
        assertFalse(popup.isShowing());
        Dialog remove = ShadowDialog.getLatestDialog();
        assertEquals("Remove Item?", text(remove.getWindow().getDecorView(), R.id.txt_main_restore_title));
        // The file, its row and its cell are all gone right after the click, with no looper idle,
        // so this removal runs at once.
        remove.findViewById(R.id.btn_main_restore_ok).performClick();
        assertEquals(0, folder().list().length);
        assertEquals(0, rows());
        assertEquals(0, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void clearCacheEmptiesTheCacheDir() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A nested file checks that clearing removes subfolders too, not only top-level files.
        File cached = new File(activity.getCacheDir(), "thumbs/a.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        activity.findViewById(R.id.txt_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Clear Catch Data Successfull!", text(dialog.getWindow().getDecorView(), R.id.txt_main_restore_description));
        // The OK button shows once the cache is cleared, so the user can close the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_main_restore_ok).getVisibility());
        assertEquals(0, activity.getCacheDir().list().length);
    }
}
