package com.velvotor.igphotovideo;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotor.igphotovideo.searchdp.ImageResponse;
import com.velvotor.igphotovideo.searchdp.RecyclerViewClickListener;

public class ProfileEnlargeMain extends AppCompatActivity implements RecyclerViewClickListener {

    @Override
    public void recyclerViewListClicked(View v, int position, ImageResponse.UsersBean obj) {
    }
}
