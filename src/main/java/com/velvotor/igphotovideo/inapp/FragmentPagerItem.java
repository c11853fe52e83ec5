package com.velvotor.igphotovideo.inapp;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of a fragment pager: its title, width, fragment class and arguments. The fragment made
 * for a page gets the page's position in its arguments, read back with getPosition.
 */
public class FragmentPagerItem {

    private static final String KEY_POSITION = "FragmentPagerItem:Position";

    private final CharSequence title;
    private final float width;
    private final String className;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        this.title = title;
        this.width = width;
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return of(title, 1.0f, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return of(title, 1.0f, clazz, args);
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz) {
        return of(title, width, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, width, clazz.getName(), args);
    }

    /**
     * Reads the page position that instantiate put in the arguments.
     */
    public static int getPosition(Bundle args) {
        return args.getInt(KEY_POSITION);
    }

    /**
     * Makes this page's fragment, with a copy of the item's arguments plus the position.
     */
    public Fragment instantiate(Context context, int position) {
        Bundle bundle = (args != null) ? new Bundle(args) : new Bundle();
        bundle.putInt(KEY_POSITION, position);
        return Fragment.instantiate(context, className, bundle);
    }
}
