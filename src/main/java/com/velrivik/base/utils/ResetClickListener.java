/*
 * Handles a retry tap by clearing the shared error code and counters and then reloading the stored
 * URL, so the WebView client hides the error view when the new load starts.
 */
package com.velrivik.base.utils;

import android.view.View;
import android.webkit.WebView;

public class ResetClickListener implements View.OnClickListener {

    public final LoadState loadState;

    public final WebView webView;

    public final String url;

    public ResetClickListener(LoadState loadState, WebView webView, String url) {
        this.loadState = loadState;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // errorCode must be zero before loadUrl runs, so that onPageStarted sees no error and
        // hides the view.
        loadState.errorCode = 0;
        loadState.startedCount = 0;
        loadState.finishedCount = 0;
        webView.loadUrl(url);
    }
}
