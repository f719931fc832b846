/*
 * Forwards WebView page-load progress to a listener given at construction, after the platform's
 * own handling; received titles only reach the base class.
 */
package com.velrivik.base.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomWebChromeClient extends WebChromeClient {

    public final LoadState.ProgressListener progressListener;

    public CustomWebChromeClient(LoadState loadState, LoadState.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener must be non-null, because it is called without a check on every progress
        // step, which the platform reports from 0 to 100.
        progressListener.onProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
