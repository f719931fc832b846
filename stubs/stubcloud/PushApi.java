package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the push channel. Each message the
 * cloud adds for an account (invitation, alarm, system) is also queued as a push for that account; the
 * stand-in push service (com.velrivik.tsmart.TSmartPush) polls /push/poll with the account's token and
 * takes what is queued, oldest first, as notifications: title, content and the extras the app's push
 * manager reads (id, messageType, time, uid, deviceName). What a lock tells its users' apps without a
 * notification (that it went offline) goes as a pass-through push: its content is JSON {messageType, uid}.
 */
final class PushApi {
    PushApi(StubCloudServer s) {
        s.user("/push/poll", call -> {
            List<JsonObject> queued = s.pushes.remove(call.userId());
            JsonArray pushes = new JsonArray();
            if (queued != null) for (JsonObject m : queued) pushes.add(push(m));
            return pushes;
        });
    }

    /** Queues the message as a push for its account. */
    static void queue(StubCloudServer s, JsonObject message) {
        s.pushes.computeIfAbsent(text(message, "userId"), k -> new ArrayList<>()).add(message);
    }

    /** Queues a pass-through push (content {messageType, uid}) for the account. */
    static void queuePassThrough(StubCloudServer s, String userId, int messageType, String uid) {
        s.pushes.computeIfAbsent(userId, k -> new ArrayList<>()).add(obj("passThrough", obj("messageType", messageType, "uid", uid)));
    }

    private static JsonObject push(JsonObject m) {
        if (m.has("passThrough")) return obj("kind", "message", "content", m.get("passThrough").toString());
        JsonObject extras = obj("id", text(m, "id"), "messageType", m.get("type").getAsInt(), "time", pushTime(text(m, "createTime")),
                "uid", text(m, "uid"), "deviceName", text(m, "deviceName"));
        return obj("kind", "notification", "title", text(m, "title"), "content", text(m, "message"), "extras", extras);
    }

    /** yyyy-MM-dd HH:mm:ss as the push's yyyy/MM/dd HH:mm. */
    private static String pushTime(String createTime) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createTime));
        } catch (ParseException e) {
            return createTime;
        }
    }
}
