/*
 * Covers user feedback, district weather lists and repair bills. Each method collects its
 * arguments in a HashMap. The two repair bill calls that carry a List<File> use
 * doMultipartPostWithObject, and every other call uses doJsonPostWithObject; the returned HttpTask
 * comes from those inherited calls. Weather uses getUserURL(), while feedback and repair bills use
 * getDeviceURL().
 */
package com.velrivik.tsmart.cloud;

import android.text.TextUtils;

import androidx.recyclerview.widget.SharedHelpers;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.DistrictWeatherEntity;
import com.velrivik.tsmart.cloud.entity.RepairBillEntity;
import com.velrivik.tsmart.interfaces.HttpBaseParam;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.HttpPageDataCallback;
import com.velrivik.tsmart.interfaces.ITSmartOther;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.proto.CodeMaps;

public class TSmartOther extends BaseApi implements ITSmartOther {
    @Override
    public HttpTask appUserFeedback(int type, String deviceId, String link, String describe, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("type", type);
        // TextUtils.isEmpty is true for both null and "", so in either case the device id key is
        // left out rather than sent empty; link and describe are put even when null.
        if (!TextUtils.isEmpty(deviceId)) {
            map.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        }
        map.put("link", link);
        map.put("describe", describe);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/feedback/save", map, callback);
    }

    @Override
    public HttpTask districtWeatherList(String parentId, HttpFormatCallback<List<DistrictWeatherEntity>> callback) {
        // parentId is the only parameter, and the reply is a list of DistrictWeatherEntity.
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "parentId", parentId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/district/v2/weather/list", map, callback);
    }

    /**
     * The map holds a List<File> under files and is sent with doMultipartPostWithObject rather
     * than as JSON.
     */
    @Override
    public HttpTask repairBillCreate(String linkman, String phone, String addr, String addrDetail, String deviceId, String faultDesc, String notes, List<File> files, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = CodeMaps.buildPairMap(0, "linkman", linkman, "phone", phone);
        map.put("addr", addr);
        map.put("addrDetail", addrDetail);
        map.put("deviceId", deviceId);
        map.put("faultDesc", faultDesc);
        map.put("notes", notes);
        map.put("files", files);
        return doMultipartPostWithObject(TSmartEnvironment.getDeviceURL() + "/repair/bill/create", map, callback);
    }

    @Override
    public HttpTask repairBillDetail(String id, HttpFormatCallback<RepairBillEntity> callback) {
        // Looks up a single bill by id; the reply is typed as RepairBillEntity.
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "id", id);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/repair/bill/detail", map, callback);
    }

    @Override
    public HttpTask repairBillList(int pageNum, int pageSize, HttpPageDataCallback<RepairBillEntity> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/repair/bill/list", map, callback);
    }

    @Override
    public HttpTask repairBillModify(String id, String linkman, String phone, String addr, String addrDetail, String deviceId, String faultDesc, String notes, List<File> files, List<String> deleteImageIds, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = CodeMaps.buildPairMap(0, "id", id, "linkman", linkman);
        map.put("phone", phone);
        map.put("addr", addr);
        map.put("addrDetail", addrDetail);
        map.put("deviceId", deviceId);
        map.put("faultDesc", faultDesc);
        map.put("notes", notes);
        map.put("files", files);
        map.put("deleteImageIds", deleteImageIds); //要删除的图片 id
        return doMultipartPostWithObject(TSmartEnvironment.getDeviceURL() + "/repair/bill/modify", map, callback);
    }

    @Override
    public HttpTask repairRedPoint(HttpFormatCallback<Boolean> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/repair/redPoint/show", map, callback);
    }
}
