/*
 * Wraps the Bluetooth mesh cloud endpoints. Each method fills a parameter HashMap and posts it as
 * JSON to a path under TSmartEnvironment.getDeviceURL(), using the inherited doJsonPostWithObject,
 * and returns the HttpTask from that call. init must run before meshCreateOrGet, because that is
 * the only method that reads the stored Context and the only one that checks the init flag. The
 * other methods work on a fresh instance without init.
 */
package com.velrivik.tsmart.cloud;

import android.content.Context;

import androidx.recyclerview.widget.SharedHelpers;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.MeshEntity;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.ITSmartMesh;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;
import com.velrivik.tsmart.utils.PhoneUuidUtil;

import java.util.HashMap;

import app.proto.CodeMaps;

public class TSmartMesh extends BaseApi implements ITSmartMesh {

    /**
     * Set once by init and read only in meshCreateOrGet to look up this phone's UUID.
     */
    private Context context;
    /**
     * Guards init so that only the first call stores a Context; meshCreateOrGet fails fast while
     * this is false.
     */
    private boolean init = false;

    /**
     * Later calls are ignored even when they pass a different Context, so the first caller's
     * Context is kept for the life of this object.
     */
    public void init(Context context) {
        if (!init) {
            init = true;
            this.context = context;
        }
    }

    @Override
    public HttpTask meshCreateOrGet(String familyId, String meshName, HttpFormatCallback<MeshEntity> callback) {
        HashMap<String, Object> map = CodeMaps.buildPairMap(0, "familyId", familyId, "meshName", meshName);
        // Without init the context would be null, so instead of posting the method reports failure
        // code 1 with an empty message and returns null; callers must handle a null HttpTask.
        if (init) {
            // provisionerId is added only on the initialised path and comes from PhoneUuidUtil for
            // the stored Context.
            map.put("provisionerId", PhoneUuidUtil.getInstance(context).getDeviceUuid());
            return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/bluetooth/mesh/createOrGet", map, callback);
        } else {
            callback.onFailure(null, 1, "");
            return null;
        }
    }

    /**
     * Sends uid, meshId, mac, productId, familyId and unicastAddr in one JSON body; unlike
     * meshCreateOrGet it does not depend on init.
     */
    @Override
    public HttpTask meshGatewayAdd(String uid, String meshId, String mac, String productId, String familyId, String unicastAddr, HttpFormatCallback<String> callback) {
        HashMap<String, Object> map = CodeMaps.buildPairMap(0, "uid", uid, "meshId", meshId);
        map.put("mac", mac);
        map.put("productId", productId);
        map.put("familyId", familyId);
        map.put("unicastAddr", unicastAddr);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/bluetooth/mesh/gateway/add", map, callback);
    }

    @Override
    public HttpTask meshGatewayRemove(String meshId, String uid, String familyId, HttpFormatCallback<JsonObject> callback) {
        // familyId enters the map as a side effect of building the URL. All call arguments are
        // evaluated before doJsonPostWithObject runs, so the map it receives already holds meshId,
        // uid and familyId.
        HashMap<String, Object> map = CodeMaps.buildPairMap(0, "meshId", meshId, "uid", uid);
        // SharedHelpers.putAndNewBuilder puts familyId into the map and starts the URL builder
        return doJsonPostWithObject(SharedHelpers.putAndNewBuilder(map, "familyId", familyId).append(TSmartEnvironment.getDeviceURL())
                .append("/bluetooth/mesh/gateway/remove").toString(), map, callback);
    }

    /**
     * num is stored as an Integer beside the String fields, so it is the one non-String value in
     * this body.
     */
    @Override
    public HttpTask addMeshNode(String productId, String mac, String meshId, String unicastAddr, String roomId, String deviceKey, String deviceUuid, int num, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = CodeMaps.buildPairMap(0, "productId", productId, "mac", mac);
        map.put("meshId", meshId);
        map.put("unicastAddr", unicastAddr);
        map.put("roomId", roomId);
        map.put("deviceKey", deviceKey);
        map.put("deviceUuid", deviceUuid);
        map.put("num", num);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/bluetooth/mesh/node/add", map, callback);
    }

    @Override
    public HttpTask deleteMeshNode(String deviceId, HttpFormatCallback<JsonObject> callback) {
        // Removes a node by deviceId alone, and the path is /bluetooth/meshNode/delete rather than
        // a sibling of the /bluetooth/mesh/node/add path.
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "deviceId", deviceId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/bluetooth/meshNode/delete", map, callback);
    }

    @Override
    public HttpTask getUnicastAddress(String meshId, int num, HttpFormatCallback<String> callback) {
        // For example, meshId "m1" and num 3 give a body with meshId "m1" and num 3; the reply is
        // typed as a String.
        HashMap<String, Object> map = SharedHelpers.paramMapOf(0, "meshId", meshId);
        map.put("num", num);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/bluetooth/mesh/unicastAddress/get", map, callback);
    }
}
