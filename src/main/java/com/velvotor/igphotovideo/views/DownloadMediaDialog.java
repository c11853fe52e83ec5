/*
 * A progress dialog for one download. onCreate inflates the layout, binds the progress bar, the
 * message and the OK button, and hides the button, so at first the dialog shows only progress.
 * ShowButton then swaps the bar for the button and a colored message. The dialog is its own click
 * listener, and the button's click dismisses it.
 */
package com.velvotor.igphotovideo.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velvotor.igphotovideo.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Dialog shown while a post downloads; ShowButton ends the progress with a message and the OK
 * button that closes it.
 */
public class DownloadMediaDialog extends Dialog implements View.OnClickListener {

    public Activity c;
    public Button btn_download_ok;
    private SmoothProgressBar smoothProgressBar;
    TextView txt_download_description;

    public DownloadMediaDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses a window feature requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_media_dialog);
        smoothProgressBar = findViewById(R.id.progressbar_download);
        txt_download_description = findViewById(R.id.txt_download_description);
        btn_download_ok = findViewById(R.id.btn_download_ok);
        btn_download_ok.setOnClickListener(this);
        // Stays hidden until ShowButton reveals it when the download ends.
        btn_download_ok.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_download_ok) {
            dismiss();
        }
    }

    /**
     * Views are bound in onCreate, so this works once the dialog has been shown.
     */
    public void ShowButton(String message, int color) {
        // The views are null until onCreate has run, so an early call is skipped instead of
        // throwing a NullPointerException.
        if (btn_download_ok != null) {
            btn_download_ok.setVisibility(View.VISIBLE);
            txt_download_description.setText(message);
            txt_download_description.setTextColor(color);
            smoothProgressBar.setVisibility(View.GONE);
        }
    }
}
