/*
 * Checks the two screens that show one saved post, the picture list and the video list, plus the
 * full-screen image screen. stored writes what a finished download would leave: a file copied into
 * Pictures/packageName and a database row tying that file name to a post id. openFromGrid then
 * opens a screen with extra MediaId set to that post id. The tests check which rows each screen
 * lists, what tapping a cell starts, and the no-data views for a post with no rows and for an
 * empty image path.
 */
package com.velvotor.igphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotor.igphotovideo.ContentShow.ShowPicture;
import com.velvotor.igphotovideo.databases.UserDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A saved post's pictures and videos, reached as the grid's tap starts them: extra MediaId with
 * the post id, rows and files as a finished download leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMediaTest {

    /**
     * This folder is where stored copies each file. It is also the folder the screens are expected
     * to read when they turn a row's file name into a file.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MainActivity.packageName);

    /**
     * Reuses MainActivityTest's storage setup before every test, so these screens see external
     * storage set up the same way the main screen's tests do.
     */
    @Before
    public void storageAsOnADevice() throws Exception {
        MainActivityTest.storageAsOnADevice();
    }

    /** One row and its file in Pictures/packageName, copied from the site stand-in's media. */
    private File stored(String postId, String fileName, String sample) throws Exception {
        // Files.copy does not create parent folders, so without this the first copy fails when
        // Pictures/packageName doesn't exist yet.
        folder.mkdirs();
        File file = new File(folder, fileName);
        // REPLACE_EXISTING lets a file left by an earlier run, or a name reused across tests, be
        // overwritten instead of throwing FileAlreadyExistsException.
        Files.copy(new File("stubs/site/media/" + sample).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The row carries the post id and the bare file name, not a path. Each screen must find
        // the file itself, inside the folder above.
        new UserDatabaseHelper(RuntimeEnvironment.getApplication()).insertData("m-" + fileName, postId,
                "user", "User Name", fileName, "Place", "caption", "http://127.0.0.1/pic.png");
        return file;
    }

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards runs
     * anything the screen posted to the main thread while loading its list, so the assertions see
     * the finished state.
     */
    private <T extends Activity> T openFromGrid(Class<T> screen, String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("MediaId", postId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A RecyclerView under Robolectric makes no view holders until it is measured and laid out.
     * Without the fixed 1080 by 1920 pass, findViewHolderForAdapterPosition returns null and
     * itemView throws.
     */
    private View cell(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The stored rows are POST1 with a .png and an .mp4, and POST2 with a .png. The picture screen
     * for POST1 must list only one item, which shows it filters both by post id and by image type.
     */
    @Test
    public void pictureScreenListsThePostsImagesAndOpensOneFullScreen() throws Exception {
        File picture = stored("POST1", "post1_a.png", "beach.png");
        stored("POST1", "post1_b.mp4", "ride.mp4");
        stored("POST2", "post2_a.png", "city.png");

        ShowPicture screen = openFromGrid(ShowPicture.class, "POST1");
        RecyclerView list = screen.findViewById(R.id.rc_picture_list);
        assertEquals(1, list.getAdapter().getItemCount());

        cell(screen, R.id.rc_picture_list, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), next.getComponent().getClassName());
        // The full-screen screen gets the image as an absolute file path in extra image, not as a
        // URI.
        assertEquals(picture.getAbsolutePath(), next.getStringExtra("image"));

        // The back arrow only has to finish the screen; the test does not check which screen comes
        // next.
        screen.findViewById(R.id.img_back_arrow).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * A single .mp4 row for POST3 gives one cell, and a non-empty list keeps txt_no_data hidden.
     */
    @Test
    public void videoScreenListsThePostsItemsAndPlaysOneInAnOutsidePlayer() throws Exception {
        File video = stored("POST3", "post3_a.mp4", "waves.mp4");

        VideoListActivity screen = openFromGrid(VideoListActivity.class, "POST3");
        RecyclerView list = screen.findViewById(R.id.rc_video_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_no_data).getVisibility());

        cell(screen, R.id.rc_video_list, 0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        Uri uri = play.getData();
        // The file goes out as a content URI from the app's FileProvider, under authority
        // packageName plus .fileprovider. The read grant flag below lets the outside player open
        // it without storage permission.
        assertEquals("content", uri.getScheme());
        assertEquals(screen.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + video.getName()));
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyPostOrEmptyImageShowsTheNoDataText() {
        // No row has post id NOTHING, so the adapter is empty and the no-data text must be shown
        // instead.
        VideoListActivity videos = openFromGrid(VideoListActivity.class, "NOTHING");
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.rc_video_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.txt_no_data).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class);
        // An empty image path must make the full-screen screen show its no_data view rather than
        // fail to load.
        intent.putExtra("image", "");
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, full.findViewById(R.id.no_data).getVisibility());
    }
}
