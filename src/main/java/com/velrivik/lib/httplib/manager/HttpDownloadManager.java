/*
 * Runs file tasks on a fixed pool of three threads, tracks them by URL in an insertion-ordered
 * map, and relays each task's events to one app-level callback on the main thread. submitTask
 * gives the task mHttpFileCallback as its global callback, stores it and queues it on the pool.
 * That internal callback drops finished or failed entries from the map and posts a coded message,
 * and the main-looper Handler turns the message back into a call on mFileCallback. Pool threads
 * and callers both touch mTaskMap, so every access locks on the map itself. After release the
 * singleton slot is cleared, so the next instance() call builds a fresh manager.
 */
package com.velrivik.lib.httplib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrivik.lib.httplib.base.HttpFileCallback;
import com.velrivik.lib.httplib.http.IHttpFileTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDownloadManager {

    /**
     * Written once under the lock in instance(); volatile so the double-checked read outside the
     * lock sees a fully built manager.
     */
    private static volatile HttpDownloadManager downloadManager;
    private Map<String, IHttpFileTask> mTaskMap = new LinkedHashMap<>();
    private ExecutorService mThreadPool;
    private Handler mHandler;
    private HttpFileCallback mFileCallback;

    /**
     * Message codes: each internal callback event is posted under one of these, and handleMessage
     * maps it back to the matching method of the app callback.
     */
    private final int SUCCESS = 1;
    private final int PROGRESS = 2;
    private final int FAILUED = 3;
    private final int CANCEL = 4;

    private HttpDownloadManager(){
        // At most three tasks run at once; further submissions wait in the pool's queue.
        mThreadPool = Executors.newFixedThreadPool(3);
        createHandle();
    }

    private void createHandle(){
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // mFileCallback is read when the message is delivered, not when it was posted,
                    // so events still queued after setDownloadCallback(null) are dropped, and the
                    // app callback always runs on the main thread.
                    if (msg.obj instanceof IHttpFileTask && mFileCallback != null) {
                        switch (msg.what) {
                            case SUCCESS:
                                mFileCallback.onSuccess((IHttpFileTask) msg.obj);
                                break;
                            case PROGRESS:
                                mFileCallback.onProgressUpdate((IHttpFileTask) msg.obj);
                                break;
                            case FAILUED:
                                mFileCallback.onFailure((IHttpFileTask) msg.obj);
                                break;
                            case CANCEL:
                                mFileCallback.onCancel((IHttpFileTask) msg.obj);
                                break;
                        }
                    }
                }
            };
        }
    }

    public void init(Context context){

    }

    public static HttpDownloadManager instance(){
        if (downloadManager == null){
            synchronized ("mHttpManager") {
                if (downloadManager == null){
                    downloadManager = new HttpDownloadManager();
                }
            }
        }
        return downloadManager;
    }

    private HttpFileCallback mHttpFileCallback =  new HttpFileCallback() {
        @Override
        public void onSuccess(IHttpFileTask task) {
            removeTaskIfCurrent(task);
            Message message = mHandler.obtainMessage(SUCCESS);
            message.obj = task;
            mHandler.sendMessage(message);
        }

        @Override
        public void onProgressUpdate(IHttpFileTask task) {
            Message message = mHandler.obtainMessage(PROGRESS);
            message.obj = task;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFailure(IHttpFileTask task) {
            removeTaskIfCurrent(task);
            Message message = mHandler.obtainMessage(FAILUED);
            message.obj = task;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCancel(IHttpFileTask task) {
            Message message = mHandler.obtainMessage(CANCEL);
            message.obj = task;
            mHandler.sendMessage(message);
        }
    };

    private void removeTask(String key){
        synchronized (mTaskMap) {
            mTaskMap.remove(key);
        }
    }

    /**
     * Compares by identity: if URL X is submitted as task A and then again as task B, B replaces A
     * in the map, and A's later success or failure leaves B's entry in place.
     */
    private void removeTaskIfCurrent(IHttpFileTask task){
        synchronized (mTaskMap) {
            if (mTaskMap.get(task.getUrl()) == task) {
                mTaskMap.remove(task.getUrl());
            }
        }
    }

    /**
     * Always returns 0. Putting a task under a URL already in the map replaces the stored entry
     * without cancelling the older task.
     */
    public int submitTask(IHttpFileTask task){
        task.setGlobalCallback(mHttpFileCallback);
        synchronized (mTaskMap) {
            mTaskMap.put(task.getUrl(), task);
        }
        mThreadPool.submit(task);
        return 0;
    }

    public int cancelTask(String key){
        // Cancel events do not remove entries, so both cancel methods remove the key themselves
        // after calling cancel.
        IHttpFileTask task = getTask(key);
        if (task != null){
            task.cancel();
            removeTask(key);
        }
        return 0;
    }
    public int cancelTask(IHttpFileTask iHttpFileTask){
        if (iHttpFileTask != null){
            iHttpFileTask.cancel();
            removeTask(iHttpFileTask.getUrl());
        }
        return 0;
    }

    public List<IHttpFileTask> getAllTask(){
        synchronized (mTaskMap) {
            return new ArrayList<>(mTaskMap.values());
        }
    }

    public IHttpFileTask getTask(String key){
        synchronized (mTaskMap) {
            return mTaskMap.get(key);
        }
    }

    public void release(){
        // Cancels a snapshot taken outside the lock, then shutdownNow interrupts the pool threads;
        // afterwards mThreadPool is null, so this object can no longer submit and instance() hands
        // out a new manager.
        for (IHttpFileTask task : getAllTask()) {
            task.cancel();
        }
        synchronized (mTaskMap) {
            mTaskMap.clear();
        }
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }
        synchronized (mTaskMap) {
            mTaskMap.clear();
        }
        this.mFileCallback = null;
        mHandler.removeCallbacksAndMessages(null);
        downloadManager = null;
    }

    public void setDownloadCallback(HttpFileCallback fileCallback){
        this.mFileCallback = fileCallback;
    }
}
