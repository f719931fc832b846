/*
 * Process-wide holder for one shared OkHttpClient plus the global callbacks. init creates an
 * OkHttpClient.Builder and fills it with optional body logging, 20-second timeouts, a 10 MiB cache
 * in the external cache directory, the SSL context and a verified domain, and initialises the
 * download and request managers; the chained setters then adjust that builder. getOkHttpClient
 * builds the client on its first call and reuses it, so builder changes made after that have no
 * effect until release clears it. init must run before any setter or getOkHttpClient, because only
 * init creates the builder.
 */
package com.velrivik.lib.httplib.http.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velrivik.lib.httplib.base.HttpFileCallback;
import com.velrivik.lib.httplib.base.HttpGlobalCallback;
import com.velrivik.lib.httplib.httputils.HttpUtils;
import com.velrivik.lib.httplib.manager.HttpDownloadManager;
import com.velrivik.lib.httplib.manager.HttpRequestManager;
import com.velrivik.lib.httplib.manager.HttpUploadManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {

    private OkHttpClient mOkHttpClient;
    private OkHttpClient.Builder builder;
    private HttpGlobalCallback mGlobalCallback;
    private HttpFileCallback mFileDownloadCallback;
    private HttpFileCallback mFileUploadCallback;
    private int cacheSize = 10 * 1024 * 1024;
    private final int DEFAULT_TIMEOUT_SECONDS = 20;
    private static HttpClient mHttpClient;

    private long responseDelayTime = 0;

    private HttpClient() {

    }

    /**
     * 方便调试，传true，会打印okhttp的api日志，发布版本使用false
     */
    public HttpClient init(Context pContext, boolean pIsLog, SSLContext pSslContext) {
        return init(pContext, pIsLog, pSslContext, null);
    }

    /**
     * Runs only while no client is built; calling it again before getOkHttpClient starts a fresh
     * builder and drops any interceptors, timeouts or cache set after the first call.
     */
    public HttpClient init(Context pContext, boolean pIsLog, SSLContext pSslContext, String pDomain) {
        if (mOkHttpClient == null) {
            builder = new OkHttpClient.Builder();
            if (pIsLog) {
                // Logs full request and response bodies through Log.i under the tag okhttp.
                HttpLoggingInterceptor l = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

                    @Override
                    public void log(String message) {
                        Log.i("okhttp", message);
                    }
                });
                l.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(l);
            }
            builder.connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            builder.readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            builder.writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            // Without external storage the directory is null and the client runs with no disk
            // cache.
            if (pContext.getExternalCacheDir() != null) {
                Cache cache = getCache(pContext.getExternalCacheDir().getAbsolutePath());
                builder.cache(cache);
            }
            HttpUtils.setSSLContext(builder, pSslContext);
            HttpUtils.addVerifyHosts(pDomain);
            HttpDownloadManager.instance().init(pContext);
            HttpRequestManager.instance().init(pContext);

        }

        return this;
    }

    /**
     * Null is ignored; an interceptor added here comes after the logging interceptor, so OkHttp
     * calls it after logging in the application interceptor chain.
     */
    public HttpClient addInterceptor(Interceptor aInterceptor) {
        if (aInterceptor != null) {
            builder.addInterceptor(aInterceptor);
        }
        return this;
    }

    public HttpClient setCacheDirPath(String pString) {
        Cache cache = getCache(pString);
        if (cache != null) {
            builder.cache(cache);
        }
        return this;
    }

    public HttpClient setConnectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    /**
     * Unlike setConnectTimeout the unit is fixed to seconds, so 30 means thirty seconds.
     */
    public HttpClient setReadTimeout(long timeout) {
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }

    public HttpClient setWriteTimeout(long timeout) {
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }

    /**
     * Cancels every queued and running call of the built client and drops it; the builder stays,
     * so a later getOkHttpClient rebuilds from it, while a later init makes a new one.
     */
    public void release() {
        HttpUtils.resetVerifyHosts();
        HttpDownloadManager.instance().release();
        HttpUploadManager.instance().release();
        HttpRequestManager.instance().release();
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
        mOkHttpClient = null;
    }

    /**
     * A null or empty path yields null, which setCacheDirPath treats as leaving the builder
     * unchanged; a missing directory is created before the 10 MiB cache is opened on it.
     */
    private Cache getCache(String pCacheDirPath) {
        if (TextUtils.isEmpty(pCacheDirPath))
            return null;
        File file = new File(pCacheDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.maxAge(60, TimeUnit.SECONDS);
        cacheBuilder.build();
        return new Cache(file, cacheSize);
    }

    /**
     * Lazily creates the singleton under a lock on the string literal client; literals are
     * interned, so every call locks the same object.
     */
    public static HttpClient instance() {
        synchronized ("client") {
            if (mHttpClient == null) {
                mHttpClient = new HttpClient();
            }
            return mHttpClient;
        }
    }

    /**
     * Builds once from the configured builder and returns that same client until release sets it
     * back to null.
     */
    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    public void setGlobalHttpNormalCallback(HttpGlobalCallback pGlobalCallback) {
        mGlobalCallback = pGlobalCallback;
    }

    public HttpGlobalCallback getGlobalHttpNormalCallback() {
        return mGlobalCallback;
    }

    public void setGlobalUploadCallback(HttpFileCallback pFileUploadCallback) {
        mFileUploadCallback = pFileUploadCallback;
    }

    public HttpFileCallback getFileUploadCallback() {
        return mFileUploadCallback;
    }

    public void setGlobalDownloadCallback(HttpFileCallback pFileDownloadCallback) {
        mFileDownloadCallback = pFileDownloadCallback;
    }

    public HttpFileCallback getFileDownloadCallback() {
        return mFileDownloadCallback;
    }

    /**
     * Adds to the same HttpUtils host set that init fills from its domain argument and release
     * resets.
     */
    public void addVerifyHosts(String pHost) {
        HttpUtils.addVerifyHosts(pHost);
    }

    public void removeVerifyHosts(String pHost) {
        HttpUtils.removeVerifyHosts(pHost);
    }


    public long getResponseDelayTime() {
        return responseDelayTime;
    }

    public void setResponseDelayTime(long pResponseDelayTime) {
        this.responseDelayTime = pResponseDelayTime;
    }
}
