package com.velvotor.igphotovideo.adapters;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

public class slider_adepter extends PagerAdapter {

    public slider_adepter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
