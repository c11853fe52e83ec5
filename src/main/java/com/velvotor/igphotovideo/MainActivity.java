package com.velvotor.igphotovideo;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotor.igphotovideo.adapters.MGridImagesAdapter;
import com.velvotor.igphotovideo.adapters.MGridVideosAdapter;

public class MainActivity extends AppCompatActivity implements IAdapterToActivity {

    public static String textString = "";
    public static String packageName = "IGPhotoVideo";
    public MGridImagesAdapter mGridImagesAdapter;
    public MGridVideosAdapter mGridVideosAdapter;

    public void RefreshData() {
    }

    public void EntrData(String mediaId, String postId, String name, String fullName, String fileName, String location, String caption, String profilePic) {
    }

    @Override
    public void selectCountText(int position, boolean remove) {
    }

    @Override
    public void selectEnableSelectable(boolean select) {
    }

    @Override
    public void resetTopLayout() {
    }
}
