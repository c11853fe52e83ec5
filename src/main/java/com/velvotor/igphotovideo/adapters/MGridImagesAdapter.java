/*
 * Shows saved posts in a RecyclerView grid, pairing each post record with the file on disk that
 * carries its file name. The constructor takes the records, and setCount then matches them against
 * a file list so that dataModel and allFileObj hold a record and its file at the same index.
 * Binding reads the record for text and the thumbnail path, and reads the file entry for its
 * checked state. Tapping a row opens a viewer or, in selection mode, toggles the check, with
 * counts reported through the IAdapterToActivity listener. Bulk delete and share act on the
 * checked files, and an options popup offers copying, reposting, sharing and a delete dialog for
 * one file.
 */
package com.velvotor.igphotovideo.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.velvotor.igphotovideo.ContentShow.ShowPicture;
import com.velvotor.igphotovideo.FileManager.FileObject;
import com.velvotor.igphotovideo.IAdapterToActivity;
import com.velvotor.igphotovideo.MainActivity;
import com.velvotor.igphotovideo.R;
import com.velvotor.igphotovideo.VideoListActivity;
import com.velvotor.igphotovideo.databases.UserDatabaseHelper;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;
import com.velvotor.igphotovideo.mAPp;
import com.velvotor.igphotovideo.models.dataModel;
import com.velvotor.igphotovideo.roundimage.CircleImage;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Item count comes from allFileObj while view types come from dataModel, so the two lists must
 * keep the same length and order for positions to line up.
 */
public class MGridImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Files matched to records by setCount, plus any ad objects inserted after an ad loads; index
     * i here belongs with index i of dataModel.
     */
    public ArrayList<Object> allFileObj = new ArrayList<>();
    /**
     * Activity used for inflating, Glide, intents and the database helper; the delete option
     * further requires it to be a MainActivity.
     */
    public Activity mContext;
    /**
     * When not empty, the play icon is shown at the start of a bind, though the file-type check
     * later in the same bind sets it again.
     */
    public String className = "";
    public IAdapterToActivity listener;
    /**
     * True while row taps toggle checks instead of opening a viewer.
     */
    public boolean isSelectable = false;
    /**
     * Count of checked entries, moved by one on each selection tap and reset to zero by setCount,
     * allChecked, deSelectAll and resetAll.
     */
    public int secilenSize = 0;
    /**
     * Post records in display order; after an ad loads it also holds Ad objects, which
     * getItemViewType uses to tell rows apart.
     */
    ArrayList<Object> dataModel = new ArrayList<>();
    /**
     * File name to file entry, filled by setCount and trimmed by clickRemoveFile when a file is
     * deleted.
     */
    private TreeMap<String, FileObject> controlMap = new TreeMap<>();
    private String TAG = "msg";
    /**
     * Static, so it is shared by every caller of showToast across adapter instances.
     */
    private static Toast toast;
    /**
     * Starts true and is cleared at the first ad load error.
     */
    boolean isFailed = true;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates a row for POST
     * alone.
     */
    private static final int POST = 0;
    private static final int NATIVE_AD = 1;
    private static final int StartApp_NATIVE_AD = 2;

    /**
     * Copies the records into dataModel; allFileObj stays empty, so getItemCount is zero until
     * setCount runs.
     */
    public MGridImagesAdapter(Activity activity, ArrayList<dataModel> al) {
        this.mContext = activity;
        dataModel.addAll(al);
    }

    /**
     * Cancels any toast still on screen first, so quick repeated calls replace the message instead
     * of queueing several.
     */
    public static void showToast(Context context, String string) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void openInStore(Context ctx, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Decides by the object at the position in dataModel: a record is POST, an Ad is NATIVE_AD,
     * anything else gets -1, which onBindViewHolder leaves unbound.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = dataModel.get(position);
        if (recyclerViewItem instanceof dataModel) {
            return POST;
        }
        if (recyclerViewItem instanceof Ad) {
            return NATIVE_AD;
        }
        return -1;
    }

    /**
     * Must be called before setSelectable, deSelectAll, allChecked, clickRemoveFile or a selection
     * tap, since each of these calls the listener.
     */
    public void setListener(IAdapterToActivity listener) {
        this.listener = listener;
    }

    /**
     * NATIVE_AD and StartApp_NATIVE_AD fall through their empty cases to the null return; only
     * POST inflates single_row_layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;

        switch (viewType) {
            case POST:
                view = inflater.inflate(R.layout.single_row_layout, viewGroup, false);
                ViewHolder mViewHolder = new ViewHolder(view);
                return mViewHolder;

            case NATIVE_AD:

            case StartApp_NATIVE_AD:
        }
        return null;
    }

    /**
     * Binds a POST row from the record and the file entry at the same position. The listeners are
     * attached on each bind and read image_holder.position when tapped, which is set further down
     * in this bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case POST:
                final ViewHolder image_holder = (ViewHolder) viewHolder;

                final dataModel privateImageModel = (dataModel) dataModel.get(position);

                if (!className.isEmpty())
                    image_holder.rowImagePlayIcon.setVisibility(View.VISIBLE);
                else image_holder.rowImagePlayIcon.setVisibility(View.GONE);

                image_holder.img_option.setVisibility(View.GONE);

                image_holder.card_item_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("onclick", "imageclick");

                        // In selection mode the tap flips the entry's isChecked and its overlay,
                        // moves secilenSize by one and reports the count plus whether it equals
                        // the list size; checking the third of three entries reports (3, true).
                        if (isSelectable) {
                            if (!((FileObject) allFileObj.get(image_holder.position)).isChecked) {
                                image_holder.rowSelected.setVisibility(View.VISIBLE);
                                ((FileObject) allFileObj.get(image_holder.position)).isChecked = true;
                                secilenSize++;
                            } else {
                                image_holder.rowSelected.setVisibility(View.GONE);
                                ((FileObject) allFileObj.get(image_holder.position)).isChecked = false;
                                secilenSize--;
                            }
                            listener.selectCountText(secilenSize, secilenSize == allFileObj.size());
                        } else {

                            // Outside selection mode the record's file name picks the screen: a
                            // name isImageFile rejects, including one of unknown type, opens
                            // VideoListActivity, and an image opens ShowPicture, each given the
                            // post id.
                            String MediaId = privateImageModel.getPostId();
                            if (!isImageFile(privateImageModel.getFilePath())) {
                                IntentFb(VideoListActivity.class, MediaId);
                            } else IntentFb(ShowPicture.class, MediaId);
                        }
                    }
                });

                image_holder.img_option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the icon's on-screen position so the popup can be placed beside
                        // it.
                        FileObject fo = (FileObject) allFileObj.get(image_holder.position);
                        int[] loc = new int[2];
                        image_holder.img_option.getLocationOnScreen(loc);
                        Point point = new Point();
                        point.x = loc[0];
                        point.y = loc[1];
                        showStatusPopup(point, fo, image_holder);
                    }
                });

                // Shows the stacked-media marker when the post has more than one item; any
                // exception here is swallowed so the rest of the bind still runs.
                try {
                    if (privateImageModel.getDataModelImages().size() > 1) {
                        image_holder.img_multiple_media.setVisibility(View.VISIBLE);
                    } else {
                        image_holder.img_multiple_media.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                }
                try {
                    // Stored on the holder so the click listeners find the current position when
                    // tapped.
                    image_holder.position = position;
                    // allFileObj must have an entry at this position; if it is shorter, the
                    // exception skips the rest of this bind and only prints a trace.
                    FileObject fo = (FileObject) allFileObj.get(position);
                    image_holder.txt_filename.setText(privateImageModel.getFullName());
                    // txt_filepath is filled with the caption; the popup's hashtag and caption
                    // options copy from this view.
                    image_holder.txt_filepath.setText(privateImageModel.getCaption());
                    image_holder.txt_location.setText(privateImageModel.getLocation());

                    // Both listener methods return false, so Glide still places the loaded image
                    // or error itself.
                    Glide.with(mContext).load(privateImageModel.getProfilePic()).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                    }).into(image_holder.img_profile_image);
                    // Thumbnails are read from the folder under Pictures named after
                    // MainActivity.packageName, joined with the record's file name.
                    String ROOT_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MainActivity.packageName + "/";

                    // Decodes at 300 by 300 and center-crops, which keeps grid thumbnails small
                    // whatever the source size.
                    Glide.with(mContext).load(ROOT_PATH + privateImageModel.getFilePath()).apply(new RequestOptions().override(300, 300)).centerCrop().into(image_holder.rowImage);
                    // Restores the check overlay from the file entry, since a recycled holder may
                    // still show a previous row's state.
                    if (fo.isChecked) {
                        image_holder.rowSelected.setVisibility(View.VISIBLE);
                    } else {
                        image_holder.rowSelected.setVisibility(View.GONE);
                    }
                    // This file-type check overrides the className-based icon setting at the top
                    // of the bind.
                    if (isImageFile(privateImageModel.getFilePath())) {
                        image_holder.rowImagePlayIcon.setVisibility(View.GONE);
                    } else {
                        image_holder.rowImagePlayIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Goes by the name's extension alone through the platform's name-to-type table; a name whose
     * type is unknown gives null and so false. For example photo.jpg maps to image/jpeg and
     * returns true.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Counts allFileObj, not dataModel, so records that setCount dropped are not shown.
     */
    @Override
    public int getItemCount() {
        return allFileObj.size();
    }

    /**
     * Leaves selection mode through setSelectable, which calls the listener, then unchecks every
     * entry, zeroes the count and redraws.
     */
    public void deSelectAll() {
        setSelectable(false);
        for (Object fo : allFileObj) {
            ((FileObject) fo).isChecked = false;
        }
        secilenSize = 0;
        this.notifyDataSetChanged();
    }

    /**
     * Sets every entry to ischecked and recounts from zero. With five entries, true reports (5,
     * true) and false reports (0, false); an empty list reports (0, true) since both sizes are
     * zero. A caught error skips the listener call and redraw.
     */
    public void allChecked(boolean ischecked) {
        try {
            secilenSize = 0;
            for (Object object : allFileObj) {
                FileObject fileObject = (FileObject) object;
                fileObject.isChecked = ischecked;
                if (ischecked) secilenSize++;
            }

            listener.selectCountText(secilenSize, secilenSize == allFileObj.size());
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    /**
     * Tells the listener before the flag changes; with no listener set this throws.
     */
    public void setSelectable(boolean select) {
        listener.selectEnableSelectable(select);
        this.isSelectable = select;
    }

    /**
     * Like deSelectAll, but sets isSelectable directly, so the listener is not told about leaving
     * selection mode.
     */
    public void resetAll() {

        try {
            secilenSize = 0;
            for (int i = 0; i < allFileObj.size(); i++) {
                FileObject fo = (FileObject) allFileObj.get(i);
                fo.isChecked = false;
            }
            isSelectable = false;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes checked files from storage and from the database, keeps the lists aligned, then
     * clears the selection.
     */
    public void clickRemoveFile() {

        try {
            // Walks from the end so removing index i does not shift entries still to be visited;
            // with checks at 1 and 3 of five entries, 3 is removed first and index 1 still points
            // at the right entry.
            for (int i = allFileObj.size() - 1; i >= 0; i--) {
                FileObject fileOBJ = (FileObject) allFileObj.get(i);
                if (fileOBJ.isChecked) {
                    boolean mDeleted = fileOBJ.file.delete();
                    if (mDeleted) {
                        // The database row is keyed by the file name alone, the text after the
                        // last slash of the absolute path.
                        UserDatabaseHelper userDatabaseHelper = new UserDatabaseHelper(mContext);
                        String FileName = fileOBJ.file.getAbsolutePath().substring(fileOBJ.file.getAbsolutePath().lastIndexOf("/") + 1);
                        userDatabaseHelper.deleteData(FileName);
                        notifyDataSetChanged();

                    }
                    Log.e("wwwwww", "silinmiş olması lazım " + mDeleted);
                    // Only files that were actually deleted leave the lists and the name map and
                    // are reported to the media scanner. A failed delete leaves its entry in
                    // place, and resetAll below unchecks it.
                    if (mDeleted) {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(fileOBJ.file));
                        mContext.sendBroadcast(intent);
                        // Removes at the same index from both lists, which keeps them aligned as
                        // setCount left them.
                        allFileObj.remove(i);
                        dataModel.remove(i);
                        controlMap.remove(fileOBJ.file.getName());
                    }
                }
            }

            // Runs after the loop whether or not anything was deleted; resetAll then unchecks what
            // remains and leaves selection mode.
            listener.resetTopLayout();

            resetAll();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares all checked files in one send-multiple intent through FileProvider content URIs.
     */
    public void clickShareButton() {
        try {

            ArrayList<Uri> files = new ArrayList<Uri>();
            // PNG is declared for pictures alone; a video among them makes the type any file.
            String type = "image/png";

            for (Object object : allFileObj) {
                FileObject o = (FileObject) object;
                if (o.isChecked) {
                    File f = new File(o.file.getPath());
                    if (!isImageFile(f.getName())) type = "*/*";
                    // The authority is the package name plus .fileprovider; a file outside the
                    // provider's configured paths makes getUriForFile throw, and the catch then
                    // drops the whole share.
                    Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", f);
                    files.add(fileUri);
                }
            }
            // With nothing checked, the intent still starts, with an empty stream list.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType(type);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(shareIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds allFileObj and controlMap from the given files and drops records that have no file.
     */
    public void setCount(ArrayList<FileObject> al) {
        secilenSize = 0;
        allFileObj.clear();
        controlMap.clear();

        // Each record takes the file whose last path segment is its getFilePath, in the records'
        // order, so a row's record and file share one position. Files with no matching record are
        // left out, and so is a record with no file.
        for (int i = 0; i < dataModel.size(); i++) {
            // Size before this record's scan; if no file was added, the record is removed and i
            // steps back so the next record, now at i, is checked. Records a.jpg, b.mp4, c.jpg
            // against files c.jpg, a.jpg leave both lists as a.jpg then c.jpg.
            int matched = allFileObj.size();
            for (FileObject fo : al) {
                // Every file whose name matches is added, so two files of one name both join
                // allFileObj for the same record.
                String FileName = fo.file.getAbsolutePath().substring(fo.file.getAbsolutePath().lastIndexOf("/") + 1);
                if (FileName.equals(((dataModel) dataModel.get(i)).getFilePath())) {
                    allFileObj.add(fo);
                    controlMap.put(fo.file.getName(), fo);
                }
            }
            if (allFileObj.size() == matched) dataModel.remove(i--);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Opens the screen class c with the post id under the key MediaId, as a new task.
     */
    private void IntentFb(Class c, String MediaId) {
        Intent i = new Intent(mContext, c);
        i.putExtra("MediaId", MediaId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    /**
     * Shows the per-file options menu and wires each entry; each handler dismisses the popup after
     * its try block, so a caught failure still closes it.
     */
    private void showStatusPopup(Point point, final FileObject fileObject, final ViewHolder myViewHolder) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View popupView = layoutInflater.inflate(R.layout.popup_option_item, null);
        final PopupWindow changeStatusPopUp = new PopupWindow(mContext);
        changeStatusPopUp.setContentView(popupView);
        changeStatusPopUp.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setFocusable(true);
        changeStatusPopUp.setOutsideTouchable(true);
        // A background drawable is set so outside touches dismiss the popup on older platform
        // versions too.
        changeStatusPopUp.setBackgroundDrawable(new BitmapDrawable());
        // Offsets from the icon's screen point: an icon at (600, 400) puts the popup at (580,
        // 450).
        changeStatusPopUp.showAtLocation(popupView, Gravity.NO_GRAVITY, point.x - 20, point.y + 50);

        LinearLayout option_copyall = popupView.findViewById(R.id.option_copyall);
        LinearLayout option_hashtag = popupView.findViewById(R.id.option_hashtag);
        LinearLayout option_caption = popupView.findViewById(R.id.option_caption);
        LinearLayout option_repost = popupView.findViewById(R.id.option_repost);
        LinearLayout option_instagram = popupView.findViewById(R.id.option_instagram);
        LinearLayout option_share = popupView.findViewById(R.id.option_share);
        LinearLayout option_delete = popupView.findViewById(R.id.option_delete);

        option_copyall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Text is read from the holder's views at tap time, so it reflects whatever
                    // row the holder shows then.
                    ClipData clip = ClipData.newPlainText("imagecaption", "Name: " + myViewHolder.txt_filename.getText().toString() + " Hashtag: " + myViewHolder.txt_filepath.getText().toString() + " Location: " + myViewHolder.txt_location.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "Copy All Data", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeStatusPopUp.dismiss();
            }
        });

        option_hashtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the txt_filepath text with a Hashtag prefix.
                    ClipData clip = ClipData.newPlainText("imagecaption", " Hashtag: " + myViewHolder.txt_filepath.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "Copy #Hashtag", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeStatusPopUp.dismiss();
            }
        });

        option_caption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("imagecaption", myViewHolder.txt_filepath.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "Copy Caption", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeStatusPopUp.dismiss();
            }
        });

        option_repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Image or video is chosen by the file's extension, and the send is limited to
                    // package com.instagram.android; if nothing there takes it, startActivity
                    // throws and the message goes to mAPp.setLog.
                    if (isImageFile(fileObject.file.getAbsolutePath())) {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("image/*");

                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file));

                        shareIntent.putExtra(Intent.EXTRA_TEXT, myViewHolder.txt_filepath.getText().toString());

                        shareIntent.setPackage("com.instagram.android");

                        mContext.startActivity(shareIntent);

                    } else {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("video/*");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, myViewHolder.txt_filepath.getText().toString());
                        shareIntent.setPackage("com.instagram.android");

                        mContext.startActivity(shareIntent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    mAPp.setLog(e.getMessage());

                }

                changeStatusPopUp.dismiss();
            }
        });

        option_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getLaunchIntentForPackage gives null when the package is not installed, and
                    // starting with it throws; the catch shows a toast and opens the store page.
                    mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(mContext, "Install Instagram first");
                    openInStore(mContext, "com.instagram.android");
                }
                changeStatusPopUp.dismiss();
            }
        });

        option_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same image-or-video choice as repost, but through the system chooser with no
                    // package limit.
                    if (isImageFile(fileObject.file.getAbsolutePath())) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, myViewHolder.txt_filepath.getText().toString());
                        mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } else {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, myViewHolder.txt_filepath.getText().toString());
                        mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                changeStatusPopUp.dismiss();
            }
        });


        option_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The adapter's activity is cast to MainActivity; with any other activity the
                    // cast throws, the catch prints it and no dialog is shown.
                    RemoveMediaDialog mRemoveDialog = new RemoveMediaDialog((MainActivity) mContext, fileObject.file);
                    mRemoveDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeStatusPopUp.dismiss();
            }
        });
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int GetAllData() {
        return allFileObj.size();
    }

    /**
     * Loads a native ad using the placement id stored under PreferenceUtils.FB_NATIVE_ID and, once
     * it arrives, inserts the same Ad object into both lists.
     */
    private void displayFBNative(Context context) {
        NativeAd nativeAd = new NativeAd(context, PreferenceUtils.getString(context, PreferenceUtils.FB_NATIVE_ID));
        nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "!!! FB Native Ads onError " + adError.getErrorMessage());

                // Only the first error changes the flag; later errors just log.
                if (isFailed) {
                    isFailed = false;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Put the ad at the top and then after every ten items.
                try {
                    // An empty list gets no top ad, and the loop below then runs zero times.
                    if (dataModel.size() != 0) {
                        dataModel.add(0, ad);
                        allFileObj.add(0, ad);
                    }
                } catch (Exception e) {

                }
                // limit grows by eleven after each insert, counting the ad just added. With 25
                // records the top ad makes 26 entries, then ads land at 10 and 21; the bound
                // dataModel.size() / 10 is read again each pass and stops the loop there.
                int limit = 10;

                for (int i = 0; i < dataModel.size() / 10; i++) {
                    if (dataModel.size() > limit) {
                        dataModel.add(limit, ad);
                        allFileObj.add(limit, ad);
                        limit = limit + 10;
                        limit = limit + 1;
                    }
                }

                notifyDataSetChanged();
                Log.e(TAG, "!!! FB Native Ads onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Uses the position as the id, so an item's id changes when entries before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Confirmation dialog for deleting one file, opened from the options popup.
     */
    public class RemoveMediaDialog extends Dialog implements

            View.OnClickListener {
        public Button btn_main_restore_ok, btn_main_restore_cancel;
        File MediaFile;
        TextView txt_main_restore_description, txt_main_restore_title;

        UserDatabaseHelper userDatabaseHelper;
        public Activity c;

        /**
         * Keeps the activity for transitions and opens a database helper on it.
         */
        public RemoveMediaDialog(Activity a, File mediaFile) {
            super(a);
            this.c = a;
            MediaFile = mediaFile;
            userDatabaseHelper = new UserDatabaseHelper(c);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.remove_media_dialog);

            btn_main_restore_ok = findViewById(R.id.btn_main_restore_ok);
            btn_main_restore_cancel = findViewById(R.id.btn_main_restore_cancel);

            txt_main_restore_description = findViewById(R.id.txt_main_restore_description);
            txt_main_restore_title = findViewById(R.id.txt_main_restore_title);

            txt_main_restore_title.setText("Remove Item?");
            txt_main_restore_description.setText("Are you sure to remove?");


            btn_main_restore_ok.setOnClickListener(this);
            btn_main_restore_cancel.setOnClickListener(this);
            setCancelable(false);


        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btn_main_restore_cancel:
                    dismiss();
                    c.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    break;

                case R.id.btn_main_restore_ok:
                    if (MediaFile.exists()) {
                        MediaFile.delete();
                        String fileName = MediaFile.getAbsolutePath().substring(MediaFile.getAbsolutePath().lastIndexOf("/") + 1);
                        userDatabaseHelper.deleteData(fileName);
                        notifyDataSetChanged();
                    }
                    c.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Looks up the views of an inflated native ad row once so binding can reuse them.
     */
    private class NativeAdViewHolder extends RecyclerView.ViewHolder {

        MediaView adIconView;
        MediaView mediaView;
        TextView tvAdTitle;
        TextView tvAdBody;
        Button btnCTA;
        LinearLayout adChoicesContainer;
        TextView sponsorLabel;

        View container;

        NativeAdViewHolder(View view) {

            super(view);
            container = view;
            adIconView = view.findViewById(R.id.adIconView);
            tvAdTitle = view.findViewById(R.id.tvAdTitle);
            tvAdBody = view.findViewById(R.id.tvAdBody);
            btnCTA = view.findViewById(R.id.btnCTA);
            adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
            mediaView = view.findViewById(R.id.mediaView);
            sponsorLabel = view.findViewById(R.id.sponsored_label);
        }
    }

    /**
     * Holds the icon and call-to-action views of an inflated StartApp_NATIVE_AD row.
     */
    private class NativestartupAdViewHolder extends RecyclerView.ViewHolder {
        ImageView adIconView;
        TextView btnCTA;

        View container;

        NativestartupAdViewHolder(View view) {

            super(view);
            container = view;
            adIconView = view.findViewById(R.id.adIconView);
            btnCTA = view.findViewById(R.id.btnCTA);

        }
    }

    /**
     * Caches one post row's views; position stays -1 until the first bind sets it.
     */
    static class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        CardView card_item_row;
        TextView txt_filename, txt_filepath, txt_location, txt_caption;
        public CircleImage img_profile_image;
        public ImageView rowImage, rowSelected, img_option, rowImagePlayIcon, img_multiple_media;
        public RelativeLayout relative;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            position = -1;
            txt_filename = itemView.findViewById(R.id.txt_filename);
            txt_filepath = itemView.findViewById(R.id.txt_filepath);
            txt_location = itemView.findViewById(R.id.txt_location);
            txt_caption = itemView.findViewById(R.id.txt_caption);
            img_profile_image = itemView.findViewById(R.id.img_profile_image);
            img_multiple_media = itemView.findViewById(R.id.img_multiple_media);
            img_option = itemView.findViewById(R.id.img_option);
            rowImage = itemView.findViewById(R.id.rowImage);
            card_item_row = itemView.findViewById(R.id.card_item_row);
            relative = itemView.findViewById(R.id.Relative);
            rowSelected = itemView.findViewById(R.id.rowSelected);
            rowImagePlayIcon = itemView.findViewById(R.id.rowImagePlayIcon);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
