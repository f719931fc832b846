/*
 * Callback that HttpClient stores for plain requests, adding onSuccess to the two inherited
 * HttpCallback methods.
 */
package com.velrivik.lib.httplib.base;

import com.velrivik.lib.httplib.http.IHttpBaseTask;

public interface HttpGlobalCallback extends HttpCallback {

    void onSuccess(IHttpBaseTask pTask, String pResultJson);

    @Override
    void onFailure(IHttpBaseTask pTask, int pStatusCode, String pResultJson);
}
