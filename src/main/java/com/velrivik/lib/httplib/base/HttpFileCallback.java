/*
 * Base callback for file tasks: subclasses must handle success and failure, while progress and
 * cancel do nothing unless overridden; HttpDownloadFileTask fires all four from inside its run
 * method.
 */
package com.velrivik.lib.httplib.base;

import com.velrivik.lib.httplib.http.IHttpFileTask;

public abstract class HttpFileCallback {
    public static final int HTTP_EXCEPTION = -2;
    public static final int HTTP_ERROR = -1;
    public static final int HTTP_OK = 200;
    public static final int HTTP_NO_NETWORK = 259;


    public abstract void onSuccess(IHttpFileTask pTask);

    public abstract void onFailure(IHttpFileTask pTask);

    public void onProgressUpdate(IHttpFileTask pTask) {
    }

    public void onCancel(IHttpFileTask pTask) {

    }

}
