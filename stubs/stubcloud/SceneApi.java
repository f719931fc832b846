package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): a family's scenes and their
 * actions (TSmartSceneLinkage's scene endpoints, the home page's scene list and the scene count).
 * Executing a scene applies each action's command, when it is JSON data points, to its device.
 */
final class SceneApi {
    private final StubCloudServer s;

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

    /** The scene as SceneEntity reads it, with its actions and their devices. */
    private JsonObject view(JsonObject scene) {
        JsonObject view = scene.deepCopy();
        JsonArray actions = new JsonArray();
        for (JsonObject action : s.sceneActions.values()) {
            if (!is(action, "sceneId", text(scene, "id"))) continue;
            JsonObject a = action.deepCopy();
            JsonObject device = s.devices.get(text(action, "deviceId"));
            if (device != null) {
                a.addProperty("deviceName", text(device, "deviceName"));
                a.addProperty("uid", text(device, "uid"));
                a.addProperty("extAddr", text(device, "mac"));
            }
            actions.add(a);
        }
        view.add("sceneActions", actions);
        return view;
    }
}
