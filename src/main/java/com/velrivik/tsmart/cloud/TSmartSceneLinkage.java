/*
 * Turns each scene and linkage operation into one HTTP POST. Every method builds a HashMap of
 * request fields from its arguments and returns the HttpTask for that request, handing its
 * callback through unchanged. The two paged list methods join TSmartEnvironment.getDeviceURL()
 * with a path themselves and call doJsonPostWithObject from BaseApi. All the other methods pass
 * only an endpoint path, a StringBuilder, this instance and the map to
 * SharedHelpers.postSceneLinkageRequest. No fields are kept, so calls share no state and need no
 * set order on this side.
 */
package com.velrivik.tsmart.cloud;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.CustomSceneEntity;
import com.velrivik.tsmart.cloud.entity.DeviceSceneLinkageIdListEntity;
import com.velrivik.tsmart.cloud.entity.LinkageEntity;
import com.velrivik.tsmart.cloud.entity.SceneActionRec;
import com.velrivik.tsmart.cloud.entity.SceneEntity;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.HttpPageDataCallback;
import com.velrivik.tsmart.interfaces.ITSmartSceneLinkage;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;

import androidx.recyclerview.widget.SharedHelpers;

import java.util.HashMap;
import java.util.List;

import app.proto.CodeMaps;

public class TSmartSceneLinkage extends BaseApi implements ITSmartSceneLinkage {
    /**
     * Fetches one page of a family's linkages; the callback is a page callback rather than the
     * format callback the other linkage methods take.
     */
    @Override
    public HttpTask linkageList(String familyId, int page, int pageSize, HttpPageDataCallback<LinkageEntity> cb) {
        HashMap<String, Object> params = SharedHelpers.paramMapOf(0, "familyId", familyId);
        // Paging goes under the key pageNumber; page and pageSize are primitive ints, so they are
        // never null, and any range check is left to the server.
        params.put("pageNumber", page);
        params.put("pageSize", pageSize);
        // The full URL is built here, unlike the helper-based methods, which pass only a path
        // starting at /scene_linkage.
        String url = TSmartEnvironment.getDeviceURL() + "/scene_linkage/linkage/list";
        return doJsonPostWithObject(url, params, cb);
    }

    /**
     * Creates a linkage; the display name goes under the key linkageName, not name.
     */
    @Override
    public HttpTask addLinkage(String familyId, String name, String pic, Integer conditionType, String inputIds, String actionIds, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "linkageName", name);
        params.put("pic", pic);
        params.put("conditionType", conditionType);
        // inputIds and actionIds are passed through as plain strings; this code neither parses nor
        // checks them.
        params.put("inputIds", inputIds);
        params.put("actionIds", actionIds);
        // An empty StringBuilder is passed here; only the first addScene and editScene overloads
        // pass a builder that putAndNewBuilder returns.
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/add", this, params, cb);
    }

    /**
     * Sends the same fields as addLinkage plus the linkage id, with name again keyed as
     * linkageName.
     */
    @Override
    public HttpTask editLinkage(String familyId, String id, String name, String pic, Integer conditionType, String inputIds, String actionIds, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        params.put("linkageName", name);
        params.put("pic", pic);
        params.put("conditionType", conditionType);
        params.put("inputIds", inputIds);
        params.put("actionIds", actionIds);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/edit", this, params, cb);
    }

    /**
     * Deletes one linkage, chosen by familyId and id.
     */
    @Override
    public HttpTask deleteLinkage(String familyId, String id, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/delete", this, params, cb);
    }

    @Override
    public HttpTask linkageDetail(String familyId, String id, HttpFormatCallback<LinkageEntity> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/detail", this, params, cb);
    }

    /**
     * Adds a trigger condition for a device; its callback is typed String, while
     * editLinkageCondition uses JsonObject.
     */
    @Override
    public HttpTask addLinkageCondition(String familyId, String deviceid, Integer inputType, Integer compareType, Integer inputIndex, String inputValue, String indexInfo, HttpFormatCallback<String> cb) {
        // The lowercase deviceid argument is sent under the key deviceId.
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "deviceId", deviceid);
        params.put("inputType", inputType);
        params.put("compareType", compareType);
        params.put("inputIndex", inputIndex);
        params.put("inputValue", inputValue);
        params.put("indexInfo", indexInfo);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/condition/add", this, params, cb);
    }

    @Override
    public HttpTask editLinkageCondition(String familyId, String id, Integer inputType, Integer compareType, Integer inputIndex, String inputValue, String indexInfo, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        params.put("inputType", inputType);
        params.put("compareType", compareType);
        params.put("inputIndex", inputIndex);
        params.put("inputValue", inputValue);
        params.put("indexInfo", indexInfo);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/condition/edit", this, params, cb);
    }

    @Override
    public HttpTask deleteLinkageCondition(String familyId, String ids, HttpFormatCallback<JsonObject> cb) {
        // ids is a single string under the plural key ids; it is sent as given.
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "ids", ids);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/condition/delete", this, params, cb);
    }

    /**
     * Adds a linkage action; the map starts as new HashMap with initial capacity 0 and grows as
     * the six fields are put.
     */
    @Override
    public HttpTask addLinkageAction(String familyId, Integer actionType, String deviceid, String command, Integer delay, String sceneIds, HttpFormatCallback<String> cb) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        params.put("actionType", actionType);
        params.put("deviceId", deviceid);
        params.put("command", command);
        params.put("delay", delay);
        // The add request uses the plural key sceneIds.
        params.put("sceneIds", sceneIds);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/action/add", this, params, cb);
    }

    @Override
    public HttpTask editLinkageAction(String familyId, Integer actionType, String id, String command, Integer delay, String sceneId, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        params.put("actionType", actionType);
        params.put("id", id);
        params.put("command", command);
        params.put("delay", delay);
        // The edit request uses the singular key sceneId, while addLinkageAction sends sceneIds.
        params.put("sceneId", sceneId);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/action/edit", this, params, cb);
    }

    @Override
    public HttpTask deleteLinkageAction(String familyId, String ids, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "ids", ids);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/action/delete", this, params, cb);
    }

    /**
     * Sends enable for one linkage to the on-off endpoint; the method name says execute, but the
     * request carries enable as a switch value.
     */
    @Override
    public HttpTask linkageExecute(String familyId, String id, Integer enable, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        params.put("enable", enable);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/linkage/on-off", this, params, cb);
    }

    /**
     * Same paging and URL building as linkageList, but aimed at the scene list path and typed to
     * SceneEntity.
     */
    @Override
    public HttpTask sceneList(String familyId, int page, int pageSize, HttpPageDataCallback<SceneEntity> cb) {
        HashMap<String, Object> params = SharedHelpers.paramMapOf(0, "familyId", familyId);
        params.put("pageNumber", page);
        params.put("pageSize", pageSize);
        String url = TSmartEnvironment.getDeviceURL() + "/scene_linkage/scene/list";
        return doJsonPostWithObject(url, params, cb);
    }

    /**
     * First addScene overload: it takes action ids as a string and an int isLink flag.
     */
    @Override
    public HttpTask addScene(String familyId, String name, String pic, int isLink, String actionIds, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "sceneName", name);
        params.put("pic", pic);
        params.put("isLink", isLink);
        // actionIds is not put into params here; it goes with params to putAndNewBuilder, whose
        // builder takes the place of the empty one the other methods pass.
        return SharedHelpers.postSceneLinkageRequest(SharedHelpers.putAndNewBuilder(params, "actionIds", actionIds), "/scene_linkage/scene/add", this, params, cb);
    }

    @Override
    public HttpTask editScene(String familyId, String id, String name, String pic, int isLink, String actionIds, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        params.put("sceneName", name);
        params.put("pic", pic);
        // isLink is a primitive int, so this key always gets a number, while the Integer fields
        // elsewhere may carry null.
        params.put("isLink", isLink);
        return SharedHelpers.postSceneLinkageRequest(SharedHelpers.putAndNewBuilder(params, "actionIds", actionIds), "/scene_linkage/scene/edit", this, params, cb);
    }

    @Override
    public HttpTask deleteScene(String familyId, String id, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/delete", this, params, cb);
    }

    /**
     * Adds an action to a scene, with device, command and delay; like the other add methods, its
     * callback is typed String.
     */
    @Override
    public HttpTask addSceneAction(String familyId, String deviceid, String command, Integer delay, HttpFormatCallback<String> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "deviceId", deviceid);
        params.put("command", command);
        params.put("delay", delay);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/action/add", this, params, cb);
    }

    /**
     * Edits a scene action by id; only command and delay can be changed through this call.
     */
    @Override
    public HttpTask editSceneAction(String familyId, String id, String command, Integer delay, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        params.put("command", command);
        params.put("delay", delay);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/action/edit", this, params, cb);
    }

    @Override
    public HttpTask deleteSceneAction(String familyId, String ids, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "ids", ids);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/action/delete", this, params, cb);
    }

    @Override
    public HttpTask sceneDetail(String familyId, String id, HttpFormatCallback<SceneEntity> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", id);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/detail", this, params, cb);
    }

    /**
     * sceneExecute overload that also sends meshSend; the overload near the end of the class posts
     * to the same path with id alone.
     */
    @Override
    public HttpTask sceneExecute(String id , int meshSend , HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = SharedHelpers.paramMapOf(0, "id", id);
        params.put("meshSend", meshSend);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/execute", this, params, cb);
    }

    /**
     * Adding and editing share one addedit endpoint, and id is sent in both cases; this code does
     * not choose between them.
     */
    @Override
    public HttpTask customSceneAddOrEdit(String id, String familyId, String sceneName, String actions, String deviceId, Integer type, String picture, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "id", id, "familyId", familyId);
        params.put("sceneName", sceneName);
        params.put("actions", actions);
        params.put("deviceId", deviceId);
        params.put("type", type);
        params.put("picture", picture);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/customScene/addedit", this, params, cb);
    }

    /**
     * Recommended scenes come back as a list of CustomSceneEntity for the given id.
     */
    @Override
    public HttpTask recommendSceneList(String id, HttpFormatCallback<List<CustomSceneEntity>> cb) {
        HashMap<String, Object> params = SharedHelpers.paramMapOf(0, "id", id);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/recommendScene/list", this, params, cb);
    }

    /**
     * Lists custom scenes for a device within a family.
     */
    @Override
    public HttpTask customSceneList(String deviceId, String familyId, HttpFormatCallback<List<SceneEntity>> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "deviceId", deviceId, "familyId", familyId);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/customSceneList/list", this, params, cb);
    }

    /**
     * The whole List is put under the singular key deviceId, so the request carries a list value
     * instead of a string.
     */
    @Override
    public HttpTask getDeviceSceneIdList(List<String> deviceIdList, HttpFormatCallback<List<DeviceSceneLinkageIdListEntity>> cb) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("deviceId", deviceIdList);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/mesh/getDeviceSceneIdList", this, params, cb);
    }

    /**
     * Mirrors getDeviceSceneIdList with the same list under deviceId, but posts to the linkage
     * path.
     */
    @Override
    public HttpTask getDeviceLinkageIdList(List<String> deviceIdList, HttpFormatCallback<List<DeviceSceneLinkageIdListEntity>> cb) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("deviceId", deviceIdList);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/mesh/getDeviceLinkageIdList", this, params, cb);
    }

    /**
     * Looks up a scene id by meshId; the result is typed String.
     */
    @Override
    public HttpTask getSceneId(String meshId, HttpFormatCallback<String> cb) {
        HashMap<String, Object> params = SharedHelpers.paramMapOf(0, "meshId", meshId);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/mesh/getSceneId", this, params, cb);
    }

    /**
     * Same meshId lookup as getSceneId, but posts to the getLinkageId path.
     */
    @Override
    public HttpTask getLinkageId(String meshId, HttpFormatCallback<String> cb) {
        HashMap<String, Object> params = SharedHelpers.paramMapOf(0, "meshId", meshId);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/mesh/getLinkageId", this, params, cb);
    }

    /**
     * Shorter sceneExecute overload; it sends only id, so there is no meshSend key in the map.
     */
    @Override
    public HttpTask sceneExecute(String id, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = SharedHelpers.paramMapOf(0, "id", id);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/execute", this, params, cb);
    }

    /**
     * Second addScene overload, also posted to the scene add path: sceneLink goes under pic, type
     * under isLink, and the action list under action instead of actionIds. It also adds meshId and
     * meshSceneId, and it passes an empty builder.
     */
    @Override
    public HttpTask addScene(String familyId, String sceneName, String sceneLink, int type, String meshId, String meshSceneId, List<SceneActionRec> actionList, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "sceneName", sceneName);
        params.put("pic", sceneLink);
        params.put("isLink", type);
        params.put("meshId", meshId);
        params.put("meshSceneId", meshSceneId);
        params.put("action", actionList);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/add", this, params, cb);
    }

    /**
     * Edit form of the list-based addScene: idString is sent as id, and the sceneId argument goes
     * under meshSceneId, not sceneId.
     */
    @Override
    public HttpTask editScene(String familyId, String idString, String sceneName, String sceneLink, int type, String meshId, String sceneId, List<SceneActionRec> actionList, HttpFormatCallback<JsonObject> cb) {
        HashMap<String, Object> params = CodeMaps.buildPairMap(0, "familyId", familyId, "id", idString);
        params.put("sceneName", sceneName);
        params.put("pic", sceneLink);
        params.put("isLink", type);
        params.put("meshId", meshId);
        params.put("meshSceneId", sceneId);
        params.put("action", actionList);
        return SharedHelpers.postSceneLinkageRequest(new StringBuilder(), "/scene_linkage/scene/edit", this, params, cb);
    }
}
