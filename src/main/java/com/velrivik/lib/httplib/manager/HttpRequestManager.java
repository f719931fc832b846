/*
 * Single entry point that builds one request task per call, wires it to a shared global callback
 * from HttpClient plus the caller's callback, and runs it only when the device reports a connected
 * network. The verb methods differ in the task class, whether the body is a JSON string or a
 * parameter map, and the trailing integer passed to the task. init must be called with a Context
 * first: while mContext is null the network check returns false, and every request fails at once
 * with code 259. The main-looper Handler is exposed through getHandler.
 */
package com.velrivik.lib.httplib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrivik.lib.httplib.base.HttpCallback;
import com.velrivik.lib.httplib.http.impl.HttpClient;
import com.velrivik.lib.httplib.http.impl.HttpJsonTask;
import com.velrivik.lib.httplib.http.impl.HttpMultipartTask;
import com.velrivik.lib.httplib.http.impl.HttpNormalTask;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.lib.httplib.httputils.HttpUtils;

import java.util.Map;

public class HttpRequestManager {

    private static volatile HttpRequestManager mManager;
    private Context mContext;
    private Handler mHandler;


    private HttpRequestManager(){
        // Bound to the main looper, so anything posted through getHandler runs on the UI thread,
        // whichever thread built the manager.
        mHandler = new Handler(Looper.getMainLooper());
    }


    public static HttpRequestManager instance(){
        if (mManager == null){
            // Double-checked locking; the volatile field keeps a thread that skips the lock from
            // seeing a half-built manager.
            synchronized (HttpRequestManager.class) {
                if (mManager == null){
                    mManager = new HttpRequestManager();
                }
            }
        }
        return mManager;
    }

    public void init(Context context){
        // Stored as given, so an Activity passed here stays reachable until release clears the
        // field.
        this.mContext = context;
    }

    /**
     * post Json
     * @param httpCallback 结果回调
     */
    public HttpTask doJsonPost(Map<String, String> headers, String url, String pars, HttpCallback httpCallback){
        // Defaults globalCallbackFirst to false; the other short-form overloads do the same.
        return doJsonPost(headers, url, pars, false, httpCallback);
    }
    /**
     * post Json
     */
    public HttpTask doJsonPost(Map<String, String> headers, String url, String pars, boolean globalCallbackFirst, HttpCallback httpCallback){
        // The JSON body goes in as a raw string; the trailing 2 is the same argument doPost
        // passes, while the JSON put and delete variants pass 3 and 4.
        HttpTask task = new HttpJsonTask(headers, url, pars, 2);
        task.setGlobalCallback(HttpClient.instance().getGlobalHttpNormalCallback());
        task.setFormatCallback(httpCallback);
        task.setGlobalCallbackFist(globalCallbackFirst);
        // Without a network, httpCallback gets the failure directly on the calling thread before
        // the task is returned, the global callback is not told, and executeAction is never called
        // on the task. A null httpCallback here throws NullPointerException.
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task,259,"No network");
        }
        return task;
    }

    /**
     * get请求使用
     * @param httpCallback 结果回调
     */
    public HttpTask doGet(Map<String, String> headers, String url, Map<String, Object> pars, HttpCallback httpCallback){
        return doGet(headers, url, pars,false, httpCallback);
    }
    /**
     * get请求使用
     */
    public HttpTask doGet(Map<String, String> headers, String url, Map<String, Object> pars, boolean globalCallbackFirst, HttpCallback httpCallback){
        // The trailing 1 is passed only here; parameters arrive as a map, unlike the JSON
        // variants.
        HttpTask task = new HttpNormalTask(headers, url, pars, 1);
        task.setGlobalCallback(HttpClient.instance().getGlobalHttpNormalCallback());
        task.setFormatCallback(httpCallback);
        task.setGlobalCallbackFist(globalCallbackFirst);
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task, 259,"No network");
        }
        return task;
    }

    /**
     * 普通的POST
     * @param httpCallback 结果回调
     */
    public HttpTask doPost(Map<String, String> headers, String url, Map<String, Object> pars, HttpCallback httpCallback){
        return doPost(headers,url, pars,false, httpCallback);
    }
    /**
     * 普通的POST
     */
    public HttpTask doPost(Map<String, String> headers, String url, final Map<String, Object> pars, boolean globalCallbackFirst, HttpCallback httpCallback){
        HttpTask task = new HttpNormalTask(headers, url, pars, 2);
        task.setGlobalCallback(HttpClient.instance().getGlobalHttpNormalCallback());
        task.setFormatCallback(httpCallback);
        task.setGlobalCallbackFist(globalCallbackFirst);
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task,259,"No network");
        }
        return task;
    }

    public HttpTask doMultipartPost(Map<String, String> headers, String url, Map<String, Object> pars, HttpCallback httpCallback){
        // Unlike the other verbs, no global callback is attached here, and the parameters are set
        // after construction rather than passed to the constructor.
        HttpMultipartTask task = new HttpMultipartTask(headers, url, 2);
        task.setPars(pars);
        task.setFormatCallback(httpCallback);
        task.setGlobalCallbackFist(false);
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task,259,"No network");
        }
        return task;
    }

    public HttpTask doPut(Map<String, String> headers, String url, final Map<String, Object> pars, HttpCallback httpCallback){
        // The put and delete variants never call setGlobalCallbackFist, so the flag keeps the
        // task's own default.
        HttpTask task = new HttpNormalTask(headers, url, pars, 3);
        task.setGlobalCallback(HttpClient.instance().getGlobalHttpNormalCallback());
        task.setFormatCallback(httpCallback);
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task,259,"No network");
        }
        return task;
    }

    public HttpTask doDelete(Map<String, String> headers, String url, final Map<String, Object> pars, HttpCallback httpCallback){
        HttpTask task = new HttpNormalTask(headers, url, pars, 4);
        task.setGlobalCallback(HttpClient.instance().getGlobalHttpNormalCallback());
        task.setFormatCallback(httpCallback);
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task,259,"No network");
        }
        return task;
    }

    public HttpTask doJsonPut(Map<String, String> headers, String url, String pars, HttpCallback httpCallback){
        HttpTask task = new HttpJsonTask(headers, url, pars, 3);
        task.setGlobalCallback(HttpClient.instance().getGlobalHttpNormalCallback());
        task.setFormatCallback(httpCallback);
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task,259,"No network");
        }
        return task;
    }

    public HttpTask doJsonDelete(Map<String, String> headers, String url, String pars, HttpCallback httpCallback){
        HttpTask task = new HttpJsonTask(headers, url, pars, 4);
        task.setGlobalCallback(HttpClient.instance().getGlobalHttpNormalCallback());
        task.setFormatCallback(httpCallback);
        if(HttpUtils.isNetworkAvailable(mContext)) {
            task.executeAction();
        } else {
            httpCallback.onFailure(task,259,"No network");
        }
        return task;
    }

    /**
     * Returns null once release has run on this object.
     */
    public Handler getHandler(){
        return mHandler;
    }

    public void release(){
        // Clears the singleton slot; the next instance() builds a manager whose context is null
        // until init is called again, so requests fail with 259 until then.
        mContext = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mManager = null;
    }
}
