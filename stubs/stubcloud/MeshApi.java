package stubcloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): a family's Bluetooth mesh, its
 * gateways and nodes (TSmartMesh's endpoints). Unicast addresses are handed out from 0001 upwards
 * after those the mesh's provisioners (phones) and devices hold; a node with num elements holds num
 * addresses.
 */
final class MeshApi {
    private final StubCloudServer s;

    MeshApi(StubCloudServer s) {
        this.s = s;
        s.user("/bluetooth/mesh/createOrGet", this::createOrGet);
        s.user("/bluetooth/mesh/gateway/add", this::gatewayAdd);
        s.user("/bluetooth/mesh/gateway/remove", call -> {
            JsonObject device = meshDevice(call, call.need("uid"));
            if (!is(device, "meshId", text(mesh(call), "id"))) throw new CloudError(DEVICE_NOT_EXIST, "The gateway is not in the mesh");
            for (String key : new String[]{"meshId", "unicastAddr", "num", "gateway"}) device.remove(key);
            return null;
        });
        s.user("/bluetooth/mesh/node/add", this::nodeAdd);
        s.user("/bluetooth/meshNode/delete", call -> {
            JsonObject device = meshDevice(call, call.need("deviceId"));
            if (text(device, "meshId") == null) throw new CloudError(DEVICE_NOT_EXIST, "The device is not a mesh node");
            DeviceApi.forget(s, text(device, "id"), null);
            return null;
        });
        s.user("/bluetooth/mesh/unicastAddress/get", call -> hex(next(mesh(call))));
    }

    /** The family's mesh, created on first ask with new keys; unicastAddr is the asking phone's. */
    private Object createOrGet(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        JsonObject mesh = null;
        for (JsonObject m : s.meshes.values()) if (is(m, "familyId", familyId)) mesh = m;
        if (mesh == null) {
            mesh = obj("id", s.newId(), "familyId", familyId, "meshName", call.str("meshName"), "netKey", key(),
                    "appKey", key(), "provisioners", new JsonObject());
            s.meshes.put(text(mesh, "id"), mesh);
        }
        JsonObject provisioners = mesh.getAsJsonObject("provisioners");
        String phone = call.need("provisionerId");
        if (!provisioners.has(phone)) provisioners.addProperty(phone, hex(next(mesh)));
        return obj("meshId", text(mesh, "id"), "netKey", text(mesh, "netKey"), "appKey", text(mesh, "appKey"),
                "unicastAddr", text(provisioners, phone));
    }

    /** A bound device (uid) becomes the mesh's gateway; answers its unicast address. */
    private Object gatewayAdd(Call call) {
        JsonObject mesh = mesh(call);
        JsonObject device = meshDevice(call, call.need("uid"));
        if (!is(device, "familyId", text(mesh, "familyId"))) throw new CloudError(DEVICE_NOT_EXIST, "The gateway is not in the mesh's family");
        String address = address(call, mesh);
        device.addProperty("meshId", text(mesh, "id"));
        device.addProperty("unicastAddr", address);
        device.addProperty("gateway", 1);
        for (String key : new String[]{"mac", "productId"}) if (call.str(key) != null) device.addProperty(key, call.str(key));
        return address;
    }

    /** A provisioned node joins the mesh's family (and room) as a new device. */
    private Object nodeAdd(Call call) {
        JsonObject mesh = mesh(call);
        String mac = call.need("mac");
        String id = s.newId();
        JsonObject device = obj("id", id, "uid", mac, "mac", mac, "productId", call.str("productId"), "ownerId", call.userId(),
                "familyId", text(mesh, "familyId"), "roomId", call.str("roomId"), "meshId", text(mesh, "id"),
                "unicastAddr", address(call, mesh),
                "num", call.num("num", 1), "deviceKey", call.str("deviceKey"), "deviceUuid", call.str("deviceUuid"),
                "deviceName", "Node " + mac.substring(Math.max(0, mac.length() - 4)), "online", 1, "createTime", now(),
                "points", new JsonObject(), "config", new JsonObject());
        s.devices.put(id, device);
        return obj("id", id);
    }

    /** The mesh named by meshId, if it is in one of the caller's families. */
    private JsonObject mesh(Call call) {
        JsonObject mesh = s.meshes.get(call.need("meshId"));
        if (mesh == null) throw new CloudError(FAIL, "Mesh not found");
        s.family(call, text(mesh, "familyId"));
        return mesh;
    }

    private JsonObject meshDevice(Call call, String key) {
        JsonObject device = DeviceApi.byKey(s, key);
        if (device == null || !DeviceApi.visible(s, call.userId(), device)) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        return device;
    }

    /** The first unicast address after those the mesh's provisioners and devices hold. */
    private int next(JsonObject mesh) {
        int next = 1;
        for (Map.Entry<String, JsonElement> e : mesh.getAsJsonObject("provisioners").entrySet()) {
            next = Math.max(next, Integer.parseInt(e.getValue().getAsString(), 16) + 1);
        }
        for (JsonObject device : s.devices.values()) {
            if (is(device, "meshId", text(mesh, "id")) && text(device, "unicastAddr") != null) {
                int elements = device.has("num") ? device.get("num").getAsInt() : 1;
                next = Math.max(next, Integer.parseInt(text(device, "unicastAddr"), 16) + Math.max(1, elements));
            }
        }
        return next;
    }

    /** The unicast address the call sends (hex), else the mesh's next free one. */
    private String address(Call call, JsonObject mesh) {
        String sent = call.str("unicastAddr");
        if (sent == null || sent.isEmpty()) return hex(next(mesh));
        try {
            return hex(Integer.parseInt(sent, 16));
        } catch (NumberFormatException e) {
            throw new CloudError(FAIL, "unicastAddr is not hex");
        }
    }

    private static String hex(int address) {
        return String.format(Locale.US, "%04X", address);
    }

    private String key() {
        return String.format(Locale.US, "%016X%016X", s.random.nextLong(), s.random.nextLong());
    }
}
