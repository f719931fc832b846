/*
 * Runs one asynchronous OkHttp request and passes its outcome to two optional callbacks.
 * executeAction builds the request from the header map, the numeric method and a body supplied by
 * a subclass, then enqueues it with this object as OkHttp's callback. onResponse or onFailure
 * store a result code and content in fields. They then post the success or failure delivery to the
 * request manager's handler, delayed so that replies arrive no sooner than the configured delay
 * after sending. Subclasses only have to provide getRequestBody.
 */
package com.velrivik.lib.httplib.http.impl;

import android.text.TextUtils;
import android.util.Log;

import com.velrivik.lib.httplib.base.HttpCallback;
import com.velrivik.lib.httplib.base.HttpGlobalCallback;
import com.velrivik.lib.httplib.http.IHttpBaseTask;
import com.velrivik.lib.httplib.manager.HttpRequestManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpTask implements IHttpBaseTask, Callback {
    private Call mCall;

    private String tag;
    private int resultCode;
    private String resultContent;

    public String url;
    private Map<String, String> heads;
    public int method;
    /**
     * Minimum time in milliseconds between sending and callback delivery; it is read from
     * HttpClient in the constructor and can be replaced by setDelayTime.
     */
    private long delayTime = 0;
    /**
     * When true, a successful result goes only to the global callback, while failures still reach
     * both callbacks.
     */
    private boolean globalCallbackFist = false;
    private int retryCount = 1;
    private HttpCallback mFormatCallback;
    private HttpGlobalCallback mGlobalCallback;

    private long startTime;

    public HttpTask(Map<String, String> heads, String url, int method) {
        this.heads = heads;
        this.url = url;
        this.method = method;
        delayTime = HttpClient.instance().getResponseDelayTime();
    }

    /**
     * The global callback runs before the format callback, and both receive the stored code and
     * content; a null callback is skipped.
     */
    private void doFailedCallback() {
        if (mGlobalCallback != null) {
            mGlobalCallback.onFailure(this, resultCode, resultContent);
        }
        if (mFormatCallback != null) {
            mFormatCallback.onFailure(this, resultCode, resultContent);
        }
    }

    private void doSuccessCallback() {
        if (mGlobalCallback != null) {
            mGlobalCallback.onSuccess(this, resultContent);
        }
        if (!globalCallbackFist && mFormatCallback != null) {
            mFormatCallback.onFormatData(this, resultContent);
        }
    }

    // Waits out the remainder of the configured response delay, otherwise posts almost immediately
    private long getDelay() {
        // Example: with delayTime 500 and 200 ms elapsed, delay is -300 and becomes 300; with 700
        // ms elapsed it is positive and is set to 1 ms.
        long delay = System.currentTimeMillis() - startTime - delayTime;
        if (delay < 0) {
            delay = -delay;
        }
        else {
            delay = 1;
        }
        return delay;
    }

    // 1 = GET, 2 = POST, 3 = PUT, 4 = DELETE
    private void getPars(Request.Builder builder) {
        // Any other method value adds nothing, so the builder keeps OkHttp's default GET; DELETE
        // also sends the subclass body.
        switch (method) {
            case 1:
                builder.get();
                break;
            case 2:
                builder.post(getRequestBody());
                break;
            case 3:
                builder.put(getRequestBody());
                break;
            case 4:
                builder.delete(getRequestBody());
                break;
        }
    }

    private void onCallFailed() {
        // With no handler, the result is stored but no callback is invoked.
        if (HttpRequestManager.instance().getHandler() != null) {
            HttpRequestManager.instance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doFailedCallback();
                }
            }, getDelay());
        }
    }

    private void onCallSuccess() {
        if (HttpRequestManager.instance().getHandler() != null) {
            HttpRequestManager.instance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doSuccessCallback();
                }
            }, getDelay());
        }
    }

    private void setCacheControl(Request.Builder builder) {
        CacheControl.Builder cBuilder = new CacheControl.Builder();
        // Lets a cached response up to 3 seconds old satisfy the request.
        cBuilder.maxAge(3, TimeUnit.SECONDS);
        builder.cacheControl(cBuilder.build());
    }

    private void setHeads(Request.Builder builder) {
        if (heads != null) {
            for (String key : heads.keySet()) {
                // Entries with a null or empty value are skipped rather than sent as blank
                // headers.
                if (!TextUtils.isEmpty(heads.get(key))) {
                    builder.addHeader(key, heads.get(key));
                }
            }
        }
    }

    @Override
    public boolean cancelAction() {
        // Returns true only when a call exists and was not already cancelled, so a task that has
        // not been executed returns false.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
            return true;
        }
        return false;
    }

    @Override
    public void executeAction() {
        Request.Builder builder = new Request.Builder();
        setHeads(builder);
        getPars(builder);
        setCacheControl(builder);
        builder.url(url);
        Log.i("test", "url:" + url);
        mCall =
                HttpClient.instance().getOkHttpClient().newCall(builder.build());
        // OkHttp runs the call on its dispatcher and reports back through onResponse or onFailure
        // on this object.
        mCall.enqueue(this);
        // startTime anchors getDelay, which reads it only when a result is posted.
        startTime = System.currentTimeMillis();
    }


    @Override
    public HttpCallback getFormatCallback() {
        return mFormatCallback;
    }

    @Override
    public Map<String, String> getHeads() {
        return heads;
    }

    @Override
    public int getMethod() {
        return method;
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
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isGlobalCallbackFist() {
        return globalCallbackFist;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network-level failure gets code -2, which sets it apart from HTTP error statuses and
        // from the -1 used when reading the body fails.
        resultContent = e.toString();
        resultCode = -2;
        onCallFailed();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The whole body is read as a string before the status is checked, so error responses
            // also carry their body in resultContent.
            resultContent = response.body().string();
            resultCode = response.code();
            if (response.isSuccessful()) {
                onCallSuccess();
            } else {
                onCallFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultContent = e.toString();
            resultCode = -1;
            onCallFailed();
        } finally {
            // Closing in finally releases the response even when reading the body threw.
            response.close();
        }
    }

    /**
     * Called for POST, PUT and DELETE only.
     */
    abstract public RequestBody getRequestBody();

    @Override
    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public void setFormatCallback(HttpCallback mFormatCallback) {
        this.mFormatCallback = mFormatCallback;
    }

    public void setGlobalCallback(HttpGlobalCallback mGlobalCallback) {
        this.mGlobalCallback = mGlobalCallback;
    }

    @Override
    public void setGlobalCallbackFist(boolean globalCallbackFist) {
        this.globalCallbackFist = globalCallbackFist;
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setHeads(Map<String, String> heads) {
        this.heads = heads;
    }
}
