/*
 * Feeds a ViewPager four fixed images. It makes a new ImageView for each page when the pager asks
 * and removes it when the pager drops the page.
 */
package com.velvotor.igphotovideo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.velvotor.igphotovideo.R;

/**
 * The purchase dialog's slider: one tip image per page, in the order the buy button maps pages
 * to products (coffee, beer, dinner, tour).
 */
public class slider_adepter extends PagerAdapter {

    /**
     * Its length sets the page count in getCount.
     */
    private static final int[] IMAGES = {R.drawable.ic_coffee, R.drawable.ic_beer,
            R.drawable.ic_dinner, R.drawable.ic_tour};
    private Context context;

    public slider_adepter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // position stays within 0 to 3, since getCount returns the array length.
        image.setImageResource(IMAGES[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }
}
