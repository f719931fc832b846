/*
 * Holds the mutable page-load status shared by the WebView clients and the reset listener, plus
 * the progress callback interface.
 */
package com.velrivik.base.utils;

import android.content.Context;

public class LoadState {

    /**
     * Zero means no error; any other value keeps the error view shown.
     */
    public int errorCode = 0;

    public int startedCount = 0;

    public int finishedCount = 0;

    public LoadState(Context context) {
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
