/*
 * Callback contract for plain HTTP tasks: onFormatData receives the response text, and onFailure a
 * status code that may be one of these constants.
 */
package com.velrivik.lib.httplib.base;

import com.velrivik.lib.httplib.http.IHttpBaseTask;

public interface HttpCallback {
    int HTTP_EXCEPTION = -2;
    int HTTP_ERROR = -1;
    int HTTP_OK = 200;
    int HTTP_NO_NETWORK = 259;

    public void onFormatData(IHttpBaseTask pTask, String pResultJson);

    public void onFailure(IHttpBaseTask pTask, int httpCode, String pResultJson);
}
