/*
 * Takes shared text, hands it to DecodeLink with this object as its IReturnAsync receiver, and
 * turns the results into system downloads. getDialog opens a DownloadMediaDialog only when
 * MainActivity.textString is non-empty. getLink then either reports a failure or queues every
 * returned item with the Android DownloadManager, saving each file under Pictures/<packageName>
 * with a time-based name and recording it through MainActivity.EntrData. The receiver registered
 * in the constructor marks the dialog successful on each completed download. Both callbacks share
 * the downloadMediaDialog field and check it for null, since it stays null until getDialog has
 * created it.
 */
package com.velvotor.igphotovideo;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.velvotor.igphotovideo.models.LinkBilgisi;
import com.velvotor.igphotovideo.views.DownloadMediaDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MDownloadManager implements IReturnAsync {
    /**
     * Keyed by the download id that enqueue returns; each value holds the absolute target path
     * under "link" and the item's type under "mediaType".
     */
    public HashMap<Long, HashMap<String, String>> downloadedLocation = new HashMap<>();
    private MainActivity mainActivity;
    /**
     * Holds only the id of the most recently queued item, and is overwritten on every pass of the
     * loop.
     */
    private long enqueue;
    /**
     * The time last used as a file name, so each queued file gets a later one.
     */
    private long lastNameTime;
    private DownloadManager downloadManager;
    DownloadMediaDialog downloadMediaDialog;
    /**
     * Runs once for each finished download, so a list of three items calls ShowButton and
     * RefreshData three times. Broadcasts are ignored when there is no pending text or no dialog
     * yet.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                if (!TextUtils.isEmpty(MainActivity.textString) && downloadMediaDialog != null) {
                    downloadMediaDialog.ShowButton("Download Data Successfull!", context.getResources().getColor(R.color.success));
                    mainActivity.RefreshData();
                }
            }
        }
    };
    public MDownloadManager(MainActivity mActivity) {
        mainActivity = mActivity;
        // Registering in the constructor means completions are heard for as long as this manager's
        // activity context lives.
        mainActivity.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void StartDownload(String text) {
        try {
            new DecodeLink(this, mainActivity).execute(text);
        } catch (Exception e) {
            e.printStackTrace();
            // Uses the same failure message as getLink's empty case, and additionally refreshes
            // the main screen.
            if (downloadMediaDialog != null) {
                downloadMediaDialog.ShowButton("Private Data Can't Download!", mainActivity.getResources().getColor(R.color.fail));
                mainActivity.RefreshData();
            }

        }

    }

    @Override
    public void getLink(ArrayList<LinkBilgisi> list) {
        // An empty result (null for an empty link) is reported as private content, and nothing is
        // queued.
        if (list == null || list.size() == 0) {
            if (downloadMediaDialog != null) {
                downloadMediaDialog.ShowButton("Private Data Can't Download!", mainActivity.getResources().getColor(R.color.fail));
            }
        } else {
            StartDownloadManager(list);
        }

    }

    @Override
    public void getDialog() {
        // When the text is empty no new dialog is made, so downloadMediaDialog keeps whatever
        // value it had before, possibly null.
        if (MainActivity.textString != null && !TextUtils.isEmpty(MainActivity.textString)) {
            downloadMediaDialog = new DownloadMediaDialog(mainActivity);
            downloadMediaDialog.show();
        }
    }

    public void StartDownloadManager(ArrayList<LinkBilgisi> list) {
        try {
            downloadManager = (DownloadManager) mainActivity.
                    getSystemService(Context.DOWNLOAD_SERVICE);
            // A bad item only skips itself through the inner catch, while any other exception ends
            // the whole loop at the outer catch, leaving later items unqueued.
            for (LinkBilgisi bilgisi : list) {
                String link = bilgisi.getLink();
                // strip the query string, if any, before reading the file extension
                int queryStart = link.lastIndexOf("?");
                String s = queryStart >= 0 ? link.substring(0, queryStart) : link;
                // For a link such as a/b.mp4?x=1, s becomes a/b.mp4 and imageType becomes mp4. If
                // there is no dot, lastIndexOf gives -1, so the whole string becomes the type.
                String imageType = s.substring(s.lastIndexOf(".") + 1);
                try {
                    mAPp.setLog("Download Manager link " + Uri.parse(link));
                    DownloadManager.Request request =
                            new DownloadManager.Request(Uri.parse(link));

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                            DownloadManager.Request.NETWORK_MOBILE);
                    // Names are download times in milliseconds; an item queued in the same
                    // millisecond as the one before takes the next one.
                    lastNameTime = Math.max(new Date().getTime(), lastNameTime + 1);
                    String imageName = lastNameTime + "." + imageType;
                    request.setTitle(imageName);
                    request.setDescription("Your file is downloading");
                    request.setVisibleInDownloadsUi(true);
                    request.allowScanningByMediaScanner();
                    // This is the relative form of the same location that the builder below writes
                    // out as an absolute path, so the stored "link" points at the file the system
                    // writes.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, MainActivity.packageName + "/" + imageName);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        request.setRequiresCharging(false);
                    }
                    request.setAllowedOverMetered(true);
                    request.setAllowedOverRoaming(true);
                    // If the request is rejected here, nothing after this line runs for the item,
                    // so it gets neither an EntrData record nor a map entry.
                    enqueue = downloadManager.enqueue(request);
                    HashMap<String, String> stringList = new HashMap<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + MainActivity.packageName));
                    stringBuilder.append("/");
                    stringBuilder.append(imageName);
                    stringList.put("link", stringBuilder.toString());
                    stringList.put("mediaType", bilgisi.getType());
                    mAPp.setLog("link " + stringBuilder.toString());
                    mAPp.setLog("mediaType " + bilgisi.getType());
                    // The fifth argument is the text after the last slash of the built path, which
                    // is just imageName, e.g. 1001.mp4.
                    mainActivity.EntrData(bilgisi.getMediaId(), bilgisi.getPostId(), bilgisi.getName(), bilgisi.getFullName(), stringBuilder.toString().substring(stringBuilder.toString().lastIndexOf("/") + 1), bilgisi.getLocation(), bilgisi.getCaption(), bilgisi.getProfilePic());
                    downloadedLocation.put(enqueue, stringList);
                    mAPp.setLog("enqueue " + enqueue + "");
                }
                catch (IllegalArgumentException iae){
                    // The toast appears once per rejected item, and the loop then continues with
                    // the next one.
                    Toast.makeText(mainActivity, "Download link is broken or not availale for download", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }


}
