/*
 * Runs upload tasks on a fixed three-thread pool, keyed by each task's local file path rather than
 * its URL, and forwards their events to one app callback on the main thread. Each task gets an
 * internal callback that prunes finished or failed entries and posts a coded message; the
 * main-looper Handler turns that message into a call on mFileCallback. The map is a synchronized
 * wrapper, so single operations need no extra lock, while compound steps lock the map itself.
 * release tears everything down and clears the singleton so instance() starts over.
 */
package com.velrivik.lib.httplib.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrivik.lib.httplib.base.HttpFileCallback;
import com.velrivik.lib.httplib.http.IHttpFileTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUploadManager {

    private static volatile HttpUploadManager uploadManager;
    /**
     * Collections.synchronizedMap locks on the wrapper itself, so the synchronized (mTaskMap)
     * blocks below share that lock, and their check-then-remove is atomic against put and get.
     */
    private Map<String, IHttpFileTask> mTaskMap = Collections.synchronizedMap(new LinkedHashMap<String, IHttpFileTask>());
    private ExecutorService mThreadPool;
    private Handler mHandler;
    private HttpFileCallback mFileCallback;

    private final int SUCCESS = 1;
    private final int PROGRESS = 2;
    private final int FAILUED = 3;
    private final int CANCEL = 4;

    private HttpUploadManager(){
        // At most three uploads run together; the rest queue.
        mThreadPool = Executors.newFixedThreadPool(3);
        createHandle();
    }

    private void createHandle(){
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Delivery reads mFileCallback at handling time, so with no callback set the
                    // events are dropped silently.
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

    public static HttpUploadManager instance(){
        if (uploadManager == null){
            // The lock is the string literal "mHttpManager", which Java interns, so this and
            // HttpDownloadManager.instance() lock on the same object.
            synchronized ("mHttpManager") {
                if (uploadManager == null){
                    uploadManager = new HttpUploadManager();
                }
            }
        }
        return uploadManager;
    }

    /**
     * Success and failure remove the entry by local path, matching the key used in submitTask,
     * when the entry still holds that task.
     * Cancel relies on cancelTask to remove it.
     */
    private HttpFileCallback mHttpFileCallback =  new HttpFileCallback() {
        @Override
        public void onSuccess(IHttpFileTask task) {
            removeTask(task.getLocalPath(), task);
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
            removeTask(task.getLocalPath(), task);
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
        mTaskMap.remove(key);
    }

    private void removeTask(String key, IHttpFileTask task){
        synchronized (mTaskMap) {
            // Identity check: if path P was resubmitted as task B after task A, A's completion
            // finds B stored and leaves it.
            if (mTaskMap.get(key) == task) {
                mTaskMap.remove(key);
            }
        }
    }

    // upload tasks are keyed by their local file path
    public int submitTask(IHttpFileTask task){
        task.setGlobalCallback(mHttpFileCallback);
        // Submitting the same path twice replaces the stored task without cancelling the first;
        // the method always returns 0.
        mTaskMap.put(task.getLocalPath(), task);
        mThreadPool.submit(task);
        return 0;
    }

    /**
     * The key is the local path; the cancel callback does not remove entries, so removal happens
     * here.
     */
    public int cancelTask(String key){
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
            removeTask(iHttpFileTask.getLocalPath());
        }
        return 0;
    }

    public List<IHttpFileTask> getAllTask(){
        // Returns a copy, so callers can iterate while tasks finish and remove their entries.
        return new ArrayList<>(mTaskMap.values());
    }

    public IHttpFileTask getTask(String key){
        return mTaskMap.get(key);
    }

    public void release(){
        // The whole loop runs under the map lock, so pool callbacks calling removeTask(key, task)
        // wait until the map is cleared; shutdownNow then interrupts running uploads.
        synchronized (mTaskMap) {
            for (IHttpFileTask task : mTaskMap.values()) {
                task.cancel();
            }
            mTaskMap.clear();
        }
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }
        this.mFileCallback = null;
        mHandler.removeCallbacksAndMessages(null);
        // After this the object has a null pool; callers must use instance() for a new manager.
        uploadManager = null;
    }

    public void setUploadCallback(HttpFileCallback fileCallback){
        this.mFileCallback = fileCallback;
    }
}
