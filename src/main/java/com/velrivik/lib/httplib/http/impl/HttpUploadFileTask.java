/*
 * Uploads one local file with a blocking OkHttp POST and reports state changes to a single global
 * file callback. run checks the file and wraps it in a ProgressRequestBody that calls back into
 * onProgressUpdate while bytes are written. It then executes the call and sets the status field
 * and result code before invoking success, failure or cancel. cancel and pause change status, and
 * cancel also aborts the call; run reads status afterwards to tell a cancellation from an error.
 */
package com.velrivik.lib.httplib.http.impl;

import android.text.TextUtils;

import com.velrivik.lib.httplib.base.HttpFileCallback;
import com.velrivik.lib.httplib.http.IHttpFileTask;
import com.velrivik.lib.httplib.httputils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUploadFileTask implements IHttpFileTask, ProgressRequestBody.ProgressUpdateCallback {
    private long _id;//数据库id号
    private String url;
    private String localPath;
    private String name;
    private String tag;
    /**
     * Values set in this class: 1 initially, 2 while running, 3 on failure, 4 on success, 5 by
     * pause, 6 by cancel.
     */
    private int status = 1;//任务状态
    private int resultCode;
    private String resultContent;
    private long downloadSize;
    private long totalSize;
    private MediaType mMediaType;
    /**
     * Starts at 0, so the first progress report is always delivered.
     */
    private long lastRefreshUiTime;
    private Call mCall;
    private Map<String, String> heads;
    private HttpFileCallback mGlobalCallback;

    public HttpUploadFileTask(String url, String localPath, String name) {
        this.url = url;
        // A null or empty name is replaced by one derived from the url.
        if (TextUtils.isEmpty(name)) {
            this.name = HttpUtils.getNameFromUrl(url);
        } else {
            this.name = name;
        }
        this.localPath = localPath;
    }

    private void onCallCancel() {
        if (mGlobalCallback != null) {
            mGlobalCallback.onCancel(this);
        }
    }

    private void onCallFailed() {
        if (mGlobalCallback != null) {
            mGlobalCallback.onFailure(this);
        }
    }

    private void onCallProgress() {
        if (mGlobalCallback != null) {
            mGlobalCallback.onProgressUpdate(this);
        }
    }

    private void onCallSuccess() {
        if (mGlobalCallback != null) {
            mGlobalCallback.onSuccess(this);
        }
    }

    @Override
    public boolean cancel() {
        // Status is set to 6 before cancelling so that the IOException thrown by the aborted
        // execute in run goes to onCancel instead of onFailure.
        setStatus(6);
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
            return true;
        }
        return false;
    }

    @Override
    public long getCurrentSize() {
        return downloadSize;
    }

    @Override
    public long getId() {
        return _id;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String getResultContent() {
        return resultContent;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void onProgressUpdate(long downloadSize, long totalSize) {
        // downloadSize holds the bytes written to the request so far, and totalSize holds the file
        // length.
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        // Throttle progress notifications to at most one per 100 ms
        if (System.currentTimeMillis() - lastRefreshUiTime >= 100) {
            onCallProgress();
            lastRefreshUiTime = System.currentTimeMillis();
        }
    }

    @Override
    public void pause() {
        setStatus(5);
    }

    @Override
    public void run() {
        // A missing file fails at once with code -2, and no request is made.
        File file = new File(localPath);
        if (!file.exists()) {
            setStatus(3);
            resultCode = -2;
            resultContent = "file not exists";
            onCallFailed();
            return;
        } else {
            setStatus(2);
        }
        // Passing this as the callback lets the body feed progress into onProgressUpdate during
        // execute.
        ProgressRequestBody requestBody = new ProgressRequestBody(file, mMediaType, this);
        Request.Builder builder = new Request.Builder();
        setHeads(builder);
        Request request = builder
                .url(url)
                .post(requestBody)
                .build();
        try {
            mCall = HttpClient.instance().getOkHttpClient().newCall(request);
            // execute blocks the calling thread until the upload and response finish or the call
            // is cancelled.
            Response response = mCall.execute();
            resultContent = response.body().string();
            if (response.isSuccessful()) {
                // Any successful status is stored as 200, so a 201 reply becomes 200, while
                // failing statuses keep their real code.
                resultCode = 200;
                setStatus(4);
                onCallSuccess();
            } else {
                resultCode = response.code();
                setStatus(3);
                onCallFailed();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Status 6 means cancel was called, so the exception is reported as a cancellation and
            // the result fields are left unchanged.
            if (status == 6) {
                onCallCancel();
                return;
            }
            setStatus(3);
            resultCode = -2;
            resultContent = e.toString();
            onCallFailed();
        }
    }

    @Override
    public void setGlobalCallback(HttpFileCallback mGlobalCallback) {
        this.mGlobalCallback = mGlobalCallback;
    }

    public void setHeads(Map<String, String> heads) {
        this.heads = heads;
    }

    private void setHeads(Request.Builder builder) {
        if (heads != null) {
            for (String key : heads.keySet()) {
                // Every entry is added as given, with no filtering of empty values.
                builder.addHeader(key, heads.get(key));
            }
        }
    }

    @Override
    public void setId(long _id) {
        this._id = _id;
    }

    public void setMediaType(MediaType mediaType) {
        this.mMediaType = mediaType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void updateUrl(String url) {
        this.url = url;
    }
}
