/*
 * Shows the home loan interest rate screen: it sets the shared web view layout, loads the banner
 * ad, then loads a bundled HTML page from app assets into the web view with overview fit and zoom
 * controls, and turns off long-press on it.
 */
package com.dalrebex.design;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalrebex.R;

public class Design_CurrentROI extends BaseActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_design_common_webview);
        super.onCreate(savedInstanceState);
        loadAdView(getString(R.string.banner_currentroi));
        setTitle("Home Loan Interest Rate (ROI)");
        webView = (WebView) findViewById(R.id.activity_wb_common);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("file:///android_asset/html/roi.html");
        webView.setLongClickable(false);
    }
}
