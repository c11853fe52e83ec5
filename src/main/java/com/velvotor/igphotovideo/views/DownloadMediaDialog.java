package com.velvotor.igphotovideo.views;

import android.app.Activity;
import android.app.Dialog;

public class DownloadMediaDialog extends Dialog {

    public DownloadMediaDialog(Activity a) {
        super(a);
    }

    public void ShowButton(String message, int color) {
    }
}
