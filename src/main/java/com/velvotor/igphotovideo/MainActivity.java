/*
 * Downloads a pasted or shared link and shows what has been saved. A link reaches startDownload
 * from the button, or once from the static textString, and goes to MDownloadManager. RefreshData
 * rebuilds the grid from the database: rows are grouped by post id, and posts whose first file is
 * missing from the folder are dropped. It then makes image and video adapters over the same list
 * and folder listing, and shows the video adapter. The adapters report selection through
 * IAdapterToActivity, which this class passes on to TopLayoutControl; resetTopLayout ends
 * selection and rebuilds.
 */
package com.velvotor.igphotovideo;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotor.igphotovideo.FileManager.FileObject;
import com.velvotor.igphotovideo.adapters.MGridImagesAdapter;
import com.velvotor.igphotovideo.adapters.MGridVideosAdapter;
import com.velvotor.igphotovideo.databases.UserDatabaseHelper;
import com.velvotor.igphotovideo.models.dataModel;
import com.velvotor.igphotovideo.models.dataModelTemp;
import com.velvotor.igphotovideo.views.ClearCatchDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The download screen: a link field and download button, the settings bar with clear cache, and
 * the grid of saved posts with its selection bar.
 */
public class MainActivity extends AppCompatActivity implements IAdapterToActivity {

    /**
     * The link being downloaded; a link shared into the app lands here before this screen opens.
     */
    public static String textString = "";
    /**
     * The folder under Pictures that holds the saved files; set when the class loads.
     */
    public static String packageName = "IGPhotoVideo";
    /**
     * The last link started here, so a shared link starts once and not on every later visit.
     */
    private static String startedLink = "";
    public MGridImagesAdapter mGridImagesAdapter;
    /**
     * Both adapters are replaced on every RefreshData; only this one is attached to rc_grid.
     */
    public MGridVideosAdapter mGridVideosAdapter;
    private TopLayoutControl topLayoutControl;
    private MDownloadManager mDownloadManager;
    private UserDatabaseHelper userDatabaseHelper;
    private RecyclerView rc_grid;
    private EditText edt_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userDatabaseHelper = new UserDatabaseHelper(this);
        rc_grid = findViewById(R.id.rc_grid);
        rc_grid.setLayoutManager(new GridLayoutManager(this, 2));
        edt_link = findViewById(R.id.edt_link);
        topLayoutControl = new TopLayoutControl(this);
        mDownloadManager = new MDownloadManager(this);
        // Must come after userDatabaseHelper and rc_grid are set up above, since RefreshData uses
        // both.
        RefreshData();

        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(edt_link.getText().toString());
            }
        });

        findViewById(R.id.txt_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShowButton needs the views that show() binds.
                ClearCatchDialog clearCatchDialog = new ClearCatchDialog(MainActivity.this);
                clearCatchDialog.show();
                // Runs on the main thread between show and ShowButton, so the dialog's button
                // appears only after the cache is emptied.
                deleteContents(getCacheDir());
                clearCatchDialog.ShowButton();
            }
        });

        // Example: a shared link "L" with startedLink "" starts a download. When the screen is
        // made again with textString still "L", startedLink equals it and nothing restarts.
        if (!TextUtils.isEmpty(textString) && !textString.equals(startedLink)) {
            edt_link.setText(textString);
            startDownload(textString);
        }
    }

    private void startDownload(String link) {
        textString = link;
        // Recorded before the download starts, so a recreated screen sees the link as already
        // started.
        startedLink = link;
        mDownloadManager.StartDownload(link);
    }

    /**
     * Works depth first: a folder's children are deleted before the folder, since File.delete
     * fails on a non-empty folder. listFiles returns null for a plain file, which ends the
     * recursion. The dir passed in is emptied but not deleted.
     */
    private void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    /**
     * One dataModel per post (the first row's values, all its rows as items), for the posts whose
     * first file is in Pictures/packageName.
     */
    public void RefreshData() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + packageName);
        // Keeps posts in the order their first row comes from the cursor. Post ids A, B, A give A
        // with rows 1 and 3, then B with row 2.
        LinkedHashMap<String, ArrayList<dataModelTemp>> posts = new LinkedHashMap<>();
        Cursor res = userDatabaseHelper.getAllData();
        while (res.moveToNext()) {
            dataModelTemp item = new dataModelTemp(res.getString(0), res.getString(1), res.getString(2), res.getString(3), res.getString(4), res.getString(5), res.getString(6), res.getString(7), res.getString(8));
            if (!posts.containsKey(item.getPostId())) {
                posts.put(item.getPostId(), new ArrayList<dataModelTemp>());
            }
            posts.get(item.getPostId()).add(item);
        }
        res.close();
        ArrayList<dataModel> list = new ArrayList<>();
        for (ArrayList<dataModelTemp> items : posts.values()) {
            dataModelTemp first = items.get(0);
            // Stored paths are names relative to the folder, and only the first item's file is
            // checked.
            if (new File(folder, first.getFilePath()).exists()) {
                list.add(new dataModel(first.getId(), first.getMediaId(), first.getPostId(), first.getName(), first.getFullName(), first.getFilePath(), first.getLocation(), first.getCaption(), first.getProfilePic(), items));
            }
        }

        ArrayList<FileObject> files = new ArrayList<>();
        // Null when the folder does not exist yet, which leaves the file list empty.
        File[] listed = folder.listFiles();
        if (listed != null) {
            for (File file : listed) {
                files.add(new FileObject(file));
            }
        }

        mGridImagesAdapter = new MGridImagesAdapter(this, list);
        mGridImagesAdapter.setListener(this);
        mGridImagesAdapter.setCount(files);
        mGridVideosAdapter = new MGridVideosAdapter(this, list);
        mGridVideosAdapter.setListener(this);
        mGridVideosAdapter.setCount(files);
        rc_grid.setAdapter(mGridVideosAdapter);
    }

    public void EntrData(String mediaId, String postId, String name, String fullName, String fileName, String location, String caption, String profilePic) {
        userDatabaseHelper.insertData(mediaId, postId, name, fullName, fileName, location, caption, profilePic);
    }

    @Override
    public void selectCountText(int position, boolean remove) {
        topLayoutControl.selectCountText(position, remove);
    }

    @Override
    public void selectEnableSelectable(boolean select) {
        topLayoutControl.selectEnableSelectable(select);
    }

    /**
     * After a removal: the bars go back to the link and settings, and the grid drops removed files.
     */
    @Override
    public void resetTopLayout() {
        // Selection is switched off before the bars reset. RefreshData then builds new adapters,
        // so no old selection survives.
        topLayoutControl.selectEnableSelectable(false);
        topLayoutControl.resetAllLayout();
        RefreshData();
    }

    @Override
    public void onBackPressed() {
        // Back goes first to TopLayoutControl; the activity's own back handling runs only when
        // that returns false.
        if (!topLayoutControl.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
