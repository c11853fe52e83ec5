/*
 * Three callbacks: update a selection count, toggle selection mode, reset the top layout.
 */
package com.velvotor.igphotovideo;

public interface IAdapterToActivity {
    void selectCountText(int position,  boolean remove);
    void selectEnableSelectable(boolean select);
    void resetTopLayout();
}
