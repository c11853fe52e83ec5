/*
 * Reuses MainActivityTest's start, stop and static helpers, so each test runs against a fresh
 * local site with the shared link cleared and storage reset. The tests cover an empty link, a post
 * the site doesn't serve, a link without the share parameter, a post downloaded twice, and video
 * and profile links. They also rebuild the grid from a file list in another order and place a file
 * that has no database row in the folder. Each test checks the queued requests, the database rows
 * and the grid cells that result.
 */
package com.velvotor.igphotovideo;

import static com.velvotor.igphotovideo.MainActivityTest.cell;
import static com.velvotor.igphotovideo.MainActivityTest.download;
import static com.velvotor.igphotovideo.MainActivityTest.downloads;
import static com.velvotor.igphotovideo.MainActivityTest.folder;
import static com.velvotor.igphotovideo.MainActivityTest.grid;
import static com.velvotor.igphotovideo.MainActivityTest.link;
import static com.velvotor.igphotovideo.MainActivityTest.rows;
import static com.velvotor.igphotovideo.MainActivityTest.server;
import static com.velvotor.igphotovideo.MainActivityTest.text;
import static com.velvotor.igphotovideo.MainActivityTest.waitUntil;
import static com.velvotor.igphotovideo.MainActivityTest.withPosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velvotor.igphotovideo.FileManager.FileObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules the download and the grid rest on: DecodeLink's kinds of link, setCount's matching of
 * files to rows and the selection count.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDownloadBranchesTest {

    @Before
    public void setUp() throws Exception {
        // Must be MainActivityTest's own start, because the imported helpers read its static
        // server and app.
        MainActivityTest.start();
    }

    @After
    public void tearDown() {
        MainActivityTest.stop();
    }

    /**
     * The download dialog's message view, whose text and color ShowButton sets when the download
     * ends.
     */
    private static TextView message(Dialog dialog) {
        return dialog.findViewById(R.id.txt_download_description);
    }

    @Test
    public void emptyOrUnknownLinkEndsInTheCodesMessageAndALinkWithoutIgshidIsDecoded() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the field empty, no request is made and only a toast follows; it arrives later, so
        // the toast count is polled.
        activity.findViewById(R.id.btn_download).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Download Sucess Swipe To Referesh", ShadowToast.getTextOfLatestToast());

        // The site does not serve NONE. An expected total of 0 is already met, so the helper
        // returns at once and the dialog is polled instead.
        download(activity, link("NONE"), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The OK button turns visible only when ShowButton ends the download.
        waitUntil(() -> dialog.findViewById(R.id.btn_download_ok).getVisibility() == View.VISIBLE);
        assertEquals("Private Data Can't Download!", message(dialog).getText().toString());
        // The message uses the failure color from the app's resources.
        assertEquals(activity.getResources().getColor(R.color.fail), message(dialog).getCurrentTextColor());
        // A failed lookup queues nothing and stores no row.
        assertEquals(0, downloads().getRequestCount());
        assertEquals(0, rows());

        // A post link as a browser copies it, without the share parameter.
        download(activity, server.url() + "/p/IMG1/", 1);
        assertTrue(shadowOf(downloads().getRequest(0)).getUri().toString().endsWith("/media/beach.png"));
        assertEquals(1, rows());
    }

    @Test
    public void anAlreadyStoredPostIsNotDownloadedAgain() throws Exception {
        MainActivity activity = withPosts("IMG1");
        // An expected total of 1 is already met by the first download, so the helper returns at
        // once and the dialog is polled until it ends.
        download(activity, link("IMG1"), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> dialog.findViewById(R.id.btn_download_ok).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("Post already downloaded"));
        // The count stays at 1, so the stored post was recognised before any new request was
        // queued.
        assertEquals(1, downloads().getRequestCount());
        assertEquals(1, rows());
    }

    @Test
    public void videoPostAndProfileLinkEachQueueTheirFile() throws Exception {
        MainActivity activity = withPosts("VID1");
        // A video post's destination keeps the .mp4 extension.
        assertTrue(shadowOf(downloads().getRequest(0)).getDestination().getPath().endsWith(".mp4"));
        assertEquals(1, grid(activity).getAdapter().getItemCount());

        // A link with no /p/ segment is handled as a profile and queues the picture
        // /media/sunny.png as request 1.
        download(activity, server.url() + "/sunny.trails/?igshid=abc", 2);
        assertTrue(shadowOf(downloads().getRequest(1)).getUri().toString().endsWith("/media/sunny.png"));
        assertTrue(shadowOf(downloads().getRequest(1)).getDestination().getPath().endsWith(".png"));
        // The profile picture gets a row like any post file.
        assertEquals(2, rows());
    }

    @Test
    public void eachRowKeepsItsOwnPostsFileWhateverTheFilesOrder() throws Exception {
        MainActivity activity = withPosts("IMG1", "VID1");
        File[] listed = folder().listFiles();
        // Sorted file names need not follow the download order. setCount must still pair each row
        // with the file of its own post.
        Arrays.sort(listed);
        ArrayList<FileObject> files = new ArrayList<>();
        for (File file : listed) {
            files.add(new FileObject(file));
        }
        // setCount rebuilds the adapter's list from the given files.
        activity.mGridVideosAdapter.setCount(files);

        assertEquals("Morning at the beach #sea", text(cell(activity, 0, R.id.card_item_row), R.id.txt_filepath));
        // allFileObj is in cell order, so position 0 holds IMG1's .png and position 1 VID1's .mp4.
        assertTrue(((FileObject) activity.mGridVideosAdapter.allFileObj.get(0)).file.getName().endsWith(".png"));
        assertEquals("Night ride #city", text(cell(activity, 1, R.id.card_item_row), R.id.txt_filepath));
        assertTrue(((FileObject) activity.mGridVideosAdapter.allFileObj.get(1)).file.getName().endsWith(".mp4"));
    }

    @Test
    public void gridShowsOnlyFilesWithRowsAndCountsTheSelection() throws Exception {
        folder().mkdirs();
        // A file in the download folder that has no database row.
        assertTrue(new File(folder(), "stray.png").createNewFile());
        MainActivity activity = withPosts("IMG1", "VID1");
        // stray.png has no row, so only the two downloaded posts get cells.
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        CheckBox selectAll = activity.findViewById(R.id.selectCheck);
        cell(activity, 0, R.id.card_item_row).performLongClick();
        cell(activity, 0, R.id.card_item_row).performClick();
        // With one of two cells selected, select-all stays unchecked.
        assertFalse(selectAll.isChecked());
        cell(activity, 1, R.id.card_item_row).performClick();
        assertEquals("2 Selected", text(activity.getWindow().getDecorView(), R.id.selectText));
        // Selecting the last cell checks select-all without a tap on it.
        assertTrue(selectAll.isChecked());
        // Clicking a selected cell unchecks it, which lowers the count and clears select-all.
        cell(activity, 0, R.id.card_item_row).performClick();
        assertEquals("1 Selected", text(activity.getWindow().getDecorView(), R.id.selectText));
        assertFalse(selectAll.isChecked());
    }
}
