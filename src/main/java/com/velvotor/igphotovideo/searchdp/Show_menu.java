/*
 * Adapter that shows search results as rows of a username and a round profile picture, loaded with
 * Glide. Taps on either the name or the picture go to the hosting context, which must implement
 * RecyclerViewClickListener, together with the row's position and user entry.
 */
package com.velvotor.igphotovideo.searchdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvotor.igphotovideo.R;
import com.velvotor.igphotovideo.roundimage.CircleImage;

import java.util.ArrayList;
import java.util.List;

public class Show_menu  extends RecyclerView.Adapter<Show_menu.Show_menuViewHolder> {


    /**
     * Held by reference and read on every bind, count and click, so callers that change the list
     * must notify the adapter.
     */
    public List<ImageResponse.UsersBean> users;
    Context context;
    RecyclerViewClickListener itemListner;
    private OnShowMenuClick onShowMenuClick;



    public Show_menu(Context context, ArrayList<ImageResponse.UsersBean> users, OnShowMenuClick onShowMenuClick) {
        this.users = users;
        this.context = context;
        this.onShowMenuClick = onShowMenuClick;
        // The cast throws ClassCastException at construction if the context does not implement the
        // listener.
        this.itemListner=(RecyclerViewClickListener)context;
    }

    @Override
    public Show_menuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_list_item, parent, false);
        return new Show_menuViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final Show_menuViewHolder holder, int position) {
        ImageResponse.UsersBean users1 = users.get(position);

        holder.selectname.setText(users1.getUser().getUsername());


        // If the picture fails to load, the app logo is shown instead.
        Glide.with(context).load(users1.getUser().getProfile_pic_url())
                .error(R.drawable.logo).into(holder.imageView);




    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public class Show_menuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView selectname;
        CircleImage imageView;

        public Show_menuViewHolder(View convertView) {
            super(convertView);

            selectname = convertView.findViewById(R.id.txt);
            imageView = convertView.findViewById(R.id.img_p);


            selectname.setOnClickListener(this);
            imageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Uses the layout position to fetch the entry from the current list, so the object
            // passed on matches the row as drawn.
            itemListner.recyclerViewListClicked(v,this.getLayoutPosition(),users.get(this.getLayoutPosition()));


        }
    }



    public interface OnShowMenuClick {
        void onClick();

    }
}
