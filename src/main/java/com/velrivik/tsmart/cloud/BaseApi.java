package com.velrivik.tsmart.cloud;

import com.google.gson.Gson;
import com.velrivik.lib.httplib.base.HttpCallback;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.lib.httplib.manager.HttpRequestManager;
import com.velrivik.tsmart.interfaces.HttpBaseParam;
import com.velrivik.tsmart.interfaces.TSmartApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Superclass of the SDK modules: posts a Map as a JSON body (or as multipart form data), with or
 * without the logged-in user's token in the Authorization header.
 */
public class BaseApi {

    protected Gson mGson = new Gson();

    /**
     * Without the token: login, register and the code calls made before login.
     */
    protected HttpTask doJsonPost(String url, Map<String, ?> body, HttpCallback callback) {
        return doJsonPostWithObject(url, null, body, callback);
    }

    /**
     * With the token of the logged-in user; no header is sent while nobody is logged in.
     */
    public HttpTask doJsonPostWithObject(String url, Map<String, ?> body, HttpCallback callback) {
        return doJsonPostWithObject(url, tokenHeader(), body, callback);
    }

    /**
     * With the caller's own headers, for example the refresh token. A null body is sent as {}.
     */
    protected HttpTask doJsonPostWithObject(String url, Map<String, ?> headers, Map<String, ?> body, HttpCallback callback) {
        String json = mGson.toJson(body == null ? new HashMap<String, Object>() : body);
        return HttpRequestManager.instance().doJsonPost(toHeaders(headers), url, json, callback);
    }

    /**
     * With the token; File values and lists of them become file parts.
     */
    @SuppressWarnings("unchecked")
    protected HttpTask doMultipartPostWithObject(String url, Map<String, ?> body, HttpCallback callback) {
        return HttpRequestManager.instance().doMultipartPost(tokenHeader(), url, (Map<String, Object>) body, callback);
    }

    private static Map<String, String> tokenHeader() {
        Map<String, String> headers = new HashMap<>();
        if (TSmartApi.TSmartUser() != null) {
            headers.put(HttpBaseParam.PARAM_AUTHORIZATION, TSmartApi.TSmartUser().getToken());
        }
        return headers;
    }

    private static Map<String, String> toHeaders(Map<String, ?> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return result;
    }
}
