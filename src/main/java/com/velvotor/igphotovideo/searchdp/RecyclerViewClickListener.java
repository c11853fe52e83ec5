/*
 * Receives the clicked view, its list position and that row's user entry.
 */
package com.velvotor.igphotovideo.searchdp;

import android.view.View;

public interface RecyclerViewClickListener {

    public void recyclerViewListClicked(View v, int position, ImageResponse.UsersBean obj);
}
