package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import io.agora.rtc.video.VideoCanvas;

/**
 * Stand-in for Agora RTC's engine (io.agora.rtc:full-sdk, not served), with the members
 * PhoenixCallCore calls. It keeps the call's settings; joining a channel reports the connection
 * (connecting, then connected) and the join to the handler, leaving reports the leave with the
 * call's duration. No media flows: the remote side (the lock) is for the calls part to drive.
 */
public class RtcEngine {
    private static RtcEngine engine;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean speakerphone;
    private String channel;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        engine = new RtcEngine(handler);
        return engine;
    }

    public static synchronized void destroy() {
        engine = null;
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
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

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        channel = channelName;
        joinedAt = System.currentTimeMillis();
        main.post(() -> {
            handler.onConnectionStateChanged(2, 0);
            handler.onConnectionStateChanged(3, 1);
            handler.onJoinChannelSuccess(channelName, uid, 0);
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        channel = null;
        main.post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return videoEnabled ? 0 : -1;
    }

    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        return 0;
    }
}
