package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): a family's scenes and their
 * actions (TSmartSceneLinkage's scene endpoints, the home page's scene list and the scene count).
 * Executing a scene applies each action's command, when it is JSON data points, to its device.
 * Also linkages (automations) with their conditions and actions (stored, not run), custom scenes
 * (a family's custom scenes are also its recommended ones), and the mesh scene and linkage numbers.
 */
final class SceneApi {
    private final StubCloudServer s;
    /** Linkages (automations): id, familyId, linkName, pic, enable, conditionType. */
    private final Map<String, JsonObject> linkages = new LinkedHashMap<>();
    /** Their conditions (kind "input") and actions (kind "action") as their requests carry them, with linkageId. */
    private final Map<String, JsonObject> linkageParts = new LinkedHashMap<>();
    /** Custom scenes: id, familyId, sceneName, actions, deviceId, type, picture. */
    private final Map<String, JsonObject> customScenes = new LinkedHashMap<>();

    SceneApi(StubCloudServer s) {
        this.s = s;
        s.user("/scene_linkage/scene/list", this::list);
        s.user("/scene_linkage/scene/homeList", this::list);
        s.user("/scene_linkage/scene/add", call -> {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            JsonObject scene = obj("id", s.newId(), "familyId", familyId, "createUser", call.userId(), "createTime", now());
            s.scenes.put(text(scene, "id"), scene);
            edit(call, scene);
            return obj("id", text(scene, "id"));
        });
        s.user("/scene_linkage/scene/edit", call -> edit(call, scene(call, call.need("id"))));
        s.user("/scene_linkage/scene/delete", call -> {
            String id = text(scene(call, call.need("id")), "id");
            s.scenes.remove(id);
            s.sceneActions.values().removeIf(action -> is(action, "sceneId", id));
            return null;
        });
        s.user("/scene_linkage/scene/detail", call -> view(scene(call, call.need("id"))));
        s.user("/scene_linkage/scene/execute", this::execute);
        s.user("/scene_linkage/scene/action/add", call -> {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            return text(newAction(call, familyId, null, call.body), "id");
        });
        s.user("/scene_linkage/scene/action/edit", call -> {
            JsonObject action = action(call, call.need("id"));
            if (call.str("command") != null) action.addProperty("command", call.str("command"));
            if (call.str("delay") != null) action.addProperty("delay", call.num("delay", 0));
            return null;
        });
        s.user("/scene_linkage/scene/action/delete", call -> {
            for (String id : call.ids("ids")) s.sceneActions.remove(text(action(call, id), "id"));
            return null;
        });
        s.user("/family/scene/count", call -> {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            return scenes(familyId).size();
        });
        s.user("/scene_linkage/linkage/list", call -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject linkage : linkages(call)) views.add(linkageView(linkage));
            return page(views, call);
        });
        s.user("/scene_linkage/linkage/add", call -> {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            JsonObject linkage = obj("id", s.newId(), "familyId", familyId, "linkName", call.need("linkageName"), "enable", 1,
                    "createUser", call.userId(), "createTime", now());
            editLinkage(call, linkage);
            linkages.put(text(linkage, "id"), linkage);
            return obj("id", text(linkage, "id"));
        });
        s.user("/scene_linkage/linkage/edit", call -> editLinkage(call, linkage(call)));
        s.user("/scene_linkage/linkage/delete", call -> {
            String id = text(linkage(call), "id");
            linkages.remove(id);
            linkageParts.values().removeIf(part -> is(part, "linkageId", id));
            return null;
        });
        s.user("/scene_linkage/linkage/detail", call -> linkageView(linkage(call)));
        s.user("/scene_linkage/linkage/on-off", call -> {
            linkage(call).addProperty("enable", call.num("enable", 1));
            return null;
        });
        s.user("/scene_linkage/linkage/condition/add", call -> text(newPart(call, "input"), "id"));
        s.user("/scene_linkage/linkage/condition/edit", call -> editPart(call, part(call, call.need("id"), "input")));
        s.user("/scene_linkage/linkage/condition/delete", call -> deleteParts(call, "input"));
        s.user("/scene_linkage/linkage/action/add", call -> text(newPart(call, "action"), "id"));
        s.user("/scene_linkage/linkage/action/edit", call -> editPart(call, part(call, call.need("id"), "action")));
        s.user("/scene_linkage/linkage/action/delete", call -> deleteParts(call, "action"));
        s.user("/family/linkage/count", call -> {
            int count = 0;
            for (JsonObject linkage : linkages(call)) if (call.num("enable", -1) < 0 || is(linkage, "enable", call.str("enable"))) count++;
            return count;
        });
        s.user("/scene_linkage/customScene/addedit", this::customScene);
        s.user("/scene_linkage/customSceneList/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject custom : customScenes(call, call.need("familyId"))) {
                if (call.str("deviceId") == null || is(custom, "deviceId", call.str("deviceId"))) {
                    list.add(obj("id", text(custom, "id"), "familyId", text(custom, "familyId"), "sceneName", text(custom, "sceneName"),
                            "pic", text(custom, "picture"), "createUser", text(custom, "createUser"), "createTime", text(custom, "createTime")));
                }
            }
            return list;
        });
        s.user("/scene_linkage/recommendScene/list", call -> array(customScenes(call, call.need("id"))));
        s.user("/scene_linkage/mesh/getSceneId", call -> meshNumber(call, "lastSceneId"));
        s.user("/scene_linkage/mesh/getLinkageId", call -> meshNumber(call, "lastLinkageId"));
        s.user("/scene_linkage/mesh/getDeviceSceneIdList", call -> deviceIds(call, "sceneId"));
        s.user("/scene_linkage/mesh/getDeviceLinkageIdList", call -> deviceIds(call, "linkageId"));
    }

    private List<JsonObject> scenes(String familyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject scene : s.scenes.values()) if (is(scene, "familyId", familyId)) list.add(scene);
        return list;
    }

    private Object list(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject scene : scenes(familyId)) views.add(view(scene));
        return page(views, call);
    }

    private JsonObject scene(Call call, String id) {
        JsonObject scene = s.scenes.get(id);
        if (scene == null) throw new CloudError(FAIL, "Scene not found");
        s.family(call, text(scene, "familyId"));
        return scene;
    }

    private JsonObject action(Call call, String id) {
        JsonObject action = s.sceneActions.get(id);
        if (action == null) throw new CloudError(FAIL, "Scene action not found");
        s.family(call, text(action, "familyId"));
        return action;
    }

    /** A new action for a device of the family, from {deviceId, command, delay}. */
    private JsonObject newAction(Call call, String familyId, String sceneId, JsonObject from) {
        String deviceId = text(from, "deviceId");
        JsonObject device = deviceId == null ? null : s.devices.get(deviceId);
        if (device == null || !DeviceApi.visible(s, call.userId(), device)) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        JsonObject action = obj("id", s.newId(), "familyId", familyId, "sceneId", sceneId, "deviceId", deviceId,
                "command", text(from, "command"), "delay", from.has("delay") && !from.get("delay").isJsonNull() ? from.get("delay").getAsInt() : 0,
                "createTime", now());
        s.sceneActions.put(text(action, "id"), action);
        return action;
    }

    /** Sets the sent fields; actionIds (ids of added actions) or action (mesh form) replace the actions. */
    private Object edit(Call call, JsonObject scene) {
        for (String key : new String[]{"sceneName", "pic", "meshId", "meshSceneId"}) {
            if (call.str(key) != null) scene.addProperty(key, call.str(key));
        }
        scene.addProperty("isLink", call.num("isLink", scene.has("isLink") ? scene.get("isLink").getAsInt() : 0));
        scene.addProperty("updateTime", now());
        String id = text(scene, "id");
        JsonElement mesh = call.body.get("action");
        if (call.body.has("actionIds")) {
            List<String> ids = call.ids("actionIds");
            s.sceneActions.values().removeIf(action -> is(action, "sceneId", id) && !ids.contains(text(action, "id")));
            for (String actionId : ids) action(call, actionId).addProperty("sceneId", id);
        } else if (mesh != null && mesh.isJsonArray()) {
            s.sceneActions.values().removeIf(action -> is(action, "sceneId", id));
            for (JsonElement item : mesh.getAsJsonArray()) newAction(call, text(scene, "familyId"), id, item.getAsJsonObject());
        }
        return null;
    }

    private Object execute(Call call) {
        JsonObject scene = scene(call, call.need("id"));
        for (JsonObject action : s.sceneActions.values()) {
            if (is(action, "sceneId", text(scene, "id"))) DeviceApi.runCommand(s, text(action, "deviceId"), text(action, "command"));
        }
        scene.addProperty("lastExecuteTime", now());
        return null;
    }

    /** The linkages of the call's family. */
    private List<JsonObject> linkages(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject linkage : linkages.values()) if (is(linkage, "familyId", familyId)) list.add(linkage);
        return list;
    }

    private JsonObject linkage(Call call) {
        JsonObject linkage = linkages.get(call.need("id"));
        if (linkage == null) throw new CloudError(FAIL, "Linkage not found");
        s.family(call, text(linkage, "familyId"));
        return linkage;
    }

    private JsonObject part(Call call, String id, String kind) {
        JsonObject part = linkageParts.get(id);
        if (part == null || !is(part, "kind", kind)) throw new CloudError(FAIL, "Linkage " + (kind.equals("input") ? "condition" : kind) + " not found");
        s.family(call, text(part, "familyId"));
        return part;
    }

    /** A condition or action of the family, for a device of the caller's and scenes (sceneIds) of the family. */
    private JsonObject newPart(Call call, String kind) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        JsonObject part = call.body.deepCopy();
        part.addProperty("id", s.newId());
        part.addProperty("kind", kind);
        part.addProperty("createTime", now());
        if (part.has("sceneIds")) part.add("sceneId", part.remove("sceneIds"));
        editPart(call, part);
        linkageParts.put(text(part, "id"), part);
        return part;
    }

    private Object editPart(Call call, JsonObject part) {
        String deviceId = call.str("deviceId");
        JsonObject device = deviceId == null ? null : s.devices.get(deviceId);
        if (deviceId != null && (device == null || !DeviceApi.visible(s, call.userId(), device))) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        for (String sceneId : call.ids(call.body.has("sceneIds") ? "sceneIds" : "sceneId")) scene(call, sceneId);
        for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("familyId") && !e.getKey().equals("sceneIds")) part.add(e.getKey(), e.getValue());
        }
        part.addProperty("updateTime", now());
        return null;
    }

    private Object deleteParts(Call call, String kind) {
        for (String id : call.ids("ids")) linkageParts.remove(text(part(call, id, kind), "id"));
        return null;
    }

    /** Sets the sent fields; inputIds and actionIds (comma-separated) replace the conditions and actions. */
    private Object editLinkage(Call call, JsonObject linkage) {
        String id = text(linkage, "id");
        List<JsonObject> inputs = new ArrayList<>();
        for (String partId : call.ids("inputIds")) inputs.add(part(call, partId, "input"));
        List<JsonObject> actions = new ArrayList<>();
        for (String partId : call.ids("actionIds")) actions.add(part(call, partId, "action"));
        if (call.str("linkageName") != null) linkage.addProperty("linkName", call.str("linkageName"));
        if (call.str("pic") != null) linkage.addProperty("pic", call.str("pic"));
        if (call.str("conditionType") != null) linkage.addProperty("conditionType", call.num("conditionType", 0));
        linkage.addProperty("updateTime", now());
        if (call.body.has("inputIds")) linkageParts.values().removeIf(part -> is(part, "linkageId", id) && is(part, "kind", "input") && !inputs.contains(part));
        if (call.body.has("actionIds")) linkageParts.values().removeIf(part -> is(part, "linkageId", id) && is(part, "kind", "action") && !actions.contains(part));
        for (JsonObject part : inputs) part.addProperty("linkageId", id);
        for (JsonObject part : actions) part.addProperty("linkageId", id);
        return null;
    }

    /** The linkage as LinkageEntity reads it: its actions and conditions (linkageInputs) with their devices. */
    private JsonObject linkageView(JsonObject linkage) {
        JsonObject view = linkage.deepCopy();
        JsonArray actions = new JsonArray();
        JsonArray inputs = new JsonArray();
        for (JsonObject part : linkageParts.values()) {
            if (!is(part, "linkageId", text(linkage, "id"))) continue;
            JsonObject p = withDevice(part);
            JsonObject scene = s.scenes.get(text(part, "sceneId"));
            if (scene != null) p.addProperty("sceneName", text(scene, "sceneName"));
            (is(part, "kind", "input") ? inputs : actions).add(p);
        }
        view.add("linkageActions", actions);
        view.add("linkageInputs", inputs);
        return view;
    }

    private List<JsonObject> customScenes(Call call, String familyId) {
        s.family(call, familyId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject custom : customScenes.values()) if (is(custom, "familyId", familyId)) list.add(custom);
        return list;
    }

    /** A new custom scene, or (id) a change to one. */
    private Object customScene(Call call) {
        String id = call.str("id");
        JsonObject custom;
        if (id == null || id.isEmpty()) {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            custom = obj("id", s.newId(), "familyId", familyId, "sceneName", call.need("sceneName"), "createUser", call.userId(),
                    "createTime", now());
        } else {
            custom = customScenes.get(id);
            if (custom == null) throw new CloudError(FAIL, "Custom scene not found");
            s.family(call, text(custom, "familyId"));
        }
        String deviceId = call.str("deviceId");
        if (deviceId != null && (!s.devices.containsKey(deviceId) || !DeviceApi.visible(s, call.userId(), s.devices.get(deviceId)))) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        for (String key : new String[]{"sceneName", "actions", "deviceId", "picture"}) {
            if (call.str(key) != null) custom.addProperty(key, call.str(key));
        }
        if (call.str("type") != null) custom.addProperty("type", call.num("type", 0));
        customScenes.put(text(custom, "id"), custom);
        return obj("id", text(custom, "id"));
    }

    /** The next scene or linkage number of the mesh (counted on the mesh, from 1). */
    private Object meshNumber(Call call, String counter) {
        JsonObject mesh = s.meshes.get(call.need("meshId"));
        if (mesh == null) throw new CloudError(FAIL, "Mesh not found");
        s.family(call, text(mesh, "familyId"));
        int next = (mesh.has(counter) ? mesh.get(counter).getAsInt() : 0) + 1;
        mesh.addProperty(counter, next);
        return String.valueOf(next);
    }

    /** Per device (deviceId, a list): the ids of the scenes (key sceneId) or linkages (linkageId) that act on it. */
    private Object deviceIds(Call call, String key) {
        JsonArray list = new JsonArray();
        for (String deviceId : call.ids("deviceId")) {
            JsonObject device = s.devices.get(deviceId);
            if (device == null || !DeviceApi.visible(s, call.userId(), device)) throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
            JsonArray ids = new JsonArray();
            if (key.equals("sceneId")) {
                for (JsonObject action : s.sceneActions.values()) {
                    if (is(action, "deviceId", deviceId) && text(action, "sceneId") != null && !ids.contains(action.get("sceneId"))) ids.add(action.get("sceneId"));
                }
            } else {
                for (JsonObject part : linkageParts.values()) {
                    if (is(part, "deviceId", deviceId) && text(part, "linkageId") != null && !ids.contains(part.get("linkageId"))) ids.add(part.get("linkageId"));
                }
            }
            list.add(obj("deviceId", deviceId, key, ids));
        }
        return list;
    }

    /** A copy of the scene or linkage part with the name, uid and address of its device. */
    private JsonObject withDevice(JsonObject part) {
        JsonObject p = part.deepCopy();
        JsonObject device = s.devices.get(text(part, "deviceId"));
        if (device != null) {
            p.addProperty("deviceName", text(device, "deviceName"));
            p.addProperty("uid", text(device, "uid"));
            p.addProperty("extAddr", text(device, "mac"));
        }
        return p;
    }

    /** The scene as SceneEntity reads it, with its actions and their devices. */
    private JsonObject view(JsonObject scene) {
        JsonObject view = scene.deepCopy();
        JsonArray actions = new JsonArray();
        for (JsonObject action : s.sceneActions.values()) {
            if (!is(action, "sceneId", text(scene, "id"))) continue;
            JsonObject a = withDevice(action);
            actions.add(a);
        }
        view.add("sceneActions", actions);
        return view;
    }
}
