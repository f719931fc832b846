package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): device groups of a family and
 * their mesh group addresses (TSmartGroup's endpoints). Controlling a group sets the data points of
 * each of its devices; a group's abstractCategoriesMap holds the points of its devices.
 */
final class GroupApi {
    /** The first mesh group address (the mesh's group range starts at C000). */
    private static final int FIRST_GROUP_ADDRESS = 0xC000;
    private final StubCloudServer s;

    GroupApi(StubCloudServer s) {
        this.s = s;
        s.user("/group/list", call -> {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            JsonArray list = new JsonArray();
            for (JsonObject group : s.groups.values()) if (is(group, "familyId", familyId)) list.add(view(group));
            return list;
        });
        s.user("/group/detail", call -> view(group(call)));
        s.user("/group/createOrUpdate", this::createOrUpdate);
        s.user("/group/device/control", call -> {
            JsonElement attributes = call.body.get("attributes");
            if (attributes == null || !attributes.isJsonObject()) throw new CloudError(ARGUMENT_EMPTY, "attributes is empty");
            for (JsonObject device : devices(group(call))) DeviceApi.setPoints(device, attributes);
            return null;
        });
        s.user("/group/shortcut/onoff", call -> {
            group(call).addProperty("onoff", Boolean.parseBoolean(call.need("onoff")));
            return null;
        });
        s.user("/group/name/edit", call -> {
            group(call).addProperty("groupName", call.need("groupName"));
            return null;
        });
        s.user("/group/dissolve", call -> {
            s.groups.remove(text(group(call), "id"));
            return null;
        });
        s.user("/group/mesh/getAddress", this::nextAddress);
        s.user("/group/mesh/getDeviceAddrList", call -> {
            JsonArray list = new JsonArray();
            for (String deviceId : call.ids("deviceId")) {
                JsonArray address = new JsonArray();
                for (JsonObject group : s.groups.values()) {
                    if (text(group, "meshGroupAddr") != null && ids(group).contains(deviceId)) {
                        address.add(text(group, "meshGroupAddr"));
                    }
                }
                list.add(obj("deviceId", deviceId, "address", address));
            }
            return list;
        });
    }

    /** The group named by id, if it is in one of the caller's families. */
    private JsonObject group(Call call) {
        JsonObject group = s.groups.get(call.need("id"));
        if (group == null) throw new CloudError(FAIL, "Group not found");
        s.family(call, text(group, "familyId"));
        return group;
    }

    private static List<String> ids(JsonObject group) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("deviceIds")) ids.add(id.getAsString());
        return ids;
    }

    /** The group's devices that still exist. */
    private List<JsonObject> devices(JsonObject group) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids(group)) if (s.devices.containsKey(id)) list.add(s.devices.get(id));
        return list;
    }

    /** A new group (no id) or a change to one; deviceIds must be devices of the family. */
    private Object createOrUpdate(Call call) {
        String id = call.str("id");
        JsonObject group;
        if (id == null || id.isEmpty()) {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            group = obj("id", s.newId(), "familyId", familyId, "groupName", call.need("groupName"), "onoff", false,
                    "deviceIds", new JsonArray(), "createTime", now());
        } else {
            group = group(call);
        }
        JsonArray deviceIds = new JsonArray();
        for (String deviceId : call.ids("deviceIds")) {
            if (!is(s.devices.get(deviceId), "familyId", text(group, "familyId"))) {
                throw new CloudError(DEVICE_NOT_EXIST, "Device " + deviceId + " is not in the family");
            }
            deviceIds.add(deviceId);
        }
        if (call.body.has("deviceIds")) group.add("deviceIds", deviceIds);
        for (String key : new String[]{"groupName", "abstractId", "meshId", "meshGroupAddr"}) {
            if (call.str(key) != null) group.addProperty(key, call.str(key));
        }
        s.groups.put(text(group, "id"), group);
        return obj("id", text(group, "id"));
    }

    /** The next group address of the mesh after those its groups use, as hex. */
    private Object nextAddress(Call call) {
        String meshId = call.need("meshId");
        JsonObject mesh = s.meshes.get(meshId);
        if (mesh == null) throw new CloudError(FAIL, "Mesh not found");
        s.family(call, text(mesh, "familyId"));
        int next = FIRST_GROUP_ADDRESS;
        for (JsonObject group : s.groups.values()) {
            if (is(group, "meshId", meshId) && text(group, "meshGroupAddr") != null) {
                next = Math.max(next, Integer.parseInt(text(group, "meshGroupAddr"), 16) + 1);
            }
        }
        return String.format(Locale.US, "%04X", next);
    }

    /** The group as TBGroup reads it: the points of its devices as abstractCategoriesMap. */
    private JsonObject view(JsonObject group) {
        JsonObject view = group.deepCopy();
        JsonObject points = new JsonObject();
        for (JsonObject device : devices(group)) {
            for (Map.Entry<String, JsonElement> e : device.getAsJsonObject("points").entrySet()) {
                JsonObject point = e.getValue().getAsJsonObject();
                points.add(e.getKey(), obj("pointIndex", point.get("pointIndex"), "pointName", e.getKey(),
                        "pointType", point.get("pointType"), "dataValue", point.get("value")));
            }
        }
        view.add("abstractCategoriesMap", points);
        return view;
    }
}
