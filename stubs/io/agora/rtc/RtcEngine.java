// Stand-in for Agora RTC's RtcEngine (io.agora.rtc:full-sdk 3.x, served only by Agora's own
// repository), with the members the app calls. It carries no audio or video: it joins and leaves
// channels on a channel server and reports who is in them. The server is the stand-in cloud's
// /rtc/join, /rtc/poll and /rtc/leave (stubs/stubcloud/LockMediaApi.java), at the address of the
// system property agora.rtc.url, else tsmart.cloud.url (the setting that points the app at the
// stand-in cloud). A join needs a token the cloud handed out for that channel and uid. While in a
// channel the engine asks every 200 ms who is there and raises onUserJoined / onUserOffline (reason
// 0, quit) for the changes; a failed join raises onError (110 invalid token, 1 other) and
// onConnectionStateChanged(5 failed, 8 invalid token / 1 interrupted), a lost server
// onConnectionStateChanged(4 reconnecting, 1 interrupted). Events run on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static final long POLL_MS = 200;
    private static RtcEngine instance;

    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** The channel joined (or being joined) and this side's uid in it; null when out of channel. */
    private volatile String channel;
    private volatile int uid;
    private final Set<Integer> others = new HashSet<>();
    private long joinedAt;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean speakerphone;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    /** The one engine; a second create before destroy returns the first. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (instance == null) instance = new RtcEngine(appId, handler);
        return instance;
    }

    /** Leaves the channel and releases the engine. */
    public static synchronized void destroy() {
        if (instance == null) return;
        instance.leaveChannel();
        instance.worker.shutdown();
        instance = null;
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return canvas == null ? -2 : 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return canvas == null ? -2 : 0;
    }

    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        return 0;
    }

    /** Joins channelName with uid (0: the token's uid); -17 while already in a channel. */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) return -17;
        if (channelName == null || channelName.isEmpty()) return -2;
        String joining = channelName;
        channel = joining;
        worker.execute(() -> join(token, joining, optionalUid));
        return 0;
    }

    /** Leaves the channel; onLeaveChannel follows. */
    public synchronized int leaveChannel() {
        String leaving = channel;
        if (leaving == null) return 0;
        int me = uid;
        channel = null;
        long stayed = SystemClock.elapsedRealtime() - joinedAt;
        worker.execute(() -> {
            try {
                if (me != 0) post("/rtc/leave", json("channel", leaving, "uid", me));
            } catch (IOException ignored) {
                // the server forgets a silent member when it goes away itself
            }
            synchronized (this) {
                others.clear();
            }
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) (stayed / 1000);
            stats.users = 1;
            main.post(() -> handler.onLeaveChannel(stats));
        });
        return 0;
    }

    private void join(String token, String joining, int optionalUid) {
        main.post(() -> handler.onConnectionStateChanged(2, 0));
        JsonObject reply;
        try {
            reply = post("/rtc/join", json("appId", appId, "token", token, "channel", joining, "uid", optionalUid));
        } catch (IOException e) {
            fail(joining, 1, 1);
            return;
        }
        if (reply.get("status").getAsInt() != 0) {
            boolean badToken = reply.get("status").getAsInt() == 110;
            fail(joining, badToken ? 110 : 1, badToken ? 8 : 1);
            return;
        }
        JsonObject data = reply.getAsJsonObject("data");
        int me = data.get("uid").getAsInt();
        boolean left;
        synchronized (this) {
            left = !joining.equals(channel);
            if (!left) {
                uid = me;
                joinedAt = SystemClock.elapsedRealtime();
            }
        }
        if (left) {
            // left while the join was on its way: the server has this member, so it leaves too
            try {
                post("/rtc/leave", json("channel", joining, "uid", me));
            } catch (IOException ignored) {
                // the server forgets a silent member when it goes away itself
            }
            return;
        }
        main.post(() -> {
            handler.onConnectionStateChanged(3, 2);
            handler.onJoinChannelSuccess(joining, me, 0);
        });
        update(joining, data.getAsJsonArray("members"));
        worker.execute(() -> poll(joining));
    }

    private void poll(String polled) {
        if (!polled.equals(channel) || worker.isShutdown()) return;
        try {
            JsonObject reply = post("/rtc/poll", json("channel", polled));
            if (reply.get("status").getAsInt() == 0) update(polled, reply.getAsJsonArray("data"));
        } catch (IOException e) {
            main.post(() -> handler.onConnectionStateChanged(4, 1));
        }
        try {
            TimeUnit.MILLISECONDS.sleep(POLL_MS);
        } catch (InterruptedException e) {
            return;
        }
        if (!worker.isShutdown()) worker.execute(() -> poll(polled));
    }

    /** Raises onUserJoined / onUserOffline for the changes in who else is in the channel. */
    private void update(String polled, JsonArray members) {
        Set<Integer> now = new HashSet<>();
        for (JsonElement member : members) now.add(member.getAsInt());
        synchronized (this) {
            if (!polled.equals(channel)) return;
            now.remove(uid);
            int elapsed = (int) (SystemClock.elapsedRealtime() - joinedAt);
            for (int joined : now) {
                if (others.add(joined)) main.post(() -> handler.onUserJoined(joined, elapsed));
            }
            for (Integer left : new HashSet<>(others)) {
                if (!now.contains(left)) {
                    others.remove(left);
                    main.post(() -> handler.onUserOffline(left, 0));
                }
            }
        }
    }

    private void fail(String joining, int error, int reason) {
        synchronized (this) {
            if (joining.equals(channel)) channel = null;
        }
        main.post(() -> {
            handler.onError(error);
            handler.onConnectionStateChanged(5, reason);
        });
    }

    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else if (v != null) o.addProperty((String) pairs[i], v.toString());
        }
        return o;
    }

    private static JsonObject post(String path, JsonObject body) throws IOException {
        String server = System.getProperty("agora.rtc.url", System.getProperty("tsmart.cloud.url"));
        if (server == null || server.isEmpty()) throw new IOException("No channel server set (agora.rtc.url)");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Bad reply from the channel server", e);
        } finally {
            connection.disconnect();
        }
    }
}
