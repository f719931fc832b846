/*
 * Parses a JSON reply carrying status, data, message and timestamp, and hands data to the subclass
 * as T after Gson deserializes it. T is read once in the constructor from the subclass's generic
 * superclass, so each callback must be a subclass that fixes T, such as new
 * HttpFormatCallback<Foo>(){}. A zero status goes to onSuccess, and any other status or any
 * exception goes to onFailure. The reply's timestamp is kept for getTimestamp.
 */
package com.velrivik.tsmart.interfaces;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.JsonTreeReader;
import com.velrivik.lib.httplib.base.HttpCallback;
import com.velrivik.lib.httplib.http.IHttpBaseTask;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * HTTP 阻塞格式化回调
 */
public abstract class HttpFormatCallback<T> implements HttpCallback {

    private Type mType;
    private Gson gson;
    private long timestamp;

    public HttpFormatCallback() {
        gson = new Gson();
        mType = getSuperclassTypeParameter(getClass());
    }

    public abstract void onSuccess(IHttpBaseTask task, T data);

    /**
     * 获取子类声明的泛型参数类型
     *
     * @param subclass
     * @return
     */
    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type t = null;
        // Only the direct superclass is read. A subclass of a subclass (new MyCb(){} where MyCb
        // extends HttpFormatCallback<Foo>) sees a plain Class here and throws.
        Type superclass = subclass.getGenericSuperclass();
        // 判断父类的类型(是原始类Class,还是参数化类型ParameterizedType)
        if (superclass instanceof Class<?>) {
            // 父类是一个Class,说明没有泛型,无法得到其泛型信息
            throw new RuntimeException("Missing type parameter.");
        }
        t = $Gson$Types.canonicalize(((ParameterizedType) superclass)
                .getActualTypeArguments()[0]);
        return t;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void onFormatData(IHttpBaseTask task, String jsonString) {
        try {
            JSONObject baseJson = new JSONObject(jsonString);
            // A missing status defaults to -1, which lands in the failure branch.
            int status = baseJson.optInt("status", -1);
            Object data = baseJson.optString("data");
            timestamp = baseJson.optLong("timestamp");
            if (status == ErrorCode.SUCCESS) {
                // When T is String, data is passed on as raw text without going through Gson.
                if (!String.class.toString().equals(mType.toString())) {
                    if (TextUtils.isEmpty((String) data) || "null".equals(data)) {
                        // Empty or literal "null" data is read from an empty JSON object, so an
                        // object-typed T arrives with default fields instead of as null.
                        data = gson.fromJson(new JsonTreeReader(new JsonObject()), mType);
                    } else {
                        if ("[]".equals(data)) {
                            data = gson.fromJson(new JsonTreeReader(new JsonArray()), mType);
                        } else {
                            data = gson.fromJson((String) data, mType);
                        }
                    }
                }
                onSuccess(task, (T) data);
            } else {
                // Status 9 and status 200304 are both reported as FAIL (1).
                int errorCode = status;
                // 其他错误码
                if (errorCode == ErrorCode.SESSIONID_FAILURE
                        || errorCode == ErrorCode.E_200304)
                    errorCode = ErrorCode.FAIL;
                onFailure(task, errorCode, baseJson.optString("message"));
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the subclass's onSuccess, is reported as
            // DATA_FORMAT_EXCEPTION (264) along with the exception text.
            e.printStackTrace();
            onFailure(task, ErrorCode.DATA_FORMAT_EXCEPTION, e.toString());
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
