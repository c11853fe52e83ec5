/*
 * Full-screen activity that shows a policy page in a WebView with JavaScript on. Links using http
 * or https load inside the view, while any other scheme is passed to the system as an ACTION_VIEW
 * intent. Load errors show their description in a toast, and Back closes the activity.
 */
package com.velvotor.igphotovideo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_Policy_Page extends AppCompatActivity {
    private WebView webPrivacyPolicy;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_policy_page);
    // Hides the status bar for the whole window while this page is shown.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    webPrivacyPolicy= findViewById(R.id.wvPrivacyPolicy);
    WebSettings webSettings = webPrivacyPolicy.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webPrivacyPolicy.setWebViewClient(new WebViewClient() {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Returning false lets the WebView itself load the page.
                return false;
            }
            // Otherwise allow the OS to handle it
            else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app takes this scheme: the tap does nothing.
                }
                // Returning true tells the WebView this URL was handled here, so it never tries to
                // render the scheme.
                return true;
            }
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the description text from the WebView is shown, so the error code and failing
            // URL are not visible to the user.
            Toast.makeText(Privacy_Policy_Page.this, description, Toast.LENGTH_SHORT).show();
        }
    });
    webPrivacyPolicy.loadUrl("https://policy.example/home");


}

    @Override
    public void onBackPressed() {
        // Calling finish rather than going back in the WebView's history means Back closes the
        // page at once, even after the user has followed links inside it.
        finish();
    }
}
