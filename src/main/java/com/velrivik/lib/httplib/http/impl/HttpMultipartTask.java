/*
 * Builds a multipart form body from a map set with setPars after construction. Null values are
 * skipped, File values become file parts, List values expand into one part per element under the
 * same key, and any other value becomes a text part from toString; parts follow the map's key
 * iteration order.
 */
package com.velrivik.lib.httplib.http.impl;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpMultipartTask extends HttpTask {
    private Map<String, Object> pars;
    /**
     * Content type given to each file part, not to the body, which is always multipart form;
     * setMediaType changes it for every file part.
     */
    private String mediaType = "multipart/form-data";

    public HttpMultipartTask(Map<String, String> heads, String url, int method) {
        super(heads, url, method);
    }

    public Map<String, Object> getPars() {
        return pars;
    }

    public void setPars(Map<String, Object> pars) {
        this.pars = pars;
    }

    public void setMediaType(String pMediaType) {
        mediaType = pMediaType;
    }

    @Override
    public RequestBody getRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (pars != null) {
            Set<String> set = pars.keySet();
            for (String key : set) {
                //排除空对象
                if (pars.get(key) == null) {
                    continue;
                }
                if (pars.get(key) instanceof List) {
                    List<Object> value = (List) pars.get(key);
                    for (Object val : value) {
                        if (val instanceof File) {
                            File file = (File) val;

                            try {
                                // The file name is URL-encoded as UTF-8, so my photo.jpg is sent
                                // as my+photo.jpg.
                                builder.addFormDataPart(key, URLEncoder.encode(file.getName(), "UTF-8"),
                                        RequestBody.create(MediaType.parse(mediaType), file));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            builder.addFormDataPart(key, val.toString());
                        }

                    }
                } else if (pars.get(key) instanceof File) {
                    File file = (File) pars.get(key);
                    try {
                        builder.addFormDataPart(key, URLEncoder.encode(file.getName(), "UTF-8"),
                                RequestBody.create(MediaType.parse(mediaType), file));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    builder.addFormDataPart(key, pars.get(key).toString());
                }

            }
        }
        // OkHttp's MultipartBody.Builder throws IllegalStateException when no part was added, so a
        // null map, an empty map or one holding only nulls fails here.
        return builder.build();
    }
}
