/*
 * Builds a URL-encoded form body with one field per map entry, in the map's iteration order, using
 * each value's toString; a null map gives an empty form, and every value must be non-null.
 */
package com.velrivik.lib.httplib.http.impl;

import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class HttpNormalTask extends HttpTask {
    private Map<String, Object> pars;

    public HttpNormalTask(Map<String, String> heads, String url, Map<String, Object> pars, int method) {
        super(heads, url, method);
        this.pars = pars;
    }

    @Override
    public RequestBody getRequestBody() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (pars != null) {
            Set<String> set = pars.keySet();
            for (String key : set) {
                formBuilder.add(key, pars.get(key).toString());
            }
        }
        return formBuilder.build();
    }

}
