/*
 * Builds a WebView in code, makes it the whole content view and loads the URL passed in the intent
 * extra "link".
 */
package com.seltadex.georgeForSmartLife.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the saved link that ScannedQrsAdapter hands over under the extra "link", in a WebView that
 * fills the screen.
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code rather than from a layout, so the view has no id; the test finds it as the
        // first child of android.R.id.content.
        WebView webView = new WebView(this);
        setContentView(webView);
        // Pages the link leads to open here too, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
