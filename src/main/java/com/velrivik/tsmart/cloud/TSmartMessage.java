/*
 * Message endpoints for three scopes. Device messages are posted under getDeviceURL(); family
 * messages, message switches and system messages are posted under getUserURL(). Every method
 * builds a HashMap of parameters and passes it with the callback to the inherited
 * doJsonPostWithObject, returning that HttpTask. Nothing is kept between calls, so the methods can
 * be called in any order. List calls take pageNumber and pageSize and answer through
 * HttpPageDataCallback; the other calls use HttpFormatCallback.
 */
package com.velrivik.tsmart.cloud;

import androidx.recyclerview.widget.SharedHelpers;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.MessageEntity;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.HttpPageDataCallback;
import com.velrivik.tsmart.interfaces.ITSmartMessage;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;

import java.util.HashMap;
import java.util.Map;

public class TSmartMessage extends BaseApi implements ITSmartMessage {
    @Override
    public HttpTask deviceMessageAllReaded(String deviceId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "deviceId", deviceId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/device/message/all/readed", map, callback);
    }

    @Override
    public HttpTask deviceMessageDelete(String ids, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "ids", ids);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/device/message/delete", map, callback);
    }

    @Override
    public HttpTask deviceMessageList(String deviceId, int pageNumber, int pageSize, Integer isRead, HttpPageDataCallback<MessageEntity> callback) {
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "deviceId", deviceId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("isRead", isRead);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/device/message/list", map, callback);
    }

    @Override
    public HttpTask deviceMessageList221(int pageNumber, int pageSize, Integer isRead, HttpPageDataCallback<MessageEntity> callback) {
        // The capacity of 0 is only the starting size; the map grows as the three keys are put.
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("isRead", isRead);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/device/message/list/2.2.1", map, callback);
    }

    @Override
    public HttpTask familyMessageAllReaded(String familyId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/message/all/readed", map, callback);
    }

    @Override
    public HttpTask familyMessageDelete(String ids, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "ids", ids);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/message/delete", map, callback);
    }

    @Override
    public HttpTask familyMessageList(String familyId, int pageNumber, int pageSize, Integer isRead, HttpPageDataCallback<MessageEntity> callback) {
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "familyId", familyId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("isRead", isRead);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/message/list", map, callback);
    }

    @Override
    public HttpTask getMessageSwitch(HttpFormatCallback<Map<String, Integer>> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/message/switch/get", map, callback);
    }

    @Override
    public HttpTask setMessageSwitch(int type, int status, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("type", type);
        map.put("status", status);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/message/switch/set", map, callback);
    }

    @Override
    public HttpTask systemMessageAllRead(HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/systemMessage/allRead", map, callback);
    }

    @Override
    public HttpTask systemMessageDelete(String[] ids, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("ids", ids);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/systemMessage/delete", map, callback);
    }

    @Override
    public HttpTask systemMessageDetail(String id, HttpFormatCallback<MessageEntity> callback) {
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "id", id);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/systemMessage/detail", map, callback);
    }

    @Override
    public HttpTask systemMessageList(int pageNumber, int pageSize, HttpPageDataCallback<MessageEntity> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/systemMessage/list", map, callback);
    }

    @Override
    public HttpTask systemMessageUnReadList(int pageNumber, int pageSize, HttpPageDataCallback<MessageEntity> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/systemMessage/unRead/list", map, callback);
    }
}
