/*
 * Builds a zoomable WebView screen from the shared common-webview layout. It loads an empty HTML
 * string, so the page renders blank.
 */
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
 * Fragment class showing a webview for the eligibility information.
 * The webview is loaded with empty HTML content.
 */
public class Fragment_Check_Eligiblity_Info extends Fragment {
    WebView webView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_design_common_webview, container, false);
        webView = view.findViewById(R.id.activity_wb_common);
        // Overview mode fits wide pages to the screen width, and built-in zoom enables pinch
        // scaling.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadData("","text/html","utf-8");
        // Turning off long clicks suppresses the WebView's long-press selection behaviour.
        webView.setLongClickable(false);
        return  view;
    }
}
