/*
 * Tracks page-load events in a shared LoadState and shows or hides an error view to match. Start
 * and finish callbacks bump counters and show the view while the recorded error code is non-zero.
 * The legacy error callback records the code, reveals the view for lookup, connect and timeout
 * failures, and replaces the page with about:blank. Favicon requests are answered locally with an
 * empty image response, and any SSL error cancels the load. ResetClickListener clears the same
 * state before it reloads.
 */
package com.velrivik.base.utils;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomWebViewClient extends WebViewClient {
    public final LoadState loadState;

    public final LinearLayout errorView;

    public CustomWebViewClient(LoadState loadState, LinearLayout errorView) {
        this.loadState = loadState;
        this.errorView = errorView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only a counter changes here; errorCode stays set until ResetClickListener clears it, so
        // a page that finishes after an error keeps the view visible.
        loadState.finishedCount ++;
        if (loadState.errorCode == 0) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // When onReceivedError loads about:blank, that blank page also starts and finishes through
        // these callbacks, and the error view stays shown because errorCode is still non-zero.
        loadState.startedCount ++;
        if (loadState.errorCode == 0) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        // Only subframe favicon failures are logged; every other HTTP error goes straight to the
        // base class.
        if (!request.isForMainFrame() && request
                .getUrl()
                .getPath()
                .endsWith("/favicon.ico")) {
            Log.e("jdoe",
                    "favicon.ico " +
                            "请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load on any certificate error instead of proceeding.
        handler.cancel();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null return lets the WebView load the request itself, so only subframe paths ending in
        // /favicon.ico are answered here.
        if (request.isForMainFrame() || !request.getUrl().getPath().endsWith("/favicon.ico")) {
            return null;
        }
        try {
            // A null encoding and a null data stream give the favicon request an empty body
            // without a network fetch.
            return new WebResourceResponse("image/png", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // The code is stored before the visibility check, so later start and finish callbacks keep
        // the view shown for every error code, not only the three listed below.
        loadState.errorCode = errorCode;
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
            errorView.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            // Replacing the page with about:blank keeps the platform's own error page out of
            // sight.
            view.loadUrl("about:blank");
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Unlike the request-based overload, this check matches anywhere in the lowercased URL, so
        // it also catches main-frame requests and query strings.
        if (!url.toLowerCase().contains("/favicon.ico")) {
            return null;
        }
        try {
            return new WebResourceResponse("image/png", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
