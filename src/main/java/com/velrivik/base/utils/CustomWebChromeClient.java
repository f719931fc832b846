package com.velrivik.base.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velrivik.base.CommonWebPageActivity;

public class CustomWebChromeClient extends WebChromeClient {

    public final LoadState.ProgressListener progressListener;

    /**
     * The loadState argument is accepted but not kept.
     */
    public CustomWebChromeClient(LoadState loadState, LoadState.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // progressListener must be an instance of the type cast to here, or every progress update
        // throws ClassCastException.
        CommonWebPageActivity.updateProgressBar(
                (CommonWebPageActivity) ((androidx.core.view.a_2) progressListener).b, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
