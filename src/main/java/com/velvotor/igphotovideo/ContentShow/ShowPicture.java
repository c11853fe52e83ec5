/*
 * Lists the picture files stored for the post whose media id arrives in the intent, in a
 * two-column grid. onCreate reads the database rows once and keeps those whose file name passes
 * MGridImagesAdapter.isImageFile. It turns each kept row into a dataModelTemp whose path is
 * already absolute. The inner PictureAdapter then reads that list by position and hands the path
 * of a tapped cell to FullScreenImageActivity. The list is filled before the adapter is attached,
 * so no change notification is needed.
 */
package com.velvotor.igphotovideo.ContentShow;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvotor.igphotovideo.FullScreenImageActivity;
import com.velvotor.igphotovideo.MainActivity;
import com.velvotor.igphotovideo.R;
import com.velvotor.igphotovideo.adapters.MGridImagesAdapter;
import com.velvotor.igphotovideo.databases.UserDatabaseHelper;
import com.velvotor.igphotovideo.models.dataModelTemp;

import java.util.ArrayList;

/**
 * The stored pictures of one post (extra "MediaId"); a tap opens one in FullScreenImageActivity.
 */
public class ShowPicture extends AppCompatActivity {

    /**
     * Built when the activity object is created, before onCreate. The trailing "/" lets a stored
     * file name be appended directly: "a.jpg" becomes the public Pictures folder followed by
     * "/IGPhotoVideo/a.jpg".
     */
    String Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MainActivity.packageName + "/";
    RecyclerView rc_picture_list;
    /**
     * Holds only image rows; video rows of the same post are skipped.
     */
    ArrayList<dataModelTemp> dataModelTemps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_picture);

        findViewById(R.id.img_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Cursor cursor = new UserDatabaseHelper(this).SearchAllData(getIntent().getStringExtra("MediaId"));
        while (cursor.moveToNext()) {
            // Column 5 holds the bare file name. Columns 0 to 8 go to the constructor in its
            // parameter order.
            if (MGridImagesAdapter.isImageFile(cursor.getString(5))) {
                dataModelTemps.add(new dataModelTemp(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), Path + cursor.getString(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8)));
            }
        }
        // Closed once all rows are read; the models keep plain strings, not the cursor.
        cursor.close();

        rc_picture_list = findViewById(R.id.rc_picture_list);
        rc_picture_list.setLayoutManager(new GridLayoutManager(this, 2));
        rc_picture_list.setAdapter(new PictureAdapter());
    }

    class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ShowPicture.this).inflate(R.layout.picture_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below can use this cell's path. A recycled holder gets a
            // new listener on each bind.
            final String filePath = dataModelTemps.get(position).getFilePath();
            Glide.with(ShowPicture.this).load(filePath).into(holder.img_picture);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShowPicture.this, FullScreenImageActivity.class);
                    // The absolute path built in onCreate, not the stored name.
                    intent.putExtra("image", filePath);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataModelTemps.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_picture;

            ViewHolder(View itemView) {
                super(itemView);
                img_picture = itemView.findViewById(R.id.img_picture);
            }
        }
    }
}
