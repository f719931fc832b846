package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the lock's media endpoints of the
 * app's HttpManager (album, message board with its voice clips, calls: ring the lock, Agora token,
 * remote open, snapshot, recording) and the channel server the Agora RTC stand-in
 * (io.agora.rtc.RtcEngine) joins, since the lock's side of a call runs here. A lock is named by its
 * uid.
 * <p>
 * The lock's own acts are public methods (get them with {@link #of}), and open endpoints under
 * /sim/lock/ for a run by hand: report a visitor or alarm with its clip, take a photo, call the owner,
 * answer or hang up a call. An outgoing call rings the lock; the lock joins the call's channel only
 * when answered. A channel is named by the lock's uid; the
 * lock's Agora uid is 200000 + its device id, a user's is 100000 + the user id.
 */
public final class LockMediaApi {
    /** AlbumEntity.infoType: a video clip; 3 is a photo. */
    private static final int ALBUM_VIDEO = 1;
    private static final int ALBUM_PHOTO = 3;
    private static final Map<StubCloudServer, LockMediaApi> APIS = new WeakHashMap<>();

    private final StubCloudServer s;
    /** Album items: id, deviceId, uid, infoType, imgUrl, videoUrl, createTime. Newest last. */
    private final List<JsonObject> album = new ArrayList<>();
    /** Leave words (LeaveWordEntity fields) plus the creator's userId. Newest last. */
    private final List<JsonObject> notes = new ArrayList<>();
    /** Per channel: the Agora uids in it. */
    private final Map<String, Set<Integer>> channels = new HashMap<>();
    /** Agora tokens handed out: token to {channel, uid}. */
    private final Map<String, JsonObject> rtcTokens = new HashMap<>();
    /** Per lock uid: the user (id) who rang it and is not yet answered. */
    private final Map<String, String> ringing = new HashMap<>();
    /** Per lock uid: the user (id) recording the call. */
    private final Map<String, String> recording = new HashMap<>();

    LockMediaApi(StubCloudServer s) {
        this.s = s;
        synchronized (APIS) {
            APIS.put(s, this);
        }
        s.user("/lock/album/list", call -> page(reversed(mine(album, lock(call))), call));
        s.user("/lock/album/delete", this::deleteAlbum);
        s.user("/lock/leaveWord/list", call -> array(reversed(mine(notes, lock(call)))));
        s.user("/lock/leaveWord/detail", call -> note(call, call.need("id")));
        s.user("/lock/leaveWord/add", this::addNote);
        s.user("/lock/leaveWord/delete", call -> {
            notes.remove(note(call, call.need("id")));
            return null;
        });
        s.user("/lock/leaveWord/putAudio", this::putAudio);
        s.user("/lock/call/callDevice", this::callDevice);
        s.user("/lock/call/agoraToken", this::agoraToken);
        s.user("/lock/call/remoteOpen", call -> {
            s.reportLockEvent(text(lock(call), "uid"), "open");
            return null;
        });
        s.user("/lock/call/screenShot", call -> {
            photo(text(lock(call), "uid"));
            return null;
        });
        s.user("/lock/call/recordStatus", call -> {
            String by = recording.get(text(lock(call), "uid"));
            return obj("action", by == null ? 0 : 1, "selfMark", call.userId().equals(by) ? 1 : 0);
        });
        s.user("/lock/call/doRecord", this::doRecord);
        // the lock's own acts, for a run by hand (curl): {uid} and for a clip {uid, kind, data (base64)}
        s.open("/sim/lock/callIn", call -> callIn(call.need("uid")));
        s.open("/sim/lock/answer", call -> answer(call.need("uid")));
        s.open("/sim/lock/hangUp", call -> {
            hangUp(call.need("uid"));
            return null;
        });
        s.open("/sim/lock/photo", call -> photo(call.need("uid")));
        s.open("/sim/lock/clip", call -> reportClip(call.need("uid"), call.need("kind"),
                Base64.getDecoder().decode(call.str("data") == null ? "" : call.str("data"))));
        s.open("/rtc/join", this::rtcJoin);
        s.open("/rtc/poll", call -> members(call.need("channel")));
        s.open("/rtc/leave", call -> {
            members(call.need("channel")).remove(Integer.valueOf(call.num("uid", 0)));
            return null;
        });
    }

    /** The media part of the cloud. */
    public static LockMediaApi of(StubCloudServer s) {
        synchronized (APIS) {
            return APIS.get(s);
        }
    }

    // ---- what the lock does ----

    /**
     * The lock reports a visitor or an alarm with the clip it recorded: the record (see
     * StubCloudServer.reportLockEvent) gets the clip and a still, which also go into the album.
     * Returns the record id.
     */
    public String reportClip(String uid, String kind, byte[] clip) {
        synchronized (s) {
            String id = s.reportLockEvent(uid, kind);
            JsonObject item = add(uid, ALBUM_VIDEO, store("clip" + id + ".mp4", clip), store("still" + id + ".jpg", still(uid)));
            for (JsonObject record : s.records) {
                if (is(record, "id", id)) {
                    boolean visitor = kind.equals("visitor");
                    record.addProperty(visitor ? "videoUrl" : "alarmVideoUrl", text(item, "videoUrl"));
                    record.addProperty(visitor ? "thumbnailUrl" : "alarmImage", text(item, "imgUrl"));
                }
            }
            return id;
        }
    }

    /** The lock takes a photo into the album; returns the album item's id. */
    public String photo(String uid) {
        synchronized (s) {
            String id = s.newId();
            return text(add(uid, ALBUM_PHOTO, null, store("photo" + id + ".jpg", still(uid))), "id");
        }
    }

    /**
     * The lock calls in: it joins its channel and rings the owner and the users it is shared with
     * (a call push, message type 8). Returns its Agora uid.
     */
    public int callIn(String uid) {
        synchronized (s) {
            JsonObject device = device(uid);
            members(uid).add(lockAgoraUid(device));
            List<String> users = new ArrayList<>();
            users.add(text(device, "ownerId"));
            for (JsonObject share : s.shares) {
                if (is(share, "deviceId", text(device, "id")) && is(share, "infoStatus", "2")) users.add(text(share, "receiver"));
            }
            for (String userId : users) {
                PushApi.queue(s, obj("id", s.newId(), "userId", userId, "type", 8, "title", "Door call",
                        "message", text(device, "deviceName") + " is calling", "createTime", now(), "uid", uid,
                        "deviceName", text(device, "deviceName")));
            }
            return lockAgoraUid(device);
        }
    }

    /** The lock answers the call that rings it: it joins the channel. False when nobody rang it. */
    public boolean answer(String uid) {
        synchronized (s) {
            if (ringing.remove(uid) == null) return false;
            members(uid).add(lockAgoraUid(device(uid)));
            return true;
        }
    }

    /** The lock leaves its call (and stops a recording running in it). */
    public void hangUp(String uid) {
        synchronized (s) {
            ringing.remove(uid);
            recording.remove(uid);
            members(uid).remove(Integer.valueOf(lockAgoraUid(device(uid))));
        }
    }

    /** Whether someone rang the lock and it has not answered. */
    public boolean isRinging(String uid) {
        synchronized (s) {
            return ringing.containsKey(uid);
        }
    }

    /** The Agora uids in the lock's call channel. */
    public Set<Integer> inCall(String uid) {
        synchronized (s) {
            return new LinkedHashSet<>(members(uid));
        }
    }

    // ---- album ----

    private Object deleteAlbum(Call call) {
        List<String> ids = call.ids("ids");
        if (ids.isEmpty()) throw new CloudError(ARGUMENT_EMPTY, "ids is empty");
        for (String id : ids) {
            JsonObject item = find(album, id);
            if (item == null || !DeviceApi.visible(s, call.userId(), s.devices.get(text(item, "deviceId")))) {
                throw new CloudError(FAIL, "Album item " + id + " not found");
            }
        }
        album.removeIf(item -> ids.contains(text(item, "id")));
        return null;
    }

    private JsonObject add(String uid, int infoType, String videoUrl, String imgUrl) {
        JsonObject device = device(uid);
        JsonObject item = obj("id", s.newId(), "deviceId", text(device, "id"), "uid", uid, "infoType", infoType,
                "videoUrl", videoUrl == null ? "" : videoUrl, "imgUrl", imgUrl, "createTime", now());
        album.add(item);
        return item;
    }

    // ---- message board ----

    /** A text note (wordMessage) or a voice note (voiceUrl and duration) for lock users of the lock. */
    private Object addNote(Call call) {
        JsonObject device = lock(call);
        List<String> ids = call.ids("lockAccountId");
        if (ids.isEmpty()) throw new CloudError(ARGUMENT_EMPTY, "lockAccountId is empty");
        JsonArray users = lockUsers(call);
        JsonArray names = new JsonArray();
        for (String id : ids) {
            JsonObject user = null;
            for (JsonElement e : users) if (is(e.getAsJsonObject(), "id", id)) user = e.getAsJsonObject();
            if (user == null) throw new CloudError(FAIL, "Lock user " + id + " not found");
            names.add(text(user, "nickname"));
        }
        String word = call.str("wordMessage");
        String voice = call.str("voiceUrl");
        boolean text = word != null && !word.isEmpty();
        if (!text && (voice == null || voice.isEmpty())) throw new CloudError(ARGUMENT_EMPTY, "The note is empty");
        String id = s.newId();
        JsonArray accountIds = new JsonArray();
        for (String accountId : ids) accountIds.add(accountId);
        notes.add(obj("id", id, "wordId", id, "videoId", "", "userId", call.userId(), "username", name(call.user),
                "nickname", names, "lockAccountId", accountIds, "wordDoList", new JsonArray(),
                "endTime", endTime(call.str("endTime")), "remindNum", call.num("remindNum", 1), "hasRemindNum", 0,
                "remindType", text ? 1 : 2, "status", 1, "duration", text ? 0 : call.num("duration", 0),
                "wordMessage", text ? word : "", "voiceMessage", text ? "" : voice, "createTime", now(),
                "deviceId", text(device, "id"), "uid", text(device, "uid")));
        return id;
    }

    private JsonObject note(Call call, String id) {
        JsonObject note = find(notes, id);
        if (note == null || !DeviceApi.visible(s, call.userId(), s.devices.get(text(note, "deviceId")))) {
            throw new CloudError(FAIL, "Leave word not found");
        }
        return note;
    }

    /** A clip as {fileName, data (base64)}; the reply is the URL it is served from. */
    private Object putAudio(Call call) {
        byte[] data;
        try {
            data = Base64.getDecoder().decode(call.need("data"));
        } catch (IllegalArgumentException e) {
            throw new CloudError(FAIL, "data is not base64");
        }
        String name = call.need("fileName");
        return store(s.newId() + "-" + name.substring(name.lastIndexOf('/') + 1), data);
    }

    /** "yyyy-MM-dd HH:mm" as sent; anything else (the "forever" label) is no end. */
    private static String endTime(String time) {
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time == null ? "" : time);
            return time;
        } catch (ParseException e) {
            return "";
        }
    }

    private static String name(JsonObject user) {
        for (String key : new String[]{"nickName", "nickname", "phone", "email"}) {
            String v = text(user, key);
            if (v != null && !v.isEmpty()) return v;
        }
        return text(user, "id");
    }

    /** The lock's users as LockApi lists them, through its endpoint's handler. */
    @SuppressWarnings("unchecked")
    private JsonArray lockUsers(Call call) {
        try {
            Field handlers = StubCloudServer.class.getDeclaredField("handlers");
            handlers.setAccessible(true);
            return (JsonArray) ((Map<String, Handler>) handlers.get(s)).get("/lock/getLockUserList").handle(call);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- calls ----

    /** Rings the lock for the caller; the reply is the lock's Agora uid. */
    private Object callDevice(Call call) {
        JsonObject device = lock(call);
        if (!is(device, "online", "1") && !is(device, "online", "true")) throw new CloudError(FAIL, "The lock is offline");
        String uid = text(device, "uid");
        if (!members(uid).contains(lockAgoraUid(device))) ringing.put(uid, call.userId());
        return lockAgoraUid(device);
    }

    /** A token for the caller to join the channel (a lock's uid) with its own Agora uid. */
    private Object agoraToken(Call call) {
        String channel = call.need("channelName");
        if (device(channel) == null || !DeviceApi.visible(s, call.userId(), device(channel))) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        int uid = 100000 + Integer.parseInt(call.userId());
        String token = "006" + Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
        rtcTokens.put(token, obj("channel", channel, "uid", uid));
        return obj("token", token, "uid", uid);
    }

    /** action 1 starts recording the call, 0 stops it; the stopped recording goes into the album. */
    private Object doRecord(Call call) {
        String uid = text(lock(call), "uid");
        String by = recording.get(uid);
        if (call.num("action", 0) == 1) {
            if (by != null) throw new CloudError(FAIL, "The call is being recorded already");
            recording.put(uid, call.userId());
        } else {
            if (by == null) throw new CloudError(FAIL, "The call is not being recorded");
            recording.remove(uid);
            String id = s.newId();
            add(uid, ALBUM_VIDEO, store("call" + id + ".mp4", ("call of " + uid + " " + now()).getBytes()),
                    store("still" + id + ".jpg", still(uid)));
        }
        return null;
    }

    /** Joins the channel with a token handed out for it; the reply is the uids already in it. */
    private Object rtcJoin(Call call) {
        JsonObject granted = rtcTokens.get(call.need("token"));
        String channel = call.need("channel");
        int uid = call.num("uid", 0);
        if (granted == null || !is(granted, "channel", channel) || (uid != 0 && uid != granted.get("uid").getAsInt())) {
            throw new CloudError(110, "Invalid token");
        }
        uid = granted.get("uid").getAsInt();
        JsonArray others = new JsonArray();
        for (int member : members(channel)) others.add(member);
        members(channel).add(uid);
        return obj("uid", uid, "members", others);
    }

    private Set<Integer> members(String channel) {
        return channels.computeIfAbsent(channel, k -> new LinkedHashSet<>());
    }

    private static int lockAgoraUid(JsonObject device) {
        return 200000 + Integer.parseInt(text(device, "id"));
    }

    // ---- helpers ----

    /** The lock the call names under "uid" (or "deviceId"), if the caller may see it. */
    private JsonObject lock(Call call) {
        JsonObject device = DeviceApi.byKey(s, call.any("uid", "deviceId"));
        if (device == null || !DeviceApi.visible(s, call.userId(), device)) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        return device;
    }

    private JsonObject device(String uid) {
        JsonObject device = DeviceApi.byKey(s, uid);
        if (device == null) throw new IllegalArgumentException("No device with uid " + uid);
        return device;
    }

    private static List<JsonObject> mine(List<JsonObject> items, JsonObject device) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) if (is(item, "deviceId", text(device, "id"))) list.add(item);
        return list;
    }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject item : items) if (is(item, "id", id)) return item;
        return null;
    }

    /** Keeps the file in the cloud's file store; returns the URL it is served from. */
    private String store(String name, byte[] data) {
        s.files.put(name, data);
        return s.getUrl() + "/files/" + name;
    }

    /** What the lock's camera gives for a still: a small JPEG of one colour, from the lock and the moment. */
    private static byte[] still(String uid) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int colour = (uid + " " + System.nanoTime()).hashCode() & 0xFFFFFF;
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
