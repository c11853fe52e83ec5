/*
 * Shows saved posts as a grid of cards in a RecyclerView, pairing each post record from the
 * constructor with a media file on disk. setCount must run after construction: it fills allFileObj
 * from the given files in the same order as the post records and drops records that have no file,
 * so index i in both lists is the same post. Tapping a card opens a picture or video screen with
 * the post id. A long press switches to selection mode, where taps toggle FileObject.isChecked and
 * the count is reported to the IAdapterToActivity listener. Batch delete and share act on the
 * checked files, and each card's option button opens a popup that copies text, reposts, shares or
 * deletes one file.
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
import com.velvotor.igphotovideo.ContentShow.ShowPicture;
import com.velvotor.igphotovideo.FileManager.FileObject;
import com.velvotor.igphotovideo.IAdapterToActivity;
import com.velvotor.igphotovideo.MainActivity;
import com.velvotor.igphotovideo.R;
import com.velvotor.igphotovideo.VideoListActivity;
import com.velvotor.igphotovideo.adsData.FbPreLoadAds;
import com.velvotor.igphotovideo.adsData.NoActivityPreLoadAds;
import com.velvotor.igphotovideo.databases.UserDatabaseHelper;
import com.velvotor.igphotovideo.inapp.PreferenceUtils;
import com.velvotor.igphotovideo.mAPp;
import com.velvotor.igphotovideo.models.dataModel;
import com.velvotor.igphotovideo.roundimage.CircleImage;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.TreeMap;

public class MGridVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One FileObject per shown row, filled by setCount in dataModel's order. getItemCount uses its
     * size, so the grid is empty until setCount runs.
     */
    public ArrayList<Object> allFileObj = new ArrayList<>();
    public String className = "";
    /**
     * While true, a card tap toggles its check mark instead of opening a viewer.
     */
    public boolean isSelectable = false;
    /**
     * Number of checked rows. Taps, allChecked, deSelectAll, resetAll and setCount keep it in step
     * with the isChecked flags.
     */
    public int secilenSize = 0;
    public ArrayList<FileObject> arrayListtemp = new ArrayList<>();
    /**
     * Maps a file name to its FileObject for the rows now shown. setCount rebuilds it and
     * clickRemoveFile drops deleted names.
     */
    private TreeMap<String, FileObject> controlMap = new TreeMap<>();
    public IAdapterToActivity listener;
    public Activity mContext;
    /**
     * Static, so one toast is shared by every instance and showToast can cancel the one still on
     * screen.
     */
    private static Toast toast;
    private String TAG = "msg";
    /**
     * Post records, one per row in the same order as allFileObj. In expressions the name dataModel
     * means this field; in casts and instanceof it means the model class.
     */
    ArrayList<Object> dataModel=new ArrayList<Object>();
    private FbPreLoadAds preLoadAds;
    private NoActivityPreLoadAds noActivityPreLoadAds;
    boolean isFailed=false;
    /**
     * View type codes. getItemViewType returns POST or NATIVE_AD, and -1 for anything else.
     */
    private static final int POST = 0;
    private static final int NATIVE_AD = 1;
    private static final int StartApp_NATIVE_AD = 2;

    /**
     * addAll copies the references into this adapter's own list, so later changes to the caller's
     * list do not reach the grid. Rows appear only after setCount.
     */
    public MGridVideosAdapter(Activity mContext, ArrayList<dataModel> list) {
        this.mContext = mContext;

        dataModel.addAll(list);

    }

    /**
     * Cancelling first makes quick repeated calls replace the message instead of queueing several
     * toasts.
     */
    public static void showToast(Context context, String message) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Tries the store app's market URI first. If no app handles it, ActivityNotFoundException
     * leads to the same page opened as a web URL.
     */
    public static void openInStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The position indexes dataModel, while getItemCount counts allFileObj, so both lists must
        // be the same length. setCount and clickRemoveFile keep them that way.
        Object o = dataModel.get(position);

        if (o instanceof dataModel) {

                return POST;


        }
        else  if (o instanceof Ad) {

            return NATIVE_AD;

        }else{
            return -1 ;
        }
    }


    public void setListener(IAdapterToActivity listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
       RecyclerView.ViewHolder holder=null;
        // Only POST rows get a holder.
        if (viewType==POST) {
            View view = inflater.inflate(R.layout.single_row_layout, parent, false);

           holder = new ViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only POST rows are bound.
        if (getItemViewType(position) == POST) {

        // The cast holds because onCreateViewHolder builds a ViewHolder for every POST row.
        final ViewHolder myViewHolder = (ViewHolder) holder;
            final dataModel privateImageModel = (dataModel) dataModel.get(position);
        // This only sets a first state. The file-type check at the end of binding sets the play
        // icon again, and that value is the one shown.
        if (!className.isEmpty()) {
            myViewHolder.rowImagePlayIcon.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.rowImagePlayIcon.setVisibility(View.GONE);
        }
        // Entering selection mode returns false, so the long press is not consumed and the click
        // that follows on release also runs. Because isSelectable is now true, that click checks
        // the pressed card.
        myViewHolder.card_item_row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setSelectable(true);
                return false;
            }
        });
            myViewHolder.img_option.setVisibility(View.VISIBLE);
        myViewHolder.card_item_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onclick", "imageclick");
                if (isSelectable) {
                    // Reads the holder's position field at click time; binding sets it to the row
                    // this holder now shows.
                    if (!((FileObject) allFileObj.get(myViewHolder.position)).isChecked) {
                        myViewHolder.rowSelected.setVisibility(View.VISIBLE);
                        ((FileObject) allFileObj.get(myViewHolder.position)).isChecked = true;
                        secilenSize++;
                    } else {
                        myViewHolder.rowSelected.setVisibility(View.GONE);
                        ((FileObject) allFileObj.get(myViewHolder.position)).isChecked = false;
                        secilenSize--;
                    }
                    // The second argument tells whether every row is checked, e.g. 3 checked out
                    // of 3 rows gives true.
                    listener.selectCountText(secilenSize, secilenSize == allFileObj.size());
                    return;
                }

                // Outside selection mode, the file's extension picks the screen: a non-image name
                // opens VideoListActivity, an image name opens ShowPicture, both keyed by the post
                // id.
                String mediaId = privateImageModel.getPostId();

                if (!isImageFile(privateImageModel.getFilePath())) {
                    IntentAdMob(VideoListActivity.class, mediaId);

                } else {
                    IntentAdMob(ShowPicture.class, mediaId);


                }


            }

        });
            myViewHolder.img_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is placed from the option button's on-screen coordinates, so it
                    // opens beside the tapped card.
                    FileObject fileObject = (FileObject) allFileObj.get(myViewHolder.position);
                    int[] location = new int[2];
                    myViewHolder.img_option.getLocationOnScreen(location);
                    Point p = new Point();
                    p.x = location[0];
                    p.y = location[1];
                    showStatusPopup(p, fileObject, myViewHolder);
                }
            });
            try {
                // The multiple-media badge shows when the post has more than one image. Any
                // exception here leaves the badge as the recycled view had it.
                if(privateImageModel.getDataModelImages().size()>1){
                    myViewHolder.img_multiple_media.setVisibility(View.VISIBLE);

                } else {
                    myViewHolder.img_multiple_media.setVisibility(View.GONE);
                }
            }catch (Exception e){
            }


        // Stored here so the click handlers above read the current row when they run later.
        myViewHolder.position = position;
        // Same index as the post record because setCount builds allFileObj in dataModel's order.
        final FileObject fileObject = (FileObject) allFileObj.get(position);


            myViewHolder.txt_filename.setText(privateImageModel.getFullName());
            myViewHolder.txt_filepath.setText(privateImageModel.getCaption());
            myViewHolder.txt_location.setText(privateImageModel.getLocation());
            // Both callbacks return false, so Glide still sets the result or failure drawable on
            // the target itself.
            Glide.with(mContext)
                    .load(privateImageModel.getProfilePic())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into( myViewHolder.img_profile_image);

            // Only the file name is stored in dataModel. The file itself is looked up under
            // Pictures/<packageName>/ on external storage.
            String folderName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/" + MainActivity.packageName + "/";
        // Loads the media file and decodes it at 300 by 300, center-cropped to fill the cell.
        Glide.with(mContext)
                .load(folderName + privateImageModel.getFilePath())
                .apply(new RequestOptions().override(300, 300))
                .centerCrop()

                .into(myViewHolder.rowImage);


        // Recycled views keep the last overlay state, so it is set from the file's flag on every
        // bind.
        if (fileObject.isChecked) {
            myViewHolder.rowSelected.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.rowSelected.setVisibility(View.GONE);
        }

        // Decided by the file name alone: an image extension hides the play icon, and any other
        // name shows it.
        if (isImageFile(privateImageModel.getFilePath())) {
            myViewHolder.rowImagePlayIcon.setVisibility(View.GONE);

        }else{
            myViewHolder.rowImagePlayIcon.setVisibility(View.VISIBLE);

        }
        }

    }

    /**
     * Uses only the extension to guess the MIME type. "a.jpg" gives image/jpeg and true; "a.mp4"
     * gives false. An unknown extension yields null and false, so it is handled like a video.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    @Override
    public int getItemCount() {
        return allFileObj.size();
    }

    /**
     * Leaves selection mode through setSelectable, so the listener hears of it, then clears every
     * check and redraws.
     */
    public void deSelectAll() {
        setSelectable(false);
        for (Object fileObject : allFileObj) {
            ((FileObject) fileObject).isChecked = false;
        }
        secilenSize = 0;
        notifyDataSetChanged();
    }

    /**
     * With true, the count ends equal to the row count; with false, it ends at zero. If the
     * listener call throws, the exception is printed and the redraw is skipped.
     */
    public void allChecked(boolean isChecked) {
        try {
            secilenSize = 0;
            for (Object fileObject : allFileObj) {
                ((FileObject) fileObject).isChecked = isChecked;
                if (isChecked) {
                    secilenSize++;
                }
            }
            listener.selectCountText(secilenSize, secilenSize == allFileObj.size());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    /**
     * The listener is called before the field changes, so setListener must run before any long
     * press, deSelectAll or allChecked.
     */
    public void setSelectable(boolean isSelectable) {
        listener.selectEnableSelectable(isSelectable);
        this.isSelectable = isSelectable;
    }

    /**
     * Unlike deSelectAll, this writes isSelectable directly, so the listener is not told that
     * selection mode ended.
     */
    public void resetAll() {
        try {
            secilenSize = 0;
            for (Object fileObject : allFileObj) {
                ((FileObject) fileObject).isChecked = false;
            }
            isSelectable = false;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks from the end so removing index i does not shift the indexes still to be visited. A
     * deleted file leaves allFileObj and dataModel at the same index, keeping them aligned. A file
     * whose delete fails stays in the lists, and resetAll clears its check.
     */
    public void clickRemoveFile() {
        try {
            for (int i = allFileObj.size() - 1; i >= 0; i--) {
                FileObject fileObject = ((FileObject) allFileObj.get(i));
                if (fileObject.isChecked) {
                    boolean isDelete = fileObject.file.delete();
                    if (isDelete) {
                        UserDatabaseHelper userDatabaseHelper = new UserDatabaseHelper(mContext);

                        // The database key is the text after the last slash, e.g.
                        // ".../Pictures/pkg/a.mp4" gives "a.mp4".
                        String fileName = fileObject.file.getAbsolutePath()
                            .substring(fileObject.file.getAbsolutePath().lastIndexOf("/") + 1);
                        userDatabaseHelper.deleteData(fileName);
                        // This redraw comes before the row leaves the lists; the resetAll call
                        // after the loop redraws once the lists are updated.
                        notifyDataSetChanged();

                    }
                    Log.e("wwwwww", "silinmiş olması lazım " + isDelete);
                    if (isDelete) {
                        // The media-scan broadcast for the deleted path lets other apps' media
                        // listings drop the file.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(fileObject.file));
                        mContext.sendBroadcast(intent);
                        allFileObj.remove(i);
                        dataModel.remove(i);
                        controlMap.remove(fileObject.file.getName());
                    }
                }
            }
            // Asks the activity to reset its top bar, then resetAll clears the checks, the count
            // and selection mode.
            listener.resetTopLayout();
            resetAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every checked file in one ACTION_SEND_MULTIPLE intent without a chooser. If nothing is
     * checked, the URI list is empty but the intent is still sent.
     */
    public void clickShareButton() {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            // PNG is declared for pictures alone; a video among them makes the type any file.
            String type = "image/png";
            for (Object object : allFileObj) {
                FileObject fileObject = (FileObject) object;
                if (fileObject.isChecked) {
                    if (!isImageFile(fileObject.file.getName())) type = "*/*";
                    // The authority is the app package plus ".fileprovider", which has to match
                    // the FileProvider the app declares, or getUriForFile throws and the share is
                    // abandoned.
                    uris.add(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(fileObject.file.getPath())));
                }
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType(type);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);


            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each dataModel entry takes the file whose name is its file path, in dataModel's order, so
     * both lists line up. Files with no matching entry are left out, and so is an entry with no
     * file.
     */
    public void setCount(ArrayList<FileObject> arrayListtemp) {
        // Runs in time proportional to records times files. Example: records [a.jpg, b.mp4, c.jpg]
        // and files {c.jpg, a.jpg} give allFileObj [a.jpg, c.jpg] and records [a.jpg, c.jpg].
        this.arrayListtemp = arrayListtemp;
        secilenSize = 0;
        allFileObj.clear();
        controlMap.clear();
        for (int i = 0; i < dataModel.size(); i++) {
            // Remembers the list size so the code can tell whether this record found any file.
            int matched = allFileObj.size();
            for (FileObject fileObject : arrayListtemp) {

            String fileName = fileObject.file.getAbsolutePath()
                    .substring(fileObject.file.getAbsolutePath().lastIndexOf("/") + 1);

                    // A file name that appears twice in the given list adds both files for this
                    // one record, and controlMap keeps the later one.
                    if (fileName.equals(((dataModel) dataModel.get(i)).getFilePath())) {

                    allFileObj.add(fileObject);
                    controlMap.put(fileObject.file.getName(), fileObject);
                }

            }
            // With no match, the record is removed and i is stepped back, so the record that slid
            // into index i is checked next.
            if (allFileObj.size() == matched) dataModel.remove(i--);

        }
        notifyDataSetChanged();
    }

    /**
     * Builds the viewer intent with the post id as the "MediaId" extra.
     */
    private void IntentAdMob(final Class intentClass, String s) {
        final Intent intent = new Intent(mContext, intentClass);
        intent.putExtra("MediaId", s);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If the "purchased" preference is false or missing, the intent goes to the ad helper
        // along with a listener that only logs; otherwise the screen starts at once.
        if (!PreferenceUtils.getBoolean(mContext, "purchased", false)) {
            preLoadAds = new FbPreLoadAds();

            preLoadAds.ShowIntertistialWithIntentAds(mContext, intent, new FbPreLoadAds.OnIntertistialAdsListner() {


                @Override
                public void onAdsDismissed() {
                    Log.w(TAG, "Interstitial ad dismissed.");


                }

                @Override
                public void onAdsLoaded() {
                    Log.w(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onAdsFailedToLoad(int error) {
                    Log.e(TAG, "Interstitial ad failed to load: " + error);

                }

                @Override
                public void onAllEmpty() {
                    Log.e(TAG, "Interstitial ad failed to load!");


                }

                @Override
                public void onAdClicked() {
                    Log.w(TAG, "Interstitial ad clicked!");

                }

                @Override
                public void onLoggingImpression() {
                    Log.w(TAG, "Interstitial ad impression logged!");


                }
            });

        } else {
            mContext.startActivity(intent);
        }
    }


    // Binding data in the popup window

    private void showStatusPopup(Point p, final FileObject fileObject, final ViewHolder viewHolder) {

        // Inflate the popup layout
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because a PopupWindow supplies its own container.
        View layout = layoutInflater.inflate(R.layout.popup_option_item, null);

        // Creating the PopupWindow
        final PopupWindow changeStatusPopUp = new PopupWindow(mContext);
        changeStatusPopUp.setContentView(layout);
        changeStatusPopUp.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setFocusable(true);
        changeStatusPopUp.setOutsideTouchable(true);

        // Some offset to align the popup a bit to the left, and a bit down, relative to button's position.
        int OFFSET_X = -20;
        int OFFSET_Y = 40;

        //Clear the default translucent background. A non-null background is also what lets
        // outside touches and Back dismiss the popup on older platform versions.
        changeStatusPopUp.setBackgroundDrawable(new BitmapDrawable());

        // Displaying the popup at the specified location, + offsets.
        changeStatusPopUp.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

        // The listeners are attached after the popup is shown; this works because clicks are
        // delivered later on the same main thread.
        LinearLayout option_copyall = layout.findViewById(R.id.option_copyall);
        LinearLayout option_hashtag = layout.findViewById(R.id.option_hashtag);
        LinearLayout option_caption = layout.findViewById(R.id.option_caption);
        LinearLayout option_repost = layout.findViewById(R.id.option_repost);
        LinearLayout option_instagram = layout.findViewById(R.id.option_instagram);
        LinearLayout option_share = layout.findViewById(R.id.option_share);
        LinearLayout option_delete = layout.findViewById(R.id.option_delete);

        option_copyall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // txt_filepath holds the post caption, set during binding, so "Hashtag" here
                    // labels the caption text.
                    ClipData clip = ClipData.newPlainText("imagecaption", "Name: " + viewHolder.txt_filename.getText().toString() + " Hashtag: " + viewHolder.txt_filepath.getText().toString() + " Location: " + viewHolder.txt_location.getText().toString());
                    clipboardManager.setPrimaryClip(clip);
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
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the caption with a " Hashtag: " prefix; the caption option below
                    // copies it bare.
                    ClipData clip = ClipData.newPlainText("imagecaption", " Hashtag: " + viewHolder.txt_filepath.getText().toString());
                    clipboardManager.setPrimaryClip(clip);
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
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("imagecaption", viewHolder.txt_filepath.getText().toString());
                    clipboardManager.setPrimaryClip(clip);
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


                    // Sends only to the package set by setPackage, with no chooser, as an image or
                    // video type chosen by extension. If that app is missing, startActivity
                    // throws, and the catch logs the message and closes the popup.
                    if (isImageFile(fileObject.file.getAbsolutePath())) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri photoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file);
                        share.putExtra(Intent.EXTRA_STREAM, photoURI);
                        share.putExtra(Intent.EXTRA_TEXT, viewHolder.txt_filepath.getText().toString());
                        share.setPackage("com.instagram.android");
                        mContext.startActivity(share);

                    } else {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri videoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file);
                        share.putExtra(Intent.EXTRA_STREAM, videoURI);
                        share.putExtra(Intent.EXTRA_TEXT, viewHolder.txt_filepath.getText().toString());
                        share.setPackage("com.instagram.android");
                        mContext.startActivity(share);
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
                    // getLaunchIntentForPackage returns null when the package is not installed.
                    // startActivity then throws, and the catch shows a toast and opens the store
                    // page.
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

                    // Same payload as repost, but a chooser lets the user pick any app that
                    // accepts the type.
                    if (isImageFile(fileObject.file.getAbsolutePath())) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        );
                        share.setType("image/*");
                        Uri photoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file);
                        share.putExtra(Intent.EXTRA_STREAM, photoURI);
                        share.putExtra(Intent.EXTRA_TEXT, viewHolder.txt_filepath.getText().toString());
                        mContext.startActivity(Intent.createChooser(share, "Share via"));
                    } else {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share.setType("video/*");
                        Uri videoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileObject.file);
                        share.putExtra(Intent.EXTRA_STREAM, videoURI);
                        share.putExtra(Intent.EXTRA_TEXT, viewHolder.txt_filepath.getText().toString());
                        mContext.startActivity(Intent.createChooser(share, "Share via"));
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



                                // mContext has to be a MainActivity; otherwise the cast throws,
                                // the exception is printed, and the popup still closes.
                                new RemoveMediaDialog((MainActivity) mContext, fileObject.file).show();
                            } catch (Exception e){
                                e.printStackTrace();
                }

                changeStatusPopUp.dismiss();
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows its position rather than a given post.
        return position;
    }

    /**
     * Caches the card's child views. position starts at -1 and is set on each bind so the click
     * handlers can find the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_filename, txt_filepath, txt_location;
        public int position = -1;
        public CircleImage img_profile_image;
        public ImageView img_multiple_media, img_option, rowImage;
        public RelativeLayout relative;
        public ImageView rowSelected;
        public ImageView rowImagePlayIcon;
        CardView card_item_row;
        public ViewHolder(View itemView) {
            super(itemView);
            txt_filename = itemView.findViewById(R.id.txt_filename);
            txt_filepath = itemView.findViewById(R.id.txt_filepath);
            txt_location = itemView.findViewById(R.id.txt_location);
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
    /**
     * Confirms the deletion of one file from the popup. On OK it deletes the file, removes the
     * database row keyed by its name, and asks MainActivity to reload.
     */
    public class RemoveMediaDialog extends Dialog implements View.OnClickListener {

        File MediaFile;
         UserDatabaseHelper userDatabaseHelper;
        public Activity c;
        public Button btn_main_restore_ok, btn_main_restore_cancel;
        TextView txt_main_restore_description;
        TextView txt_main_restore_title;


        public RemoveMediaDialog(Activity c, File file) {
            super(c);
            this.c = c;
            this.MediaFile = file;
            userDatabaseHelper=new UserDatabaseHelper(this.c);



        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            // Must come before setContentView; the platform rejects window feature requests once
            // content has been added.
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
            // Back presses and outside touches do not close the dialog; only the two buttons do.
            setCancelable(false);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_main_restore_ok:
                    // If the file is already gone, nothing is deleted or reloaded, and the dialog
                    // still closes.
                    if (MediaFile.exists()) {
                        // The result of delete is not checked; the database row is removed and the
                        // grid reloads either way.
                        MediaFile.delete();

                        String fileName = MediaFile.getAbsolutePath().substring(MediaFile.getAbsolutePath().lastIndexOf("/") + 1);

                        userDatabaseHelper.deleteData(fileName);
                        // The grid's lists still hold the file: rebuild them.
                        ((MainActivity) c).RefreshData();
                    }

                    c.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    dismiss();
                    break;
                case R.id.btn_main_restore_cancel:
                    dismiss();
                    c.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    break;

                default:
                    break;
            }
        }
    }
}
