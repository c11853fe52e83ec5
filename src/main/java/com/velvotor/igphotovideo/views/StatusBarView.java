/*
 * An empty view whose height equals the top system window inset, so its background can stand in
 * for the status bar behind a transparent one. The inset is stored when the window dispatches
 * insets and then used as the measured height.
 */
package com.velvotor.igphotovideo.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

/**
 * The status bar view. It represents the space with color as the status bar to allow the transparent status bar in
 * activities.
 */
public class StatusBarView extends View {

    private int mStatusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fullscreen layout flag lets content extend under the status bar, so the top inset
        // reaches this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return insets;
        }
        // The height stays 0 until insets arrive; on older platforms it is never set.
        mStatusBarHeight = insets.getSystemWindowInsetTop();
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the parent's offered size whatever the spec mode, and the height is always
        // the stored inset.
        setMeasuredDimension(width, mStatusBarHeight);
    }
}
