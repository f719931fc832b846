/*
 * Request task whose body is the pars string sent unchanged with content type application/json;
 * headers, URL and method are handled by HttpTask.
 */
package com.velrivik.lib.httplib.http.impl;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpJsonTask extends HttpTask {
    private String pars;

    public HttpJsonTask(Map<String, String> heads, String url, String pars, int method) {
        super(heads, url, method);
        this.pars = pars;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(MediaType.parse("application/json"), pars);
    }
}
