/*
 * Shows a post's stored items as thumbnails and opens a tapped one in an outside video player.
 * Each bind loads a thumbnail from the file with Glide. It also sets a click listener that turns
 * the file into a content URI and sends an ACTION_VIEW intent with read access.
 */
package com.velvotor.igphotovideo.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvotor.igphotovideo.R;
import com.velvotor.igphotovideo.models.dataModelTemp;

import java.io.File;
import java.util.ArrayList;

/**
 * One cell per stored item of a post; a tap plays the file in an outside player through the
 * FileProvider.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<dataModelTemp> list;

    public VideoListAdapter(Context context, ArrayList<dataModelTemp> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The model's path is used as is, so it must be a full path to the file.
        final File file = new File(list.get(position).getFilePath());
        Glide.with(mContext).load(file).into(viewHolder.img_video_thumb);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The authority must match a FileProvider declared under this name. A file
                    // outside that provider's paths makes this throw IllegalArgumentException,
                    // which is caught below.
                    Uri videoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(videoURI, "video/*");
                    // The receiving app has no file access of its own; this flag lets it read the
                    // content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_video_thumb, img_play;

        public ViewHolder(View itemView) {
            super(itemView);
            img_video_thumb = itemView.findViewById(R.id.img_video_thumb);
            img_play = itemView.findViewById(R.id.img_play);
        }
    }
}
