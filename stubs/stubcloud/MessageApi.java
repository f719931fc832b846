package stubcloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the caller's messages. The app's
 * lists (/message/*: category 1 system, 2 alarm, 3 invite; messageStatus 1 unread, 2 read) and the
 * SDK's system, device (alarm) and family message endpoints (TSmartMessage) read the same store.
 */
final class MessageApi {
    private final StubCloudServer s;
    /** userId -> message switch type -> status. */
    private final Map<String, JsonObject> switches = new HashMap<>();

    MessageApi(StubCloudServer s) {
        this.s = s;
        s.user("/message/list", call -> page(views(mine(call, call.num("type", 0), null)), call));
        s.user("/message/readMessage", call -> read(mine(call, 0, null), call.need("id")));
        s.user("/message/delete", this::delete);
        s.user("/message/currentUserMessageStatus", call -> obj("messageStatus", unread(mine(call, call.num("type", 0), null)) ? 1 : 0));
        s.user("/systemMessage/totalPoint/show", call -> unread(mine(call, 0, null)));
        s.user("/systemMessage/list", call -> page(views(mine(call, MSG_SYSTEM, null)), call));
        s.user("/systemMessage/unRead/list", call -> page(views(unreadOnly(mine(call, MSG_SYSTEM, null))), call));
        s.user("/systemMessage/detail", call -> view(one(mine(call, MSG_SYSTEM, null), call.need("id"), true)));
        s.user("/systemMessage/delete", this::delete);
        s.user("/systemMessage/allRead", call -> read(mine(call, MSG_SYSTEM, null), null));
        s.user("/device/message/list", call -> page(views(readFilter(call, mine(call, MSG_ALARM, call.need("deviceId")))), call));
        s.user("/device/message/list/2.2.1", call -> page(views(readFilter(call, mine(call, MSG_ALARM, null))), call));
        s.user("/device/message/all/readed", call -> read(mine(call, MSG_ALARM, call.need("deviceId")), null));
        s.user("/device/message/delete", this::delete);
        s.user("/device/message/hasUnRead", call -> unread(mine(call, MSG_ALARM, null)));
        s.user("/family/message/list", call -> page(views(readFilter(call, family(call))), call));
        s.user("/family/message/all/readed", call -> read(family(call), null));
        s.user("/family/message/delete", this::delete);
        s.user("/family/message/switch/get", call -> switchesOf(call).deepCopy());
        s.user("/family/message/switch/set", call -> {
            switchesOf(call).addProperty(call.need("type"), call.num("status", 0));
            return null;
        });
    }

    /** The caller's messages of the category (0 = all), of one device if given; newest first. */
    private List<JsonObject> mine(Call call, int category, String deviceId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.messages) {
            if (is(m, "userId", call.userId()) && (category == 0 || is(m, "category", String.valueOf(category)))
                    && (deviceId == null || is(m, "deviceId", deviceId) || is(m, "uid", deviceId))) {
                list.add(0, m);
            }
        }
        return list;
    }

    /** Alarm messages of the devices in the caller's family. */
    private List<JsonObject> family(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mine(call, MSG_ALARM, null)) {
            if (is(s.devices.get(text(m, "deviceId")), "familyId", familyId)) list.add(m);
        }
        return list;
    }

    /** isRead 0 keeps the unread ones, 1 the read ones, absent keeps all. */
    private static List<JsonObject> readFilter(Call call, List<JsonObject> list) {
        int isRead = call.num("isRead", -1);
        if (isRead < 0) return list;
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject m : list) if (m.get("read").getAsBoolean() == (isRead == 1)) kept.add(m);
        return kept;
    }

    private static List<JsonObject> unreadOnly(List<JsonObject> list) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject m : list) if (!m.get("read").getAsBoolean()) kept.add(m);
        return kept;
    }

    private static boolean unread(List<JsonObject> list) {
        return !unreadOnly(list).isEmpty();
    }

    private static JsonObject one(List<JsonObject> list, String id, boolean markRead) {
        for (JsonObject m : list) {
            if (is(m, "id", id)) {
                if (markRead) m.addProperty("read", true);
                return m;
            }
        }
        throw new CloudError(FAIL, "Message not found");
    }

    /** Marks the message id read, or every message of the list when id is null. */
    private static Object read(List<JsonObject> list, String id) {
        if (id != null) one(list, id, true);
        else for (JsonObject m : list) m.addProperty("read", true);
        return null;
    }

    private Object delete(Call call) {
        List<String> ids = call.ids("ids");
        if (ids.isEmpty()) throw new CloudError(ARGUMENT_EMPTY, "ids is empty");
        s.messages.removeIf(m -> is(m, "userId", call.userId()) && ids.contains(text(m, "id")));
        return null;
    }

    private JsonObject switchesOf(Call call) {
        JsonObject mine = switches.get(call.userId());
        if (mine == null) switches.put(call.userId(), mine = new JsonObject());
        return mine;
    }

    private static List<JsonObject> views(List<JsonObject> list) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject m : list) views.add(view(m));
        return views;
    }

    private static String orEmpty(JsonObject m, String key) {
        return text(m, key) == null ? "" : text(m, key);
    }

    /** One message as both PushMessageBean and MessageEntity read it. */
    private static JsonObject view(JsonObject m) {
        boolean read = m.get("read").getAsBoolean();
        JsonObject view = obj("id", text(m, "id"), "type", m.get("type"), "title", text(m, "title"),
                "message", text(m, "message"), "content", text(m, "message"), "text", text(m, "message"),
                "messageStatus", read ? 2 : 1, "isRead", read ? 1 : 0, "createTime", text(m, "createTime"),
                "time", text(m, "createTime"), "eventTime", text(m, "eventTime"), "uid", orEmpty(m, "uid"),
                "deviceName", orEmpty(m, "deviceName"), "sendUserName", orEmpty(m, "sendUserName"), "image", "", "url", "");
        if (text(m, "deviceId") != null) view.add("device", obj("id", text(m, "deviceId"), "deviceName", text(m, "deviceName")));
        return view;
    }
}
