/*
 * Loads one policy page into a WebView with JavaScript enabled and covers it with a modal progress
 * dialog until the page finishes. Links tapped in the page open inside the same WebView, and the
 * back button closes the screen.
 */
package com.dorlara.maxvideoplayer.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlara.maxvideoplayer.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private static final String tag = "Main";
    private ProgressDialog probar;
    WebView view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        view = findViewById(R.id.webView);
        view.getSettings().setJavaScriptEnabled(true);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The dialog is shown before loadUrl so that it covers the whole first load;
        // onPageFinished is what closes it.
        probar = ProgressDialog.show(PrivacyPolicyActivity.this, "Privacy Policy", "Loading...");

        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Log.i(tag, "Processing webview url click...");
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url){
                Log.i(tag, "Finished loading URL: " + url);
                // onPageFinished fires again for each later page, so the isShowing check keeps
                // those calls from dismissing an already closed dialog.
                if (probar.isShowing()) {
                    probar.dismiss();
                }
            }
        });

        view.loadUrl("https://videoplayer-policy.example/");

    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity outright; pages visited inside the WebView are not
        // stepped back through.
        finish();
    }
}
