/*
 * Wraps the group endpoints of the cloud device service and keeps a cache of groups keyed by group
 * id. groupList replaces the cache with the server's list, and groupDetail merges the non-null
 * fields of a fetched group into the entry already cached. getGroupList and getGroupByGroupId read
 * only the cache, so they return nothing until groupList has succeeded. The other methods build a
 * parameter map and pass it with the caller's callback to doJsonPostWithObject. The second
 * overloads of groupDeviceControl and groupCreateOrUpdate add mesh fields and post to the same
 * paths.
 */
package com.velrivik.tsmart.cloud;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.IHttpBaseTask;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.GroupDeviceAddrListEntity;
import com.velrivik.tsmart.cloud.entity.TBGroup;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.ITSmartGroup;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TSmartGroup extends BaseApi implements ITSmartGroup {

    /**
     * Keeps insertion order from the groupList response. If an id appears twice in a response, the
     * later group replaces the value but keeps the earlier position.
     */
    private Map<String, TBGroup> mGroups = new LinkedHashMap<>();

    /**
     * Sends only the mesh id. The result comes back as a String through the callback.
     */
    @Override
    public HttpTask getGroupAddress(String meshId, HttpFormatCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("meshId", meshId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/mesh/getAddress", params, callback);
    }

    /**
     * Returns null for a null or empty id, or for an id that is not cached. It scans every value
     * and compares each group's own id instead of looking up the key.
     */
    @Override
    public TBGroup getGroupByGroupId(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            for (TBGroup tbGroup : mGroups.values()) {
                if (groupId.equals(tbGroup.getId())) return tbGroup;
            }
        }
        return null;
    }

    /**
     * The list of device ids is sent under the singular key deviceId, while groupCreateOrUpdate
     * uses deviceIds.
     */
    @Override
    public HttpTask getGroupDeviceAddrList(List<String> deviceId, HttpFormatCallback<List<GroupDeviceAddrListEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("deviceId", deviceId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/mesh/getDeviceAddrList", params, callback);
    }

    /**
     * Returns a new list each call, so adding or removing items does not touch the cache. The
     * groups inside are the cached objects themselves, so calling their setters changes the cache.
     */
    @Override
    public List<TBGroup> getGroupList() {
        return new ArrayList<>(mGroups.values());
    }

    @Override
    public HttpTask groupCreateOrUpdate(String id, String groupName, String familyId, List<String> deviceId, String abstractId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", id);
        params.put("groupName", groupName);
        params.put("familyId", familyId);
        params.put("deviceIds", deviceId);
        params.put("abstractId", abstractId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/createOrUpdate", params, callback);
    }

    /**
     * Wraps the callback so that a successful detail fetch refreshes the matching cached group
     * before the caller is told.
     */
    @Override
    public HttpTask groupDetail(String id, final HttpFormatCallback<TBGroup> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", id);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/detail", params, new HttpFormatCallback<TBGroup>() {
            @Override
            public void onFailure(IHttpBaseTask task, int httpCode, String errMsg) {
                callback.onFailure(task, httpCode, errMsg);
            }

            // Updates only the cached entry whose key equals the fetched id; a group that is not
            // cached is not added. Null fields leave the cached values unchanged. The caller
            // receives the fetched object, not the merged cached one.
            @Override
            public void onSuccess(IHttpBaseTask task, TBGroup tbGroup) {
                for (Map.Entry<String, TBGroup> entry : mGroups.entrySet()) {
                    if (entry.getKey().equals(tbGroup.getId())) {
                        if (tbGroup.getGroupName() != null) {
                            entry.getValue().setGroupName(tbGroup.getGroupName());
                        }
                        if (tbGroup.getAbstractId() != null) {
                            entry.getValue().setAbstractId(tbGroup.getAbstractId());
                        }
                        if (tbGroup.getAbstractCategoriesMap() != null) {
                            entry.getValue().setAbstractCategoriesMap(tbGroup.getAbstractCategoriesMap());
                        }
                        break;
                    }
                }
                callback.onSuccess(task, tbGroup);
            }
        });
    }

    /**
     * The caller's map is nested under attributes, and the group id is sent under id.
     */
    @Override
    public HttpTask groupDeviceControl(String groupId, Map<String, Object> params, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> param = new HashMap<>(0);
        param.put("id", groupId);
        param.put("attributes", params);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/device/control", param, callback);
    }

    @Override
    public HttpTask groupDissolve(String id, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", id);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/dissolve", params, callback);
    }

    @Override
    public HttpTask groupList(String familyId, final HttpFormatCallback<List<TBGroup>> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/list", params, new HttpFormatCallback<List<TBGroup>>() {
            @Override
            public void onFailure(IHttpBaseTask task, int httpCode, String errMsg) {
                callback.onFailure(task, httpCode, errMsg);
            }

            // Clears the cache and refills it from the response only on success. A failed call
            // leaves the previous groups in place.
            @Override
            public void onSuccess(IHttpBaseTask task, List<TBGroup> jsonObject) {
                mGroups.clear();
                for (TBGroup tbGroup : jsonObject) {
                    mGroups.put(tbGroup.getId(), tbGroup);
                }
                callback.onSuccess(task, jsonObject);
            }
        });
    }

    @Override
    public HttpTask groupNameEdit(String id, String groupName, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", id);
        params.put("groupName", groupName);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/name/edit", params, callback);
    }

    /**
     * The Boolean is put into the map as given, including null.
     */
    @Override
    public HttpTask groupShortcutOnoff(String id, Boolean onoff, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", id);
        params.put("onoff", onoff);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/shortcut/onoff", params, callback);
    }

    /**
     * Empties the group cache, so the lookup methods return nothing until groupList succeeds
     * again.
     */
    @Override
    public void release() {
        mGroups.clear();
    }

    /**
     * Same path and body as the other overload, plus a meshSend value.
     */
    @Override
    public HttpTask groupDeviceControl(String id, Map<String, Object> params, int meshSend, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> param = new HashMap<>(0);
        param.put("id", id);
        param.put("attributes", params);
        param.put("meshSend", meshSend);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/device/control", param, callback);
    }

    /**
     * Same path as the shorter overload, plus meshId and meshGroupAddr in the body.
     */
    @Override
    public HttpTask groupCreateOrUpdate(String id, String groupName, String familyId, List<String> deviceIds, String abstractId, String meshId, String meshGroupAddr, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", id);
        params.put("groupName", groupName);
        params.put("familyId", familyId);
        params.put("deviceIds", deviceIds);
        params.put("abstractId", abstractId);
        params.put("meshId", meshId);
        params.put("meshGroupAddr", meshGroupAddr);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/group/createOrUpdate", params, callback);
    }
}
