/*
 * Loads a page packaged with the app into the shared web-view layout under a fixed title.
 */
package com.dalrebex.design;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalrebex.R;

/**
 * Shows the bundled developer page in a web view.
 */
public class Design_DeveloperActivity extends BaseActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_design_common_webview);
        super.onCreate(savedInstanceState);
        setTitle("Developer");
        webView = (WebView) findViewById(R.id.activity_wb_common);
        // android_asset URLs read from the app's assets, so the page needs no network.
        webView.loadUrl("file:///android_asset/html/developer.html");
    }
}
