package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): devices and locks. The SDK's device
 * endpoints (TSmartDevice) and the lock endpoints of the app's HttpManager whose paths the cloud's
 * HttpUrl names: lock list, bind, QR lookup, rename, unbind, config, shares and invitations, temporary
 * passwords and open, visitor and alarm records. A device is found by its id or uid under "deviceId", "uid" or "id".
 * Also device timers (stored, not run), mesh gateways and their nodes, the devices a group may take, reported
 * versions and the data point detail.
 */
final class DeviceApi {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final StubCloudServer s;
    /** Device timers: id, deviceId, cron, command, enable (0 = on). */
    private final List<JsonObject> tasks = new ArrayList<>();

    DeviceApi(StubCloudServer s) {
        this.s = s;
        s.user("/family/device/bind/v2", call -> {
            String familyId = call.need("familyId");
            s.family(call, familyId);
            return tbDevice(bind(call, familyId));
        });
        s.user("/family/device/unbind/v2", this::unbind);
        s.user("/lock/unBindLock", this::unbind);
        s.user("/family/v2/device/list", this::familyDeviceList);
        s.user("/family/device/list/2.1.0", this::familyDeviceList);
        s.user("/device/all", call -> page(views(call, false), call));
        s.user("/device/v2/detail", call -> tbDevice(find(call)));
        s.user("/device/v2/detail/2.1.0", call -> tbDevice(find(call)));
        s.user("/device/hasMarketService/detail", call -> tbDevice(find(call)));
        s.user("/device/name/modify", this::rename);
        s.user("/device/rename", this::rename);
        s.user("/family/device/moveToNewRoom", this::moveToNewRoom);
        s.user("/family/room/device/add", call -> moveToRoom(call, call.need("roomId")));
        s.user("/family/room/device/remove", call -> moveToRoom(call, null));
        s.user("/device/dataPoint/list", call -> find(call).get("points").deepCopy());
        s.user("/bluetooth/common/upload/data", this::uploadData);
        s.user("/familyLock/list", call -> page(views(call, true), call));
        s.user("/projectLock/list", call -> page(views(call, true), call));
        s.user("/lock/bindLock", call -> lockBean(bind(call, ownFamily(call)), call.userId()));
        s.user("/lock/scanQrCodeForDevice", this::scanQrCode);
        s.user("/lock/getLockConfigInfo", this::getConfig);
        s.user("/lock/updateLockConfigInfo", this::updateConfig);
        s.user("/device/shareDevice", this::shareDevice);
        s.user("/device/userList", this::shareList);
        s.user("/device/editShareDevice", this::editShare);
        s.user("/device/deleteShareUser", this::deleteShare);
        s.user("/device/handleInvitation", this::handleInvitation);
        s.user("/device/generatePassword", this::generatePassword);
        s.user("/lock/tempPasswordHistory", this::tempPasswordHistory);
        s.user("/device/getLockOpenRecord", call -> page(records(find(call), "open"), call));
        s.user("/device/getLockVisitorRecord", call -> page(records(find(call), "visitor"), call));
        s.user("/device/getLockAlarmRecord", call -> page(records(find(call), "alarm"), call));
        s.user("/device/task/list", call -> {
            JsonObject device = find(call);
            JsonArray list = new JsonArray();
            for (JsonObject task : tasks) if (is(task, "deviceId", text(device, "id"))) list.add(task);
            return list;
        });
        s.user("/device/task/save", call -> {
            JsonObject task = obj("id", s.newId(), "deviceId", text(find(call), "id"), "cron", call.need("cron"), "enable", 0,
                    "createTime", now());
            editTask(call, task);
            tasks.add(task);
            return obj("id", text(task, "id"));
        });
        s.user("/device/task/edit", call -> editTask(call, task(call)));
        s.user("/device/task/delete", call -> {
            tasks.remove(task(call));
            return null;
        });
        s.user("/device/v2/subDevice/list", this::subDevice);
        s.user("/device/v2/gatewayTypeDevices/list", call -> {
            for (JsonObject device : s.devices.values()) {
                if (device.has("gateway") && visible(s, call.userId(), device)) return tbDevice(device);
            }
            throw new CloudError(DEVICE_NOT_EXIST, "No gateway in your account");
        });
        s.user("/group/groupAbleDevice/list", this::groupAbleDevices);
        s.user("/bluetooth/common/upload/version", call -> uploadVersion(call, "version"));
        s.user("/bluetooth/mesh/upload/version", call -> uploadVersion(call, "versions"));
        s.user("/device/v2/data_point/detail", this::dataPointDetail);
    }

    // ---- lookups and views ----

    static JsonObject byKey(StubCloudServer s, String key) {
        if (key == null) return null;
        JsonObject device = s.devices.get(key);
        if (device != null) return device;
        for (JsonObject d : s.devices.values()) if (is(d, "uid", key)) return d;
        return null;
    }

    /** Owner, joined member of the device's family, or user it is shared with (accepted). */
    static boolean visible(StubCloudServer s, String userId, JsonObject device) {
        if (is(device, "ownerId", userId)) return true;
        JsonObject row = s.member(text(device, "familyId"), userId);
        if (row != null && !is(row, "flag", "2")) return true;
        return share(s, text(device, "id"), userId) != null;
    }

    private static JsonObject share(StubCloudServer s, String deviceId, String userId) {
        for (JsonObject share : s.shares) {
            if (is(share, "deviceId", deviceId) && is(share, "receiver", userId) && is(share, "infoStatus", "2")) return share;
        }
        return null;
    }

    /** The device the call names, if the caller may see it. */
    private JsonObject find(Call call) {
        JsonObject device = byKey(s, call.any("deviceId", "uid", "id"));
        if (device == null || !visible(s, call.userId(), device)) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        return device;
    }

    private JsonObject owned(Call call) {
        JsonObject device = find(call);
        if (!is(device, "ownerId", call.userId())) throw new CloudError(FAIL, "Only the owner can do this");
        return device;
    }

    /** The device as TBDevice reads it. */
    private JsonObject tbDevice(JsonObject device) {
        JsonObject room = text(device, "roomId") == null ? null : s.rooms.get(text(device, "roomId"));
        return obj("id", text(device, "id"), "productId", text(device, "productId"), "gatewayUid", text(device, "uid"),
                "uid", text(device, "uid"), "deviceName", text(device, "deviceName"), "familyId", text(device, "familyId"),
                "roomId", text(device, "roomId"), "roomName", room == null ? null : text(room, "roomName"),
                "online", device.get("online"), "deviceFields", obj("online", device.get("online")),
                "extAddr", text(device, "mac"), "SN", text(device, "sn"), "pointDataMap", device.get("points").deepCopy());
    }

    /**
     * The device as the lock list and the lock detail read it (LockDeviceBean): its state as the lock
     * last reported it, else what a new lock reports; bindType 1 = owner, 2 = shared.
     */
    static JsonObject lockBean(JsonObject device, String userId) {
        return obj("deviceId", text(device, "id"), "deviceName", text(device, "deviceName"), "uid", text(device, "uid"),
                "sn", text(device, "sn"), "mac", text(device, "mac"), "online", device.get("online"),
                "lockStatus", state(device, "lockStatus", 0), "doubleLock", state(device, "doubleLock", 0),
                "wifiSignal", state(device, "wifiSignal", -60), "electric", state(device, "electric", 100),
                "bindType", is(device, "ownerId", userId) ? 1 : 2);
    }

    private static JsonElement state(JsonObject device, String key, int initial) {
        return device.has(key) ? device.get(key) : new JsonPrimitive(initial);
    }

    private List<JsonObject> views(Call call, boolean locks) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : s.devices.values()) {
            if (visible(s, call.userId(), device)) list.add(locks ? lockBean(device, call.userId()) : tbDevice(device));
        }
        return list;
    }

    // ---- devices ----

    /** Binds the device of uid to the caller, creating it on first bind. */
    private JsonObject bind(Call call, String familyId) {
        String uid = call.need("uid");
        JsonObject device = byKey(s, uid);
        if (device != null && !is(device, "ownerId", call.userId())) {
            throw new CloudError(DEVICE_WAS_BIND, "The device is already bound");
        }
        if (device == null) {
            device = obj("id", s.newId(), "uid", uid, "online", 1, "createTime", now(), "points", new JsonObject(),
                    "config", new JsonObject(), "deviceName", "Lock " + uid.substring(Math.max(0, uid.length() - 4)));
            s.devices.put(text(device, "id"), device);
        }
        device.addProperty("ownerId", call.userId());
        device.addProperty("familyId", familyId);
        for (String key : new String[]{"roomId", "productId", "sn", "mac", "deviceName"}) {
            if (call.str(key) != null && !call.str(key).isEmpty()) device.addProperty(key, call.str(key));
        }
        return device;
    }

    /** The first family the caller owns, where a lock bound from the app goes. */
    private String ownFamily(Call call) {
        for (JsonObject row : s.members) {
            if (is(row, "userId", call.userId()) && is(s.families.get(text(row, "familyId")), "ownerId", call.userId())) {
                return text(row, "familyId");
            }
        }
        return null;
    }

    /** The owner unbinds the device for everyone; a user it is shared with only drops the share. */
    private Object unbind(Call call) {
        JsonObject device = find(call);
        if (is(device, "ownerId", call.userId())) {
            forget(s, text(device, "id"), null);
        } else if (!s.shares.remove(share(s, text(device, "id"), call.userId()))) {
            throw new CloudError(FAIL, "Only the owner can unbind the device");
        }
        return null;
    }

    /** Removes the device with its shares, passwords, records and scene actions. */
    static void forget(StubCloudServer s, String deviceId, Iterator<JsonObject> from) {
        if (from != null) from.remove();
        else s.devices.remove(deviceId);
        s.shares.removeIf(x -> is(x, "deviceId", deviceId));
        s.tempPasswords.removeIf(x -> is(x, "deviceId", deviceId));
        s.records.removeIf(x -> is(x, "deviceId", deviceId));
        s.sceneActions.values().removeIf(x -> is(x, "deviceId", deviceId));
    }

    private Object familyDeviceList(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        String roomId = call.str("roomId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : s.devices.values()) {
            if (is(device, "familyId", familyId) && (roomId == null || roomId.isEmpty() || is(device, "roomId", roomId))) {
                list.add(tbDevice(device));
            }
        }
        return page(list, call);
    }

    private Object rename(Call call) {
        String name = call.any("deviceName", "name");
        if (name == null) throw new CloudError(ARGUMENT_EMPTY, "deviceName is empty");
        find(call).addProperty("deviceName", name);
        return null;
    }

    private Object moveToNewRoom(Call call) {
        List<JsonObject> moved = familyDevices(call);
        JsonObject room = FamilyApi.newRoom(s, call.str("familyId"), call.need("roomName"), null);
        for (JsonObject device : moved) device.addProperty("roomId", text(room, "id"));
        return obj("roomId", text(room, "id"));
    }

    /** Moves the devices (deviceIds) of the family into the room, or out of any room. */
    private Object moveToRoom(Call call, String roomId) {
        List<JsonObject> moved = familyDevices(call);
        if (roomId != null && !is(s.rooms.get(roomId), "familyId", call.str("familyId"))) throw new CloudError(FAIL, "Room not found");
        for (JsonObject device : moved) {
            if (roomId == null) device.remove("roomId");
            else device.addProperty("roomId", roomId);
        }
        return null;
    }

    /** The devices named by deviceIds, all of them in the caller's family familyId. */
    private List<JsonObject> familyDevices(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        List<JsonObject> list = new ArrayList<>();
        for (String id : call.ids("deviceIds")) {
            JsonObject device = s.devices.get(id);
            if (device == null || !is(device, "familyId", familyId)) throw new CloudError(DEVICE_NOT_EXIST, "Device " + id + " is not in the family");
            list.add(device);
        }
        return list;
    }

    /** Data points reported over Bluetooth: command = [{i, t, len, v, n}]. */
    private Object uploadData(Call call) {
        JsonElement command = call.body.get("command");
        if (command == null || !command.isJsonArray()) throw new CloudError(ARGUMENT_EMPTY, "command is empty");
        setPoints(find(call), command);
        return null;
    }

    /** Applies [{i, t, v, n}] items, or a {name: value} object, to the device's data points. */
    static void setPoints(JsonObject device, JsonElement command) {
        JsonObject points = device.getAsJsonObject("points");
        if (command.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : command.getAsJsonObject().entrySet()) {
                JsonObject point = points.has(e.getKey()) ? points.getAsJsonObject(e.getKey()) : obj("pointName", e.getKey());
                point.addProperty("value", e.getValue().getAsString());
                points.add(e.getKey(), point);
            }
        } else if (command.isJsonArray()) {
            for (JsonElement item : command.getAsJsonArray()) {
                JsonObject c = item.getAsJsonObject();
                String name = text(c, "n") != null ? text(c, "n") : "point" + text(c, "i");
                points.add(name, obj("pointIndex", c.get("i"), "pointName", name, "pointType", c.get("t"), "value", text(c, "v")));
            }
        }
    }

    /** Applies a scene action's command text (JSON) to its device; other text changes nothing. */
    static void runCommand(StubCloudServer s, String deviceId, String command) {
        JsonObject device = s.devices.get(deviceId);
        if (device == null || command == null) return;
        try {
            setPoints(device, JsonParser.parseString(command));
        } catch (RuntimeException ignored) {
            // not a data point command
        }
    }

    // ---- timers, gateways, groups, versions and data points ----

    /** The timer named by id, if its device is the caller's. */
    private JsonObject task(Call call) {
        String id = call.need("id");
        for (JsonObject task : tasks) {
            JsonObject device = s.devices.get(text(task, "deviceId"));
            if (is(task, "id", id) && device != null && visible(s, call.userId(), device)) return task;
        }
        throw new CloudError(FAIL, "Task not found");
    }

    private Object editTask(Call call, JsonObject task) {
        for (String key : new String[]{"cron", "command"}) if (call.str(key) != null) task.addProperty(key, call.str(key));
        if (call.str("enable") != null) task.addProperty("enable", call.num("enable", 0));
        return null;
    }

    /** A node of the mesh whose gateway is the call's uid (the SDK reads one device). */
    private Object subDevice(Call call) {
        JsonObject gateway = find(call);
        for (JsonObject device : s.devices.values()) {
            if (device != gateway && text(gateway, "meshId") != null && is(device, "meshId", text(gateway, "meshId"))) return tbDevice(device);
        }
        throw new CloudError(DEVICE_NOT_EXIST, "The gateway has no sub-device");
    }

    /** The family's devices in no group but groupId; currentGroup marks those in it. */
    private Object groupAbleDevices(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        String groupId = call.str("groupId");
        if (groupId != null && !s.groups.containsKey(groupId)) throw new CloudError(FAIL, "Group not found");
        JsonArray list = new JsonArray();
        for (JsonObject device : s.devices.values()) {
            String in = null;
            for (JsonObject group : s.groups.values()) {
                if (group.getAsJsonArray("deviceIds").contains(new JsonPrimitive(text(device, "id")))) in = text(group, "id");
            }
            if (!is(device, "familyId", familyId) || in != null && !in.equals(groupId)) continue;
            JsonObject view = tbDevice(device);
            view.addProperty("currentGroup", in != null);
            list.add(view);
        }
        return list;
    }

    /** Versions the device reports (UploadVersionEntity), one per type; the firmware check reads them. */
    private Object uploadVersion(Call call, String key) {
        JsonObject device = find(call);
        JsonElement sent = call.body.get(key);
        if (sent == null || !sent.isJsonArray()) throw new CloudError(ARGUMENT_EMPTY, key + " is empty");
        JsonArray versions = device.has("versions") ? device.getAsJsonArray("versions") : new JsonArray();
        for (JsonElement version : sent.getAsJsonArray()) {
            String type = text(version.getAsJsonObject(), "type");
            for (Iterator<JsonElement> it = versions.iterator(); it.hasNext(); ) if (is(it.next().getAsJsonObject(), "type", type)) it.remove();
            versions.add(version);
        }
        device.add("versions", versions);
        return null;
    }

    /** The device with its data points as DataPointEntity, dataValue their current value. */
    private Object dataPointDetail(Call call) {
        JsonObject device = find(call);
        JsonObject points = new JsonObject();
        for (Map.Entry<String, JsonElement> e : device.getAsJsonObject("points").entrySet()) {
            JsonObject point = e.getValue().getAsJsonObject();
            points.add(e.getKey(), obj("productId", text(device, "productId"), "pointIndex", point.get("pointIndex"), "pointName", e.getKey(),
                    "dataType", point.get("pointType"), "dataValue", text(point, "value")));
        }
        return obj("id", text(device, "id"), "extAddr", text(device, "mac"), "SN", text(device, "sn"), "gatewayUid", text(device, "uid"),
                "deviceName", text(device, "deviceName"), "productId", text(device, "productId"), "pointMap", points);
    }

    // ---- locks ----

    /** The scanned QR content (JSON with uid, or the uid itself) -> the lock and who has bound it. */
    private Object scanQrCode(Call call) {
        String code = call.any("code", "qrCode", "uid");
        if (code == null) throw new CloudError(QR_CODE_ERROR, "The QR code is not a device code");
        String uid = code;
        try {
            JsonElement qr = JsonParser.parseString(code);
            if (qr.isJsonObject()) uid = text(qr.getAsJsonObject(), "uid");
        } catch (RuntimeException ignored) {
            // plain uid
        }
        JsonObject device = byKey(s, uid);
        JsonObject result = new JsonObject();
        if (device != null) {
            result.add("deviceInfo", lockBean(device, call.userId()));
            JsonObject owner = s.users.get(text(device, "ownerId"));
            if (owner != null) {
                result.add("bindUserInfo", obj("uid", text(device, "uid"), "userId", text(owner, "id"), "name", text(owner, "name"),
                        "phone", text(owner, "phone"), "email", text(owner, "email")));
            }
        }
        return result;
    }

    private Object getConfig(Call call) {
        JsonObject device = find(call);
        JsonObject config = device.getAsJsonObject("config");
        JsonObject info = obj("name", text(device, "deviceName"));
        for (String key : new String[]{"volume", "norOpenMode", "highSafeMode", "prePry"}) {
            info.addProperty(key, config.has(key) ? config.get(key).getAsInt() : 0);
        }
        return info;
    }

    private Object updateConfig(Call call) {
        JsonObject device = find(call);
        if (call.str("name") != null) device.addProperty("deviceName", call.str("name"));
        for (String key : new String[]{"volume", "norOpenMode", "highSafeMode", "prePry"}) {
            if (call.str(key) != null) device.getAsJsonObject("config").addProperty(key, call.num(key, 0));
        }
        return null;
    }

    /** Invites an account to the owner's lock; the invitee gets an invite message (type 7). */
    private Object shareDevice(Call call) {
        JsonObject device = owned(call);
        String account = call.any("account", "phone", "userName");
        if (account == null) throw new CloudError(ARGUMENT_EMPTY, "account is empty");
        JsonObject receiver = s.account(account);
        if (receiver == null) throw new CloudError(FAIL, "The account is not registered");
        String receiverId = text(receiver, "id");
        if (receiverId.equals(call.userId())) throw new CloudError(QR_CAN_NOT_INVITE_SELF, "You can't invite yourself");
        for (JsonObject share : s.shares) {
            if (is(share, "deviceId", text(device, "id")) && is(share, "receiver", receiverId) && !is(share, "infoStatus", "3")) {
                throw new CloudError(QR_ALREADY_IN_FAMILY, "The lock is already shared with this account");
            }
        }
        s.shares.removeIf(share -> is(share, "deviceId", text(device, "id")) && is(share, "receiver", receiverId));
        String name = call.any("name", "nickName", "receiverName");
        JsonObject message = s.addMessage(receiverId, MSG_INVITE, 7, "Lock share invitation",
                text(call.user, "name") + " shares " + text(device, "deviceName") + " with you");
        message.addProperty("uid", text(device, "uid"));
        message.addProperty("deviceName", text(device, "deviceName"));
        message.addProperty("sendUserName", text(call.user, "name"));
        JsonObject share = obj("id", s.newId(), "deviceId", text(device, "id"), "receiver", receiverId,
                "receiverName", name != null ? name : text(receiver, "name"), "phone", account, "infoStatus", 1,
                "type", call.num("type", 0), "messageId", text(message, "id"), "createTime", now());
        s.shares.add(share);
        return obj("id", text(share, "id"));
    }

    private Object shareList(Call call) {
        JsonObject device = owned(call);
        JsonArray list = new JsonArray();
        for (JsonObject share : s.shares) {
            if (!is(share, "deviceId", text(device, "id"))) continue;
            JsonObject view = share.deepCopy();
            view.addProperty("userId", text(share, "receiver"));
            view.addProperty("nickName", text(share, "receiverName"));
            list.add(view);
        }
        return list;
    }

    /** The share named by its id (shareId or id), or by the lock and the receiver (userId). */
    private JsonObject findShare(Call call) {
        for (JsonObject share : s.shares) {
            if (is(share, "id", call.str("shareId")) || is(share, "id", call.str("id"))) {
                JsonObject device = s.devices.get(text(share, "deviceId"));
                if (is(device, "ownerId", call.userId()) || is(share, "receiver", call.userId())) return share;
            }
        }
        JsonObject device = owned(call);
        for (JsonObject share : s.shares) {
            if (is(share, "deviceId", text(device, "id")) && is(share, "receiver", call.any("userId", "receiver"))) return share;
        }
        throw new CloudError(FAIL, "Share not found");
    }

    /** A rename from the share's detail page: the share of the lock (uid) whose receiver is sent as shareId. */
    private Object editShare(Call call) {
        JsonObject device = owned(call);
        JsonObject share = null;
        for (JsonObject x : s.shares) if (is(x, "deviceId", text(device, "id")) && is(x, "receiver", call.str("shareId"))) share = x;
        if (share == null) throw new CloudError(FAIL, "Share not found");
        String name = call.any("name", "nickName", "receiverName");
        if (name != null) share.addProperty("receiverName", name);
        if (call.str("type") != null) share.addProperty("type", call.num("type", 0));
        return null;
    }

    private Object deleteShare(Call call) {
        s.shares.remove(findShare(call));
        return null;
    }

    /** The invitee answers the invite message (id): status 3 accepts, 4 refuses. */
    private Object handleInvitation(Call call) {
        String id = call.any("id", "code", "messageId");
        int status = call.num("status", 0);
        if (status != 3 && status != 4) throw new CloudError(FAIL, "status must be 3 (accept) or 4 (refuse)");
        for (JsonObject share : s.shares) {
            if ((is(share, "messageId", id) || is(share, "id", id)) && is(share, "receiver", call.userId())) {
                if (!is(share, "infoStatus", "1")) throw new CloudError(FAIL, "The invitation has been handled");
                share.addProperty("infoStatus", status == 3 ? 2 : 3);
                for (JsonObject m : s.messages) if (is(m, "id", text(share, "messageId"))) m.addProperty("read", true);
                return null;
            }
        }
        throw new CloudError(FAIL, "Invitation not found");
    }

    /** A new 6-digit temporary password, valid from now until endTime (default one day). */
    private Object generatePassword(Call call) {
        JsonObject device = find(call);
        long now = System.currentTimeMillis();
        String end = call.str("endTime");
        String nickname = call.any("nickname", "nickName", "name");
        JsonObject pwd = obj("id", s.newId(), "deviceId", text(device, "id"), "uid", text(device, "uid"), "userId", call.userId(),
                "nickname", nickname != null ? nickname : text(call.user, "name"),
                "password", String.format(Locale.US, "%06d", s.random.nextInt(1000000)),
                "startTime", call.str("startTime") != null ? call.str("startTime") : time(now),
                "endTime", end != null ? end : time(now + DAY), "createTime", time(now), "type", call.num("type", 1), "delFlag", 0);
        s.tempPasswords.add(pwd);
        return passwordView(pwd);
    }

    /** passwordStatus 1 (unused) / isExpire 0 while valid, 2 (expired) / 1 after endTime. */
    private static JsonObject passwordView(JsonObject pwd) {
        boolean expired;
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text(pwd, "endTime"));
            expired = end.getTime() < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            expired = false;
        }
        JsonObject view = pwd.deepCopy();
        view.addProperty("nickName", text(pwd, "nickname"));
        view.addProperty("passwordStatus", expired ? 2 : 1);
        view.addProperty("isExpire", expired ? 1 : 0);
        return view;
    }

    private Object tempPasswordHistory(Call call) {
        JsonObject device = find(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pwd : s.tempPasswords) if (is(pwd, "deviceId", text(device, "id"))) list.add(passwordView(pwd));
        Collections.reverse(list);
        return page(list, call);
    }

    private List<JsonObject> records(JsonObject device, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : s.records) {
            if (is(record, "deviceId", text(device, "id")) && is(record, "kind", kind)) list.add(record);
        }
        Collections.reverse(list);
        return list;
    }

    /** See StubCloudServer.setLockOnline. */
    static void setOnline(StubCloudServer s, String uid, boolean online) {
        JsonObject device = byKey(s, uid);
        if (device == null) throw new IllegalArgumentException("No device with uid " + uid);
        device.addProperty("online", online ? 1 : 0);
        // the app reads a type-20 push as the lock going offline: none when it comes back
        if (online) return;
        PushApi.queuePassThrough(s, text(device, "ownerId"), 20, uid);
        for (JsonObject share : s.shares) {
            if (is(share, "deviceId", text(device, "id")) && is(share, "infoStatus", "2")) PushApi.queuePassThrough(s, text(share, "receiver"), 20, uid);
        }
    }

    /** See StubCloudServer.reportLockEvent. */
    static String report(StubCloudServer s, String uid, String kind) {
        JsonObject device = byKey(s, uid);
        if (device == null) throw new IllegalArgumentException("No device with uid " + uid);
        if (!kind.equals("open") && !kind.equals("visitor") && !kind.equals("alarm")) {
            throw new IllegalArgumentException("kind must be open, visitor or alarm");
        }
        long now = System.currentTimeMillis();
        JsonObject record = obj("id", s.newId(), "deviceId", text(device, "id"), "uid", uid, "kind", kind,
                "timeFlag", time(now).substring(0, 10), kind + "Time", time(now));
        if (kind.equals("open")) record.addProperty("openType", 1);
        if (kind.equals("visitor")) record.addProperty("openStatus", 1);
        if (kind.equals("alarm")) {
            record.addProperty("alarmType", 1);
            List<String> users = new ArrayList<>();
            users.add(text(device, "ownerId"));
            for (JsonObject share : s.shares) if (is(share, "deviceId", text(device, "id")) && is(share, "infoStatus", "2")) users.add(text(share, "receiver"));
            for (String userId : users) {
                JsonObject m = s.addMessage(userId, MSG_ALARM, 11, "Lock alarm", text(device, "deviceName") + " raised an alarm");
                m.addProperty("uid", uid);
                m.addProperty("deviceId", text(device, "id"));
                m.addProperty("deviceName", text(device, "deviceName"));
            }
        }
        s.records.add(record);
        return text(record, "id");
    }
}
