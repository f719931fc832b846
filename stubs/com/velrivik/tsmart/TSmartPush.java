package com.velrivik.tsmart;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrivik.tsmart.interfaces.ICloudPushManager;
import com.velrivik.tsmart.interfaces.ICloudUserManager;
import com.velrivik.tsmart.interfaces.PushDataCallback;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.util2.CommonUtils;
import push.util.PushUtils;

/**
 * Stand-in for the vendor push SDK (com.velrivik.tsmart.TSmartPush, not served) and its push service.
 * It is the app's ICloudPushManager: registering (init, or any of the vendor register calls; OPPO's and vivo's run through the vendor
 * pieces' register calls, CommonUtils.registerPush and PushUtils.register) gives this
 * phone a device id; bindTag, which the SDK calls after each login, ties the signed-in account to it,
 * and from then on it asks the stand-in cloud on loopback (POST user host + /push/poll, with the
 * account's token) for the pushes queued for that account, once a second. Each notification is shown
 * in the tray on channelId and handed to the registered PushDataCallback (onNotification); tapping it
 * calls onNotificationOpened. A push of kind "message" (pass-through) goes to onMessage instead.
 * unbindTag (logout) and turnOffPushChannel stop the delivery. Callbacks run on the main thread.
 */
public class TSmartPush implements ICloudPushManager {
    private static final String TAG = "TSmartPush";
    private static final String ACTION_OPEN = "com.velrivik.tsmart.push.NOTIFICATION_OPENED";
    private static TSmartPush instance;

    private final String deviceId = UUID.randomUUID().toString();
    private final String channelId = "tsmart_push";
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private ICloudUserManager userManager;
    private PushDataCallback callback;
    private volatile boolean channelOn = true;
    private volatile boolean bound;
    private Thread poller;
    private int notificationId;

    public static synchronized TSmartPush instance() {
        if (instance == null) {
            instance = new TSmartPush();
        }
        return instance;
    }

    /** Registers this phone with the push service: the channel, and the receiver of notification taps. */
    public synchronized void init(Context context) {
        if (this.context == context.getApplicationContext()) return;
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_HIGH));
        }
        BroadcastReceiver opened = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                @SuppressWarnings("unchecked")
                Map<String, String> extras = (Map<String, String>) intent.getSerializableExtra("extras");
                if (callback != null) {
                    callback.onNotificationOpened(c, intent.getStringExtra("title"), intent.getStringExtra("content"), extras);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(opened, new IntentFilter(ACTION_OPEN), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(opened, new IntentFilter(ACTION_OPEN));
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public void setPushDataCallback(PushDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setCloudUserManager(ICloudUserManager cloudUserManager) {
        this.userManager = cloudUserManager;
    }

    @Override
    public void turnOffPushChannel() {
        channelOn = false;
    }

    @Override
    public void turnOnPushChannel() {
        channelOn = true;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public synchronized void bindTag() {
        bound = true;
        if (poller == null || !poller.isAlive()) {
            poller = new Thread(this::pollLoop, "tsmart-push");
            poller.setDaemon(true);
            poller.start();
        }
    }

    @Override
    public synchronized void unbindTag() {
        bound = false;
    }

    @Override
    public boolean isHasRegister() {
        return context != null;
    }

    @Override
    public void HuaWeiRegister(android.app.Application application) {
        init(application);
    }

    @Override
    public void MeizuRegister(Context context, String appId, String appKey) {
        init(context);
    }

    @Override
    public void OppoRegister(Context context, String appKey, String appSecret) {
        // Through the vendor piece's register call; without the vendor's service on the phone it
        // answers -2, and this service's own channel carries the pushes.
        CommonUtils.registerPush(context, appKey, appSecret, (code, registerId) -> init(context));
    }

    @Override
    public void VivoRegister(Context context) {
        PushUtils.getInstance(context).register(state -> {
            if (state == 0) init(context);
        });
    }

    @Override
    public void GcmRegister(Context context, String senderId, String applicationId) {
        init(context);
    }

    @Override
    public void MiPushRegister(Context context, String appId, String appKey) {
        init(context);
    }

    private void pollLoop() {
        while (bound) {
            String token = userManager == null ? null : userManager.getToken();
            if (channelOn && context != null && !TextUtils.isEmpty(token)) {
                try {
                    JsonArray pushes = poll(token);
                    for (JsonElement push : pushes) {
                        JsonObject p = push.getAsJsonObject();
                        main.post(() -> deliver(p));
                    }
                } catch (Exception e) {
                    Log.w(TAG, "poll failed: " + e);
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private JsonArray poll(String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TSmartEnvironment.getUserURL() + "/push/poll").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("Authorization", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"deviceId\":\"" + deviceId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        JsonObject reply = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        JsonElement data = reply.get("data");
        if (reply.get("status").getAsInt() != 0 || data == null || !data.isJsonArray()) return new JsonArray();
        return data.getAsJsonArray();
    }

    private void deliver(JsonObject push) {
        PushDataCallback callback = this.callback;
        if (callback == null) return;
        String title = push.has("title") ? push.get("title").getAsString() : null;
        String content = push.has("content") ? push.get("content").getAsString() : null;
        if ("message".equals(push.has("kind") ? push.get("kind").getAsString() : null)) {
            callback.onMessage(context, new TBPushMessage(content));
            return;
        }
        HashMap<String, String> extras = new HashMap<>();
        if (push.has("extras")) {
            for (Map.Entry<String, JsonElement> e : push.getAsJsonObject("extras").entrySet()) {
                if (!e.getValue().isJsonNull()) extras.put(e.getKey(), e.getValue().getAsString());
            }
        }
        Intent open = new Intent(ACTION_OPEN).setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("content", content).putExtra("extras", extras);
        int id = ++notificationId;
        PendingIntent tap = PendingIntent.getBroadcast(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
        callback.onNotification(context, title, content, extras);
    }
}
