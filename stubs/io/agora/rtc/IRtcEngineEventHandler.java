package io.agora.rtc;

/**
 * Stand-in for Agora RTC's event handler (io.agora.rtc:full-sdk, not served): the callbacks
 * PhoenixCallCore overrides, called by the stand-in RtcEngine.
 */
public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onLocalUserRegistered(int uid, String userAccount) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }
}
