package com.dalrebex.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrebex.R;

/**
 * <p>
 * Webview fragment for opening the HTML file related to the salaried persons for EMIS Document.
 */
public class Fragment_ForSalarised extends Fragment {
    WebView webView;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_design_common_webview, container, false);
        webView = view.findViewById(R.id.activity_wb_common);
        // Overview mode fits the page to the screen width, and built-in zoom enables pinch
        // scaling.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("file:///android_asset/html/doc_salaried.html");
        webView.setLongClickable(false);
        return  view;
    }
}
