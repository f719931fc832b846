/*
 * Implements the device side of the cloud API by building parameter maps for device, family,
 * firmware, panel, task and Bluetooth endpoints under the device base URL and handing them with a
 * callback to the inherited doJsonPostWithObject. Device list and detail requests wrap the
 * caller's callback so that returned devices are merged into an in-memory map keyed by device id,
 * which the find and get lookups then search. When a mesh manager has been set, list results first
 * get a mesh online flag from matching node addresses and are handed to auto-connect. After each
 * list merge the whole map is written to a database cache for the logged-in user and family, which
 * getDeviceListCache can read back without a network call.
 */
package com.velrivik.tsmart.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.base.HttpCallback;
import com.velrivik.lib.httplib.http.IHttpBaseTask;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.lib.itv.TBAttribute;
import com.velrivik.tsmart.cloud.db.DaoManager;
import com.velrivik.tsmart.cloud.entity.DataPointDetailEntity;
import com.velrivik.tsmart.cloud.entity.DataPointEntity;
import com.velrivik.tsmart.cloud.entity.FirmwareUpdatePackage;
import com.velrivik.tsmart.cloud.entity.FirmwareUpdateVersion;
import com.velrivik.tsmart.cloud.entity.PanelInfoEntity;
import com.velrivik.tsmart.cloud.entity.RnVersionEntity;
import com.velrivik.tsmart.cloud.entity.SceneEntityForDeviceList;
import com.velrivik.tsmart.cloud.entity.TBAttributeRec;
import com.velrivik.tsmart.cloud.entity.TBDevice;
import com.velrivik.tsmart.cloud.entity.TBProductCategory;
import com.velrivik.tsmart.cloud.entity.TaskEntity;
import com.velrivik.tsmart.cloud.entity.UploadVersionEntity;
import com.velrivik.tsmart.cloud.entity.cache.DeviceListCache;
import com.velrivik.tsmart.cloud.entity.cache.DeviceListCacheDao;
import com.velrivik.tsmart.interfaces.HttpBaseParam;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.HttpPageDataCallback;
import com.velrivik.tsmart.interfaces.ICloudMqttManager;
import com.velrivik.tsmart.interfaces.INodeInfo;
import com.velrivik.tsmart.interfaces.ISigMeshManager;
import com.velrivik.tsmart.interfaces.ITBDevice;
import com.velrivik.tsmart.interfaces.ITSmartDevice;
import com.velrivik.tsmart.interfaces.TSmartApi;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;
import com.velrivik.tsmart.utils.MyLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Device相关的接口实现类
 */
public class TSmartDevice extends BaseApi implements ITSmartDevice {
    /**
     * Devices known to this instance, keyed by device id; the linked map keeps first-insertion
     * order, so lists built from it come out in the order devices were first received, and a
     * re-put id keeps its old position.
     */
    private Map<String, TBDevice> mDevices = new LinkedHashMap<>();
    private ICloudMqttManager mMqttManager;
    /**
     * When this is null the list callbacks skip mesh status and auto-connect entirely, so
     * setSigMesh must run before a list request for that request's devices to be marked and
     * connected.
     */
    private ISigMeshManager mSigMeshManager;

    @Override
    public void setSigMesh(ISigMeshManager manager) {
        mSigMeshManager = manager;
    }

    @Override
    public void setCloudMqtt(ICloudMqttManager mqtt) {
        mMqttManager = mqtt;
    }

    /**
     * Stores one cache row holding the given device list for a user and family pair; the list
     * passed in by the list callbacks is a copy of the whole in-memory map, not just the latest
     * page.
     */
    @Override
    public void setDeviceListCache(String userId, String familyId, List<TBDevice> list) {
        DeviceListCache cache = new DeviceListCache();
        cache.setUserId(userId);
        cache.setFamilyId(familyId);
        cache.setList(list);
        // insertOrReplace overwrites an existing row with the same key instead of failing, so
        // repeated refreshes do not raise a duplicate error.
        DaoManager.getInstance().getDaoSession().getDeviceListCacheDao().insertOrReplace(cache);
    }

    /**
     * Reads the cached device list for a user and family; returns null, not an empty list, when
     * nothing has been cached, so callers must check for null.
     */
    @Override
    public List<TBDevice> getDeviceListCache(String userId, String familyId) {
        DeviceListCacheDao cacheDao = DaoManager.getInstance().getDaoSession().getDeviceListCacheDao();
        List<DeviceListCache> list = cacheDao.queryBuilder().where(DeviceListCacheDao.Properties.UserId.eq(userId),
                DeviceListCacheDao.Properties.FamilyId.eq(familyId)).list();
        // The query may match several rows; only the first one returned is used.
        if (list.size() > 0) {
            DeviceListCache cache = list.get(0);
            return cache.getList();
        }
        return null;
    }

    /**
     * Returns a new list each call, so adding or removing list entries does not touch the map, but
     * the device objects inside are the same instances the map holds.
     */
    @Override
    public List<ITBDevice> getDevices() {
        return new ArrayList<ITBDevice>(mDevices.values());
    }

    @Override
    public List<TBDevice> getDeviceList() {
        return new ArrayList<TBDevice>(mDevices.values());
    }

    /**
     * Wraps a paged list callback: marks mesh status, notifies the caller, then merges the page
     * into the device map and rewrites the cache. isClear decides whether the map is emptied
     * before the merge, which makes a first page replace the old device set while later pages add
     * to it.
     */
    private HttpCallback getDeviceCallback(HttpPageDataCallback<TBDevice> callback, boolean isClear, String familyId) {
        return new HttpPageDataCallback<TBDevice>() {
            @Override
            public void onSuccess(IHttpBaseTask task, int totalCount, List<TBDevice> list) {
                // Every device in the page is compared against every mesh node, so the cost grows
                // with devices times nodes.
                if (mSigMeshManager != null) {
                    List<INodeInfo> nodeInfoList = mSigMeshManager.getNodeInfo();
                    List<ITBDevice> autoConnectList = new ArrayList<ITBDevice>();
                    for (TBDevice info : list) {
                        for (INodeInfo nodeInfo : nodeInfoList) {
                            // A device counts as matched when its unicast address equals the
                            // node's mesh address; matched devices are mesh online unless the node
                            // reports an on/off value of -1, and unmatched devices keep whatever
                            // flag they already had.
                            if (nodeInfo.getMeshAddress() == info.getUnicastAddr()) {
                                info.setMeshOnline(nodeInfo.getOnOff() != -1);
                            }
                        }
                        // Each device in the page is passed to auto-connect whether or not a node
                        // matched it.
                        autoConnectList.add(info);
                    }
                    mSigMeshManager.autoConnect(autoConnectList, isClear);
                }
                // The caller is notified before the map is updated, so lookups made inside the
                // caller's onSuccess still see the previous device set.
                if (callback != null) {
                    callback.onSuccess(task, totalCount, list);
                }
                // Clearing here drops devices that the new response no longer contains, e.g. ones
                // unbound elsewhere; without it they would stay findable indefinitely.
                if (isClear) {
                    mDevices.clear();
                }
                for (TBDevice info : list) {
                    // A device id already present is overwritten by the newer object, so earlier
                    // references held by callers become stale for that id.
                    mDevices.put(info.getDeviceId(), info);
                }
                // The cache key uses the current login user's id, so a logged-in user must exist
                // when a list response arrives.
                setDeviceListCache(TSmartApi.TSmartUser().loginUser().getUserId(), familyId, new ArrayList<TBDevice>(mDevices.values()));
            }

            @Override
            public void onFailure(IHttpBaseTask task, int status, String msg) {
                if (callback != null) {
                    callback.onFailure(task, status, msg);
                }
            }
        };
    }


    /**
     * Same flow as the paged wrapper for endpoints that return a plain list, except the map is
     * never cleared and auto-connect is always told not to clear, so results only add to or
     * overwrite known devices.
     */
    private HttpCallback getDeviceCallback(HttpFormatCallback<List<TBDevice>> callback, String familyId) {
        return new HttpFormatCallback<List<TBDevice>>() {
            @Override
            public void onSuccess(IHttpBaseTask task, List<TBDevice> list) {
                if (mSigMeshManager != null) {
                    List<INodeInfo> nodeInfoList = mSigMeshManager.getNodeInfo();
                    List<ITBDevice> autoConnectList = new ArrayList<ITBDevice>();
                    for (TBDevice info : list) {
                        for (INodeInfo nodeInfo : nodeInfoList) {
                            if (nodeInfo.getMeshAddress() == info.getUnicastAddr()) {
                                info.setMeshOnline(nodeInfo.getOnOff() != -1);
                            }
                        }
                        autoConnectList.add(info);
                    }
                    mSigMeshManager.autoConnect(autoConnectList, false);
                }

                if (callback != null) {
                    callback.onSuccess(task, list);
                }

                for (TBDevice info : list) {
                    mDevices.put(info.getDeviceId(), info);
                }
                setDeviceListCache(TSmartApi.TSmartUser().loginUser().getUserId(), familyId, new ArrayList<TBDevice>(mDevices.values()));
            }

            @Override
            public void onFailure(IHttpBaseTask task, int status, String msg) {
                if (callback != null) {
                    callback.onFailure(task, status, msg);
                }
            }
        };
    }

    /**
     * Requests a family's device list, optionally filtered by room; the flag parameter carries
     * hotKey unchanged.
     */
    @Override
    public HttpTask getFamilyDeviceList(String familyId, String roomId, Boolean hotKey,
                                        HttpPageDataCallback<TBDevice> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put("roomId", roomId);
        param.put("flag", hotKey);
        // The map is cleared only for a whole-family request: roomId null or "" gives isClear
        // true, while roomId "r1" merges that room's devices into the existing map.
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/family/v2/device/list", param,
                getDeviceCallback(callback, TextUtils.isEmpty(roomId), familyId));
    }

    /**
     * Paged variant of the family list request that can also filter by group.
     */
    @Override
    public HttpTask getFamilyDeviceList210(String familyId, String roomId, Boolean hotKey,
                                           String groupId, int pageNum, int pageSize,
                                           HttpPageDataCallback<TBDevice> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put("roomId", roomId);
        param.put("flag", hotKey);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("groupId", groupId);
        // Clearing needs both the first page and no room filter: pageNum 1 with roomId "" replaces
        // the map, pageNum 2 with roomId "" appends, and pageNum 1 with a room set only merges.
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/family/device/list/2.1.0", param,
                getDeviceCallback(callback, pageNum == 1 && TextUtils.isEmpty(roomId), familyId));
    }

    /**
     * Convenience overload that sends a null groupId and otherwise behaves exactly like the
     * group-aware version.
     */
    @Override
    public HttpTask getFamilyDeviceList210(String familyId, String roomId, Boolean hotKey,
                                           int pageNum, int pageSize,
                                           HttpPageDataCallback<TBDevice> callback) {
        return getFamilyDeviceList210(familyId, roomId, hotKey, null, pageNum, pageSize, callback);
    }


    /**
     * Wraps a detail callback so that fresh data is copied onto the device object already in the
     * map, letting every holder of that object see the update. A device not yet in the map is
     * passed to the caller as received and is not added.
     */
    private HttpFormatCallback<TBDevice> getDeviceInfoCallback(HttpFormatCallback<TBDevice> callback) {
        return new HttpFormatCallback<TBDevice>() {
            @Override
            public void onSuccess(IHttpBaseTask task, TBDevice info) {
                MyLogger.commLog().i("getDeviceInfoCallback:" + info);
                // Looked up by the id in the response, not by the id that was requested.
                TBDevice device = getDeviceByDeviceId(info.getDeviceId());
                if (device != null) {
                    device.setCompanyId(info.getCompanyId());
                    device.setDeviceName(info.getDeviceName());
                    device.setProductId(info.getProductId());
                    device.setProductModel(info.getProductModel());
                    device.setModel(info.getModel());
                    device.setVersion(info.getVersion());
                    device.setDeviceVersions(info.getDeviceVersions());
                    device.setPointDataMap(info.getPointDataMap());
                    device.setDeviceFields(info.getDeviceFields());
                    device.setGateway(info.getGateway());
                    device.setMarketOpens(info.getMarketOpens());
                    device.setUrl(info.getUrl());
                    device.setMeshId(info.getMeshId());
                    device.setDeviceKey(info.getDeviceKey());
                    device.setDeviceUuid(info.getDeviceUuid());
                    // The numeric unicast address is converted to lowercase hex text before being
                    // stored, e.g. 26 becomes "1a".
                    device.setUnicastAddr(Integer.toHexString(info.getUnicastAddr()));
                    // Observers registered on the existing device object are told after all fields
                    // are copied, so they never see a half-updated device.
                    device.notifyObservers();
                    // The caller receives the map's instance rather than the parsed copy, keeping
                    // one shared object per device id.
                    info = device;
                }
                if (callback != null) {
                    callback.onSuccess(task, info);
                }
            }

            @Override
            public void onFailure(IHttpBaseTask task, int status, String msg) {
                if (callback != null) {
                    callback.onFailure(task, status, msg);
                }
            }
        };
    }

    /**
     * Detail request against the 2.1.0 endpoint; the result goes through the same merge as the
     * other detail calls.
     */
    @Override
    public HttpTask getDeviceInfo_210(String deviceId, HttpFormatCallback<TBDevice> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        String url = TSmartEnvironment.getDeviceURL() + "/device/v2/detail/2.1.0";
        return doJsonPostWithObject(url, param, getDeviceInfoCallback(callback));
    }

    @Override
    public HttpTask getDeviceInfo(String deviceId, HttpFormatCallback<TBDevice> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        String url = TSmartEnvironment.getDeviceURL() + "/device/v2/detail";
        return doJsonPostWithObject(url, param, getDeviceInfoCallback(callback));
    }

    /**
     * Detail request against the market-service endpoint, merged into the map like the other
     * detail calls.
     */
    @Override
    public HttpTask getDeviceInfoHasService(String deviceId,
                                            HttpFormatCallback<TBDevice> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        String url = TSmartEnvironment.getDeviceURL() + "/device/hasMarketService/detail";
        return doJsonPostWithObject(url, param, getDeviceInfoCallback(callback));

    }

    @Override
    public ITBDevice findDeviceByDeviceId(String deviceId) {
        return getDeviceByDeviceId(deviceId);
    }

    /**
     * Direct key lookup by device id; a null or empty id returns null without touching the map.
     */
    @Override
    public TBDevice getDeviceByDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            return mDevices.get(deviceId);
        }
        return null;
    }

    /**
     * Looks a device up by MAC, optionally narrowed by the first argument, which is compared
     * against each device's uid.
     */
    @Override
    public ITBDevice findDeviceByDeviceMac(String deviceId, String mac) {
        return getDeviceByDeviceMac(deviceId, mac);
    }

    /**
     * An empty mac always returns null. Without a device id the MAC must match exactly, so "AA:BB"
     * does not find a device stored as "aa:bb"; with an id, both uid and MAC must match and the
     * MAC comparison ignores case.
     */
    @Override
    public TBDevice getDeviceByDeviceMac(String deviceId, String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        if (TextUtils.isEmpty(deviceId)) {
            // Linear scan in insertion order; the first device whose extended address equals mac
            // wins.
            for (TBDevice device : mDevices.values()) {
                if (mac.equals(device.getExtAddr())) {
                    return device;
                }
            }
        } else {
            for (TBDevice device : mDevices.values()) {
                if (deviceId.equals(device.getDeviceUid()) && mac.toLowerCase().equals(device.getExtAddr().toLowerCase())) {
                    return device;
                }
            }
        }
        return null;
    }

    @Override
    public ITBDevice findDeviceByDeviceUid(String devId) {
        return getDeviceByDeviceUid(devId);
    }

    /**
     * Scans the map because it is keyed by device id, not uid; returns the first match in
     * insertion order, or null for an empty uid or no match.
     */
    @Override
    public TBDevice getDeviceByDeviceUid(String devId) {
        if (!TextUtils.isEmpty(devId)) {
            for (TBDevice device : mDevices.values()) {
                if (devId.equals(device.getDeviceUid())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * The caller's callback receives the response directly; nothing is merged into the device map.
     */
    @Override
    public HttpTask appAllPointList(String productId, HttpPageDataCallback<DataPointEntity> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        String url = TSmartEnvironment.getDeviceURL()
                + "/product/appAllPointList";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Sends an empty parameter map; the result bypasses the device map and cache.
     */
    @Override
    public HttpTask deviceAll(HttpPageDataCallback<TBDevice> callback) {
        Map param = new HashMap(0);
        String url = TSmartEnvironment.getDeviceURL() + "/device/all";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Renames a device on the server and, only after success, updates the name on the matching
     * device in the map so local state never shows a rename the server rejected.
     */
    @Override
    public HttpTask modifyDeviceName(String familyId, final String deviceId, final String deviceName, final HttpFormatCallback<JsonObject> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        param.put(HttpBaseParam.PARAM_DEVICE_NAME, deviceName);
        String url = TSmartEnvironment.getDeviceURL() + "/device/name/modify";
        return doJsonPostWithObject(url, param, new HttpFormatCallback<JsonObject>() {
            @Override
            public void onSuccess(IHttpBaseTask task, JsonObject o) {
                // deviceId is captured from the enclosing call because the success response body
                // is not used to find the device.
                TBDevice device = getDeviceByDeviceId(deviceId);
                if (device != null) {
                    device.setDeviceName(deviceName);
                }
                if (callback != null) {
                    callback.onSuccess(task, o);
                }
            }

            @Override
            public void onFailure(IHttpBaseTask task, int status, String msg) {
                if (callback != null) {
                    callback.onFailure(task, status, msg);
                }
            }
        });
    }

    /**
     * Checks for upgrade packages given the current version and a type value; the shorter overload
     * posts to the same endpoint with only the device id.
     */
    @Override
    public HttpTask checkFirmwareVersion(String deviceId,
                                         String currentVersion, int type,
                                         HttpFormatCallback<List<FirmwareUpdateVersion>> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        param.put("version", currentVersion);
        param.put("type", type);
        String url = TSmartEnvironment.getDeviceURL() + "/firmware/upgradePackage/get";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask checkFirmwareVersion(String deviceId,
                                         HttpFormatCallback<List<FirmwareUpdateVersion>> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        String url = TSmartEnvironment.getDeviceURL() + "/firmware/upgradePackage/get";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Starts an upgrade for a task id obtained from a prior package query; the map is not updated
     * here.
     */
    @Override
    public HttpTask firmwareUpdate(final String deviceId, final String taskId,
                                   HttpFormatCallback<JsonObject> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        param.put("taskId", taskId);
        String url = TSmartEnvironment.getDeviceURL() + "/firmware/upgrade";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Unbinds a device by uid; the device map and cache are left unchanged, so the device stays
     * findable until a clearing list refresh or release.
     */
    @Override
    public HttpTask deviceUnbind(String familyId, final String deviceUid, final HttpFormatCallback<JsonObject> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put(HttpBaseParam.PARAM_DEVICE_UID, deviceUid);
        String url = TSmartEnvironment.getDeviceURL() + "/family/device/unbind/v2";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Binds a device to a family and room; romoId is sent as roomId, and location and checkOnline
     * values are passed through as given.
     */
    @Override
    public HttpTask familyDeviceBind(String familyId, String romoId, String deviceUID, Double longitude, Double latitude, Integer checkOnline, HttpFormatCallback<JsonObject> callback) {
        Map params = new HashMap(0);
        params.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        params.put("roomId", romoId);
        params.put(HttpBaseParam.PARAM_DEVICE_UID, deviceUID);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("checkOnline", checkOnline);
        String url = TSmartEnvironment.getDeviceURL() + "/family/device/bind/v2";
        return doJsonPostWithObject(url, params, callback);
    }

    @Override
    public HttpTask getPanelSelectedInfo(String productId, HttpFormatCallback<PanelInfoEntity> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        String url = TSmartEnvironment.getDeviceURL() + "/panel/selectedInfo/get";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask getPanelSelectedInfoNonPreview(String productId, HttpFormatCallback<PanelInfoEntity> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        String url = TSmartEnvironment.getDeviceURL() + "/panel/selectedInfo/nonPreview/get";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Built from the user base URL rather than the device base URL, and the device id is sent
     * under the record id key.
     */
    @Override
    public HttpTask deviceDataPointList(String deviceId, HttpFormatCallback<Map<String, TBAttributeRec>> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_RECORD_ID, deviceId);
        String url = new StringBuilder().append(TSmartEnvironment.getUserURL())
                .append("/device/dataPoint/list").toString();
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Sends the panel id under the device uid key; returned sub-devices are not merged into the
     * map.
     */
    @Override
    public HttpTask subDeviceList(String panelID, HttpFormatCallback<TBDevice> callback) {
        Map<String, Object> param = new HashMap<String, Object>(0);
        param.put(HttpBaseParam.PARAM_DEVICE_UID, panelID);
        String url = TSmartEnvironment.getDeviceURL() + "/device/v2/subDevice/list";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * The result passes through the non-clearing list wrapper, so group-able devices are merged
     * into the map and the cache is rewritten for familyId.
     */
    @Override
    public HttpTask groupAbleDeviceList(String familyId, String deviceID, String gateWayID, HttpFormatCallback<List<TBDevice>> callback) {
        Map params = new HashMap(0);
        params.put("familyId", familyId);
        // The deviceID argument is sent as groupId and gateWayID as abstractId.
        params.put("groupId", deviceID);
        params.put("abstractId", gateWayID);
        String url = TSmartEnvironment.getDeviceURL() + "/group/groupAbleDevice/list";
        return doJsonPostWithObject(url, params, getDeviceCallback(callback, familyId));
    }


    /**
     * Mesh version upload sends the device id under the device id key and the list under
     * "versions", unlike the common upload below, which uses the uid key and "version".
     */
    @Override
    public HttpTask bluetoothMeshUploadVersion(String productId, String deviceId, String mac, int cmd, List<UploadVersionEntity> versionList, HttpFormatCallback<JsonObject> callback) {
        Map params = new HashMap(0);
        params.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        params.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        params.put("mac", mac);
        params.put("cmd", cmd);
        params.put("versions", versionList);
        String url = TSmartEnvironment.getDeviceURL() + "/bluetooth/mesh/upload/version";
        return doJsonPostWithObject(url, params, callback);
    }

    /**
     * Sends the attribute list under "command" and the cmd string under "cmd"; the deviceId
     * argument goes under the device uid key.
     */
    @Override
    public HttpTask bluetoothUploadPointData(String productId, String deviceId, String mac, String cmd, List<TBAttribute> attributeList, HttpFormatCallback<JsonObject> callback) {
        Map params = new HashMap(0);
        params.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        params.put(HttpBaseParam.PARAM_DEVICE_UID, deviceId);
        params.put("mac", mac);
        params.put("cmd", cmd);
        params.put("command", attributeList);
        String url = TSmartEnvironment.getDeviceURL() + "/bluetooth/common/upload/data";
        return doJsonPostWithObject(url, params, callback);
    }

    @Override
    public HttpTask bluetoothUploadVersion(String productId, String deviceId, String mac, String cmd, List<UploadVersionEntity> versionList, HttpFormatCallback<JsonObject> callback) {
        Map params = new HashMap(0);
        params.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        params.put(HttpBaseParam.PARAM_DEVICE_UID, deviceId);
        params.put("mac", mac);
        params.put("cmd", cmd);
        params.put("version", versionList);
        String url = TSmartEnvironment.getDeviceURL() + "/bluetooth/common/upload/version";
        return doJsonPostWithObject(url, params, callback);
    }

    /**
     * Empties only the in-memory map; the database cache and the mesh and MQTT managers are kept,
     * so getDeviceListCache still returns the last stored list.
     */
    @Override
    public void release() {
        mDevices.clear();
    }

    @Override
    public HttpTask deviceMoveToNewRoom(String familyId, String roomName, String deviceIds, HttpFormatCallback<JsonObject> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put("roomName", roomName);
        param.put("deviceIds", deviceIds);
        String url = TSmartEnvironment.getDeviceURL() + "/family/device/moveToNewRoom";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Always sends flag 0; the productId variant below posts to the same endpoint with the product
     * id added.
     */
    @Override
    public HttpTask getPanelRnVersion(HttpFormatCallback<RnVersionEntity> callback) {
        Map param = new HashMap(0);
        param.put("flag", 0);
        String url = TSmartEnvironment.getDeviceURL() + "/panel/rnVersion/get";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask getPanelRnVersion221(String productId, HttpFormatCallback<RnVersionEntity> callback) {
        Map param = new HashMap(0);
        param.put("flag", 0);
        param.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        String url = TSmartEnvironment.getDeviceURL() + "/panel/rnVersion/get";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * deviceIds is a single string, sent as given, so any separator format is up to the caller.
     */
    @Override
    public HttpTask familyRoomDeviceAdd(String familyId, String roomId, String deviceIds, HttpFormatCallback<JsonObject> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put("roomId", roomId);
        param.put("deviceIds", deviceIds);
        String url = TSmartEnvironment.getDeviceURL() + "/family/room/device/add";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask familyRoomDeviceRemove(String familyId, String roomId, String deviceIds, HttpFormatCallback<JsonObject> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put("roomId", roomId);
        param.put("deviceIds", deviceIds);
        String url = TSmartEnvironment.getDeviceURL() + "/family/room/device/remove";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask getSceneListForDeviceList(String familyId, int pageNo, int pageSize, HttpPageDataCallback<SceneEntityForDeviceList> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_FAMILY_ID, familyId);
        param.put(HttpBaseParam.PARAM_PAGE_NUMBER, pageNo);
        param.put(HttpBaseParam.PARAM_PAGE_SIZE, pageSize);
        String url = TSmartEnvironment.getDeviceURL() + "/scene_linkage/scene/homeList";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask deviceTaskList(String deviceId, HttpFormatCallback<List<TaskEntity>> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        String url = TSmartEnvironment.getDeviceURL() + "/device/task/list";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask deviceTaskDelete(String taskId, HttpFormatCallback<JsonObject> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_RECORD_ID, taskId);
        String url = TSmartEnvironment.getDeviceURL() + "/device/task/delete";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Arguments are sent by position: templateId as the record id, deviceName as cron, productName
     * as command and shownEnable as enable.
     */
    @Override
    public HttpTask deviceTaskEdit(String templateId, String deviceName, String productName, Integer shownEnable, HttpFormatCallback<JsonObject> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_RECORD_ID, templateId);
        param.put("cron", deviceName);
        param.put("command", productName);
        param.put("enable", shownEnable);
        String url = TSmartEnvironment.getDeviceURL() + "/device/task/edit";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Same positional mapping as the edit call, but the first argument goes under the device id
     * key to create a new task.
     */
    @Override
    public HttpTask deviceTaskSave(String deviceId, String deviceName, String productName, Integer shownEnable, HttpFormatCallback<JsonObject> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        param.put("cron", deviceName);
        param.put("command", productName);
        param.put("enable", shownEnable);
        String url = TSmartEnvironment.getDeviceURL() + "/device/task/save";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask deviceMessageHasUnread(HttpFormatCallback<Boolean> callback) {
        Map param = new HashMap(0);
        String url = TSmartEnvironment.getDeviceURL() + "/device/message/hasUnRead";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask gatewayTypeDevicesList(HttpFormatCallback<TBDevice> callback) {
        Map param = new HashMap(0);
        String url = TSmartEnvironment.getDeviceURL() + "/device/v2/gatewayTypeDevices/list";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Uses the configured company id and parses the response with the category callback below, so
     * success depends on the top-level status rather than the shared formatting path.
     */
    @Override
    public HttpTask getOnlyProductList(HttpFormatCallback<List<TBProductCategory>> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_COMPANY_ID, TSmartEnvironment.getCompanyId());
        String url = TSmartEnvironment.getDeviceURL() + "/device/companyProduct/list";
        return doJsonPostWithObject(url, param, getProductCategoryCallback(callback));
    }

    @Override
    public HttpTask getProductList(HttpFormatCallback<List<TBProductCategory>> callback) {
        Map param = new HashMap(0);
        param.put(HttpBaseParam.PARAM_COMPANY_ID, TSmartEnvironment.getCompanyId());
        String url = TSmartEnvironment.getDeviceURL() + "/device/app_product_category/list";
        return doJsonPostWithObject(url, param, getProductCategoryCallback(callback));
    }


    /**
     * Parses the raw response itself: reads the top-level status and the list held in data.list,
     * then reports success only when status is 0. Any parse error or missing status turns into
     * onFailure with an empty message.
     */
    private HttpCallback getProductCategoryCallback(final HttpFormatCallback<List<TBProductCategory>> callback) {
        return new HttpCallback() {
            @Override
            public void onFailure(IHttpBaseTask task, int state, String msg) {
                if (callback != null) {
                    callback.onFailure(task, state, msg);
                }
            }

            @Override
            public void onFormatData(IHttpBaseTask task, String data) {
                // Starts as a failure value so a response that never sets status cannot reach the
                // success branch.
                int state = 1;
                List<TBProductCategory> list = new ArrayList<>();
                try {
                    JSONObject obj = new JSONObject(data);
                    // A response without a status field yields -1, which is treated as failure.
                    state = obj.optInt("status", -1);
                    if (obj.has("data")) {
                        // If data is present but not an object, the lookup yields null and the
                        // resulting exception is caught below, giving a failure.
                        String strList = obj.optJSONObject("data").optString("list");
                        // An empty or literal "null" list string keeps the empty list, so
                        // {"status":0,"data":{"list":null}} reports success with an empty list.
                        if (!TextUtils.isEmpty(strList) && !"null".equals(strList)) {
                            Type type = new TypeToken<List<TBProductCategory>>(){}.getType();
                            list = new Gson().fromJson(strList, type);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Resets to failure even if status 0 was already read, so a status-0 response
                    // whose list cannot be parsed is reported as failure.
                    state = 1;
                }

                if (state == 0) {
                    if (callback != null) {
                        callback.onSuccess(task, list);
                    }
                } else {
                    // Calls this wrapper's own onFailure, which forwards to the caller only if a
                    // callback was given.
                    onFailure(task, state,  "");
                }
            }
        };
    }

    /**
     * Asks for a download link for one named package file of a product; the result is passed
     * straight to the caller.
     */
    @Override
    public HttpTask getUpgradePackageLink(String productId, String fileName,
                                          HttpFormatCallback<List<FirmwareUpdatePackage>> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        param.put("originalFileName", fileName);
        String url = TSmartEnvironment.getDeviceURL() + "/firmware/upgradePackage/downloadLink";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask getFirmwareProductUpgradePackage(String productId, HttpFormatCallback<FirmwareUpdatePackage> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put(HttpBaseParam.PARAM_PRODUCT_ID, productId);
        String url = TSmartEnvironment.getDeviceURL() + "/firmware/product/upgradePackage/get";
        return doJsonPostWithObject(url, param, callback);
    }

    @Override
    public HttpTask deviceDataPointDetail(String deviceId, HttpFormatCallback<DataPointDetailEntity> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        String url = TSmartEnvironment.getDeviceURL() + "/device/v2/data_point/detail";
        return doJsonPostWithObject(url, param, callback);
    }

    /**
     * Reports upgrade progress: the type argument is sent as "index" and realType goes under the
     * type key, so callers must pass them in that order.
     */
    @Override
    public HttpTask firmwareUpgradeStatus(String deviceId, String taskId, int type, int realType, int status, HttpFormatCallback<JsonObject> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put(HttpBaseParam.PARAM_DEVICE_ID, deviceId);
        param.put("taskId", taskId);
        param.put("index", type);
        param.put(HttpBaseParam.PARAM_TYPE, realType);
        param.put("status", status);
        String url = TSmartEnvironment.getDeviceURL() + "/firmware/upgradestatus/update";
        return doJsonPostWithObject(url, param, callback);
    }
}
