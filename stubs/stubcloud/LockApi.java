package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the lock endpoints of the app's
 * HttpManager that DeviceApi doesn't answer. The account password check; a lock's state and data
 * points (volume, modes); the lock's users (accounts with a validity period) and their keys
 * (passwords, cards, fingerprints, faces). A lock is named by its uid under "uid" (or "deviceId").
 */
final class LockApi {
    /** The data points a lock has, with the value a new lock reports; all but Volume are on/off. */
    private static final String[][] POINTS = {
            {"1", "Volume", "2"}, {"2", "Nor_Open_Mode", "false"}, {"3", "High_Safe_Mode", "false"},
            {"4", "Pre_Pry", "false"}, {"5", "Hover_Defense_Mode", "false"}};
    /** Firmware 1.0.2.0 as the lock reports it: one byte per part, the first part highest. */
    private static final String SOFTWARE_VERSION = String.valueOf((1 << 24) | (2 << 8));
    private static final int MAX_USERS = 20;
    private static final int MAX_PASSWORDS = 5;
    private static final int TYPE_PASSWORD = 21;
    private static final int TYPE_FACE = 28;

    private final StubCloudServer s;
    /** Lock users: id, deviceId, uid, nickname, validFlag (1 permanent, 2 timed), startTime, endTime. */
    private final List<JsonObject> accounts = new ArrayList<>();
    /** Keys: id, deviceId, lockAccountId, uid, userId, lockSecretId, secretShortId, nickname, secretKind, secretType. */
    private final List<JsonObject> secrets = new ArrayList<>();

    LockApi(StubCloudServer s) {
        this.s = s;
        s.user("/lock/getLockDetail", this::detail);
        s.user("/lock/getDeviceInfo", this::deviceInfo);
        s.user("/lock/sendDevicePoint", this::sendPoints);
        s.user("/lock/getLockUserList", this::userList);
        s.user("/lock/addLockUser", this::addUser);
        s.user("/lock/updateLockUser", call -> {
            account(call, call.need("id")).addProperty("nickname", call.need("nickname"));
            return null;
        });
        s.user("/lock/deleteLockUserById", this::deleteUser);
        s.user("/lock/getLockSecretList", this::secretList);
        s.user("/lock/addSecretCheck", this::addCheck);
        s.user("/lock/addPasswordSecret", this::addPassword);
        s.user("/lock/updateSecret", this::updateSecret);
        s.user("/lock/deleteSecret", call -> {
            secrets.remove(secret(call));
            return null;
        });
        s.user("/faceRecongnition/uploadFaceData", this::uploadFace);
    }

    /** The lock the call names, if the caller may see it. */
    private JsonObject lock(Call call) {
        String key = call.any("uid", "deviceId");
        for (JsonObject device : s.devices.values()) {
            if ((is(device, "uid", key) || is(device, "id", key)) && DeviceApi.visible(s, call.userId(), device)) return device;
        }
        throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
    }

    /** The lock as the lock list gives it (DeviceApi.lockBean), with its call settings. */
    private Object detail(Call call) {
        JsonObject detail = DeviceApi.lockBean(lock(call), call.userId());
        detail.addProperty("callId", "");
        detail.addProperty("callProvider", 1);
        return detail;
    }

    /** The lock's data points (PhoenixDeviceInfo): what was set, else what a new lock reports. */
    private Object deviceInfo(Call call) {
        JsonObject device = lock(call);
        JsonObject points = device.getAsJsonObject("points");
        JsonArray list = new JsonArray();
        for (String[] point : POINTS) {
            JsonObject set = points.getAsJsonObject(point[1]);
            list.add(obj("pointIndex", Integer.parseInt(point[0]), "pointName", point[1],
                    "value", set != null ? text(set, "value") : point[2]));
        }
        return obj("deviceId", text(device, "id"), "deviceName", text(device, "deviceName"), "pointList", list,
                "softwareVersion", SOFTWARE_VERSION);
    }

    /** points = {name: value}; on/off points take 1/0 or true/false and keep "true"/"false". */
    private Object sendPoints(Call call) {
        JsonObject device = lock(call);
        JsonElement sent = call.body.get("points");
        if (sent == null || !sent.isJsonObject() || sent.getAsJsonObject().size() == 0) {
            throw new CloudError(ARGUMENT_EMPTY, "points is empty");
        }
        JsonObject values = new JsonObject();
        for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
            String[] point = point(e.getKey());
            String value = e.getValue().getAsString();
            if (point[1].equals("Volume")) {
                values.addProperty(point[1], String.valueOf((int) Double.parseDouble(value)));
            } else {
                values.addProperty(point[1], String.valueOf(value.equals("1") || value.equals("true")));
            }
        }
        DeviceApi.setPoints(device, values);
        return null;
    }

    private static String[] point(String name) {
        for (String[] point : POINTS) if (point[1].equals(name)) return point;
        throw new CloudError(FAIL, "The lock has no point " + name);
    }

    // ---- lock users ----

    private Object userList(Call call) {
        JsonObject device = lock(call);
        JsonArray list = new JsonArray();
        for (JsonObject account : accounts) {
            if (!is(account, "deviceId", text(device, "id"))) continue;
            JsonObject view = account.deepCopy();
            // a timed user whose end time has passed shows as expired (3)
            if (is(account, "validFlag", "2") && text(account, "endTime").compareTo(now()) < 0) view.addProperty("validFlag", 3);
            list.add(view);
        }
        return list;
    }

    /** validFlag 1 (permanent) or 2 (timed, from startTime to endTime, "yyyy-MM-dd HH:mm[:ss]"). */
    private Object addUser(Call call) {
        JsonObject device = lock(call);
        String nickname = call.need("nickname");
        int validFlag = call.num("validFlag", 1);
        if (validFlag != 1 && validFlag != 2) throw new CloudError(FAIL, "validFlag must be 1 or 2");
        int count = 0;
        for (JsonObject account : accounts) if (is(account, "deviceId", text(device, "id"))) count++;
        if (count >= MAX_USERS) throw new CloudError(FAIL, "The lock has " + MAX_USERS + " users already");
        String start = validFlag == 2 ? seconds(call.need("startTime")) : "";
        String end = validFlag == 2 ? seconds(call.need("endTime")) : "";
        if (validFlag == 2 && end.compareTo(start) <= 0) throw new CloudError(FAIL, "The end time is before the start time");
        JsonObject account = obj("id", s.newId(), "deviceId", text(device, "id"), "uid", text(device, "uid"),
                "nickname", nickname, "validFlag", validFlag, "startTime", start, "endTime", end);
        accounts.add(account);
        return obj("id", text(account, "id"));
    }

    private static String seconds(String time) {
        return time.length() == 16 ? time + ":00" : time;
    }

    /** The lock user id, on a lock the caller may see. */
    private JsonObject account(Call call, String id) {
        for (JsonObject account : accounts) {
            if (is(account, "id", id)) {
                JsonObject device = s.devices.get(text(account, "deviceId"));
                if (device != null && DeviceApi.visible(s, call.userId(), device)) return account;
            }
        }
        throw new CloudError(FAIL, "Lock user not found");
    }

    private Object deleteUser(Call call) {
        JsonObject account = account(call, call.need("id"));
        accounts.remove(account);
        secrets.removeIf(secret -> is(secret, "lockAccountId", text(account, "id")));
        return null;
    }

    // ---- keys ----

    /** The user's keys; secretType 0 (or none) = every type. */
    private Object secretList(Call call) {
        JsonObject account = account(call, call.need("lockAccountId"));
        int type = call.num("secretType", 0);
        JsonArray list = new JsonArray();
        for (JsonObject secret : secrets) {
            if (is(secret, "lockAccountId", text(account, "id")) && (type == 0 || is(secret, "secretType", String.valueOf(type)))) {
                JsonObject view = secret.deepCopy();
                view.remove("password");
                list.add(view);
            }
        }
        return list;
    }

    private int count(JsonObject account, int type) {
        int count = 0;
        for (JsonObject secret : secrets) {
            if (is(secret, "lockAccountId", text(account, "id")) && is(secret, "secretType", String.valueOf(type))) count++;
        }
        return count;
    }

    /** Whether the user may get one more key of secretType. */
    private Object addCheck(Call call) {
        JsonObject account = account(call, call.need("lockAccountId"));
        int type = call.num("secretType", 0);
        if (type == TYPE_PASSWORD && count(account, type) >= MAX_PASSWORDS) throw new CloudError(FAIL, "The user has " + MAX_PASSWORDS + " passwords already");
        if (type == TYPE_FACE && count(account, type) >= 1) throw new CloudError(FAIL, "The user has a face already");
        return null;
    }

    private JsonObject newSecret(Call call, JsonObject account, int type, int kind) {
        int lockSecretId = 1;
        for (JsonObject secret : secrets) {
            if (is(secret, "deviceId", text(account, "deviceId"))) lockSecretId = Math.max(lockSecretId, secret.get("lockSecretId").getAsInt() + 1);
        }
        JsonObject secret = obj("id", s.newId(), "deviceId", text(account, "deviceId"), "lockAccountId", text(account, "id"),
                "uid", text(account, "uid"), "userId", call.userId(), "lockSecretId", lockSecretId,
                "secretShortId", String.format("%03d", lockSecretId), "nickname", call.any("nickname", "name"),
                "secretKind", kind, "secretType", type);
        secrets.add(secret);
        return secret;
    }

    private static String password(Call call, boolean required) {
        String password = required ? call.need("password") : call.str("password");
        if (password != null && !password.matches("[0-9]{6,10}")) throw new CloudError(FAIL, "A password is 6 to 10 digits");
        return password;
    }

    /** secretKind 1 = normal, 3 = duress. */
    private Object addPassword(Call call) {
        JsonObject account = account(call, call.need("lockAccountId"));
        call.need("nickname");
        int kind = call.num("secretKind", 1);
        if (kind != 1 && kind != 3) throw new CloudError(FAIL, "secretKind must be 1 or 3");
        String password = password(call, true);
        addCheck(call);
        JsonObject secret = newSecret(call, account, TYPE_PASSWORD, kind);
        secret.addProperty("password", password);
        return obj("id", text(secret, "id"));
    }

    private JsonObject secret(Call call) {
        String id = call.need("id");
        for (JsonObject secret : secrets) {
            if (is(secret, "id", id)) {
                account(call, text(secret, "lockAccountId"));
                return secret;
            }
        }
        throw new CloudError(FAIL, "Key not found");
    }

    /** A new nickname and, for a password, optionally a new password. */
    private Object updateSecret(Call call) {
        JsonObject secret = secret(call);
        String nickname = call.need("nickname");
        String password = password(call, false);
        if (password != null && !is(secret, "secretType", String.valueOf(TYPE_PASSWORD))) {
            throw new CloudError(FAIL, "Only a password key has a password");
        }
        secret.addProperty("nickname", nickname);
        if (password != null) secret.addProperty("password", password);
        return null;
    }

    /** See StubCloudServer.lockOpensWith. */
    boolean opensWith(String uid, String password) {
        JsonObject device = DeviceApi.byKey(s, uid);
        for (JsonObject secret : secrets) {
            if (device != null && is(secret, "deviceId", text(device, "id")) && is(secret, "password", password)) return true;
        }
        return false;
    }

    /** faceImage: the face photo as base64 JPEG; one face per user. */
    private Object uploadFace(Call call) {
        JsonObject account = account(call, call.need("lockAccountId"));
        byte[] image;
        try {
            image = Base64.getDecoder().decode(call.need("faceImage"));
        } catch (IllegalArgumentException e) {
            throw new CloudError(FAIL, "faceImage is not base64");
        }
        // a JPEG starts with FF D8
        if (image.length < 2 || (image[0] & 0xFF) != 0xFF || (image[1] & 0xFF) != 0xD8) throw new CloudError(FAIL, "faceImage is not a JPEG");
        if (count(account, TYPE_FACE) >= 1) throw new CloudError(FAIL, "The user has a face already");
        JsonObject secret = newSecret(call, account, TYPE_FACE, 1);
        if (text(secret, "nickname") == null) secret.addProperty("nickname", text(account, "nickname"));
        return obj("id", text(secret, "id"));
    }
}
