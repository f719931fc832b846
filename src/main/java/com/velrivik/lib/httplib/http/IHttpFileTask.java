/*
 * Runnable contract for a file transfer whose state is one of the six STATUS_ codes. In
 * HttpDownloadFileTask a task starts as WAITE, becomes STARTING in run, and ends as FINISH, ERROR
 * or CANCEL; pause and cancel change that status, which the copy loop checks between chunks, and
 * the current and total sizes give progress.
 */
package com.velrivik.lib.httplib.http;

import com.velrivik.lib.httplib.base.HttpFileCallback;

public interface IHttpFileTask extends Runnable {
    public static final int STATUS_WAITE = 1;
    public static final int STATUS_STARTING = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_FINISH = 4;
    public static final int STATUS_PAUSE = 5;
    public static final int STATUS_CANCEL = 6;
    public String getName();
    public String getUrl();
    public String getLocalPath();
    public int getStatus();
    public long getCurrentSize();
    public long getTotalSize();
    public void setId(long pId);

    public long getId();

    public void pause();

    public boolean cancel();

    public void setGlobalCallback(HttpFileCallback pGlobalDownLoadCallback);

    public void updateUrl(String pUrl);

    public int getResultCode();

    public String getResultContent();

    public void setTag(String tag);

    public String getTag();

}
