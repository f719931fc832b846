/*
 * Parses a paged JSON reply whose data object carries total and rows. It turns rows into a List<T>
 * with Gson and calls onSuccess with the total and the list. The element class T is read at parse
 * time from the subclass's direct generic superclass, so it must be a plain class fixed by a
 * subclass. Status 46 (NO_DATA) counts as an empty success, and every other non-zero status goes
 * to onFailure.
 */
package com.velrivik.tsmart.interfaces;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velrivik.lib.httplib.base.HttpCallback;
import com.velrivik.lib.httplib.http.IHttpBaseTask;
import com.velrivik.tsmart.cloud.ListOfSomething;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpPageDataCallback<T> implements HttpCallback {
    private Gson gson;
    /**
     * Kept between replies. It is replaced only when data is empty or when rows parse; otherwise
     * the earlier list is passed on.
     */
    private List<T> responseData;
    private long timestamp;

    public HttpPageDataCallback() {
        responseData = new ArrayList<>();
        gson = new Gson();
    }

    /**
     * 将JSON数组解析为实体列表
     *
     * @param jsonString
     * @param entityType
     * @return
     */
    public <T> List<T> getGsonList(String jsonString, Class<T> entityType) {
        // This method's own T shadows the class's T, and ListOfSomething supplies the List type
        // that Gson needs.
        return gson.fromJson(jsonString, new ListOfSomething<T>(entityType));
    }

    public abstract void onSuccess(IHttpBaseTask task, int total, List<T> rows);

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void onFormatData(IHttpBaseTask task, String jsonString) {
        int total = 0;
        try {
            JSONObject baseJson = new JSONObject(jsonString);
            int status = baseJson.optInt("status", -1);
            String data = baseJson.optString("data");
            timestamp = baseJson.optLong("timestamp");
            if (status == ErrorCode.SUCCESS) {
                if (TextUtils.isEmpty(data) || "null".equals(data)) {
                    responseData = new ArrayList<>();
                } else {
                    // getJSONObject throws if data is not a JSON object, which ends in
                    // DATA_FORMAT_EXCEPTION (264). total stays 0 when the field is absent.
                    total = baseJson.getJSONObject("data").optInt("total");
                    String rows = baseJson.getJSONObject("data").optString("rows");
                    // The data checks always hold inside this branch, so only an empty rows value
                    // skips parsing.
                    if (!TextUtils.isEmpty(rows) && !TextUtils.isEmpty(data)
                            && !"null".equals(data)) {
                        // 获取子类声明的泛型参数T对应的Class
                        Class clazz = (Class) ((ParameterizedType) getClass()
                                .getGenericSuperclass())
                                .getActualTypeArguments()[0];
                        try {
                            // A rows value that Gson cannot parse reports 264 and returns without
                            // calling onSuccess.
                            responseData = getGsonList(rows, clazz);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            onFailure(task, ErrorCode.DATA_FORMAT_EXCEPTION, e.toString());
                            return;
                        }
                    }
                }
                onSuccess(task, total, responseData);
            } else if (status == ErrorCode.NO_DATA) {
                // For example, a reply with status 46 gives onSuccess(task, 0, empty list).
                onSuccess(task, 0, new ArrayList<T>());
            } else {
                int errorCode = status;
                // 其他错误码
                if (errorCode == ErrorCode.SESSIONID_FAILURE
                        || errorCode == ErrorCode.E_200304)
                    errorCode = ErrorCode.FAIL;
                onFailure(task, errorCode, baseJson.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(task, ErrorCode.DATA_FORMAT_EXCEPTION, e.toString());
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
