/*
 * Wraps one Agora RtcEngine behind ICallCore for video calls. init builds the engine from an app
 * id read from manifest meta-data, enables video and turns local video off. call mutes the local
 * audio stream and joins a channel, and hangUp leaves it. Selected engine callbacks are relayed to
 * rtcEngineEventHandler, which is read each time a callback fires, so it can be set or replaced at
 * any point. init must run first, because call and setupRemoteVideo use the engine with !! and
 * throw NullPointerException without it, while the remaining engine methods simply do nothing.
 */
package com.miterix.business

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.TextureView
import android.view.ViewGroup
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

public class PhoenixCallCore : ICallCore {
    /**
     * Null until init creates the engine.
     */
    private var mRtcEngine: RtcEngine? = null

    private var TAG: String = "dev"

    /**
     * Receives only the forwarded callbacks; while null, those events are only logged.
     */
    public var rtcEngineEventHandler: IRtcEngineEventHandler? = null

    /**
     * Each setupRemoteVideo call replaces this, so getPreviewView returns the most recently
     * created view.
     */
    private var remoteFrame: TextureView? = null

    public var currentDevice: String = ""

    /**
     * Within this class, only hangUp writes it, setting it to 0; being public, other code may set
     * other values.
     */
    public var appCallState = 0

    /**
     * Returns "" when the package is not found (the stack trace is printed) or when the meta-data
     * lacks the key. When the application has no meta-data at all, the RuntimeException escapes,
     * since the catch handles only NameNotFoundException, and init logs and rethrows it.
     */
    private fun getAgAppId(context: Context): String {
        var info = "";
        try {
            info = (context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData
                ?: throw  RuntimeException("AndroidManifest.xml need to add: " +
                        "<application > " +
                        "<meta-data  android:name=\"com.velrivik.tsmart.agAppId\"  android:value=\"xxxx\"/>  " +
                        "</application>")).getString("com.velrivik.tsmart.agAppId", "")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return info;
    }

    override fun init(context: Application) {
        try {
            // An empty app id from getAgAppId is still passed to create.
            mRtcEngine = RtcEngine.create(context, getAgAppId(context), object :
                IRtcEngineEventHandler() {
                // Join success, users joining and going offline, connection state changes and
                // errors are forwarded to rtcEngineEventHandler; the other callbacks only log.
                override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                    super.onJoinChannelSuccess(channel, uid, elapsed)
                    rtcEngineEventHandler?.onJoinChannelSuccess(channel, uid, elapsed)
                    Log.d(
                        TAG,
                        "onJoinChannelSuccess() called with: channel = $channel, uid = $uid, elapsed = $elapsed"
                    )
                }

                override fun onLeaveChannel(stats: RtcStats?) {
                    super.onLeaveChannel(stats)
                    Log.d(TAG, "onLeaveChannel() called with: stats = $stats")
                }

                override fun onUserJoined(uid: Int, elapsed: Int) {
                    rtcEngineEventHandler?.onUserJoined(uid, elapsed)
                    Log.d(TAG, "onUserJoined() called with: uid = $uid, elapsed = $elapsed")
                }

                override fun onUserOffline(uid: Int, reason: Int) {
                    rtcEngineEventHandler?.onUserOffline(uid, reason)
                    Log.d(TAG, "onUserOffline() called with: uid = $uid, reason = $reason")
                }

                override fun onError(err: Int) {
                    rtcEngineEventHandler?.onError(err)
                    Log.d(TAG, "onError() called with: err = $err")
                }

                override fun onLocalUserRegistered(uid: Int, userAccount: String?) {
                    super.onLocalUserRegistered(uid, userAccount)
                    Log.d(
                        TAG,
                        "onLocalUserRegistered() called with: uid = $uid, userAccount = $userAccount"
                    )
                }

                override fun onConnectionStateChanged(state: Int, reason: Int) {
                    super.onConnectionStateChanged(state, reason)
                    Log.d(
                        TAG,
                        "onConnectionStateChanged() called with: state = $state, reason = $reason"
                    )
                    // Unlike the other forwarded callbacks, this one logs before forwarding.
                    rtcEngineEventHandler?.onConnectionStateChanged(state, reason)
                }

                override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed)
                    Log.d(
                        TAG,
                        "onRejoinChannelSuccess() called with: channel = $channel, uid = $uid, elapsed = $elapsed"
                    )
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "RtcEngine creation failed", e)
            throw e
        }

        // Any exception from creation is logged and rethrown above, so mRtcEngine is set here.
        mRtcEngine!!.run {
            enableVideo()
            enableLocalVideo(false)
        }
    }

    override fun release() {
        // Destroys the engine through the static RtcEngine.destroy.
        RtcEngine.destroy()
    }

    /**
     * The interface's callId is used as the channel name. Audio is muted before joining, so the
     * call starts muted until muteLocalAudioStream(false) is called.
     */
    override fun call(channelId: String, token: String, uid: Long) {
        Log.d(TAG, "call() called with: callId = $channelId")
        mRtcEngine!!.run {
            muteLocalAudioStream(true)
            joinChannel(token, channelId, "", uid.toInt())
        }
    }

    override fun hangUp() {
        // With no engine this only resets appCallState to 0.
        mRtcEngine?.leaveChannel()
        appCallState = 0
    }

    override fun getAppCallStatus(): Int {
        return appCallState
    }

    /**
     * The new view is added to viewGroup before the engine binds uid to it.
     */
    public fun setupRemoteVideo(context: Context, uid: Int, viewGroup: ViewGroup) {
        remoteFrame = RtcEngine.CreateTextureView(context)
        viewGroup.addView(remoteFrame)
        mRtcEngine!!.run {
            setupRemoteVideo(
                VideoCanvas(
                    remoteFrame,
                    2,
                    uid
                )
            )
            setRemoteRenderMode(uid, 4, 1);
        }
    }

    /**
     * Null until setupRemoteVideo has run.
     */
    public fun getPreviewView(): TextureView? {
        return remoteFrame;
    }

    public fun muteLocalAudioStream(isMute: Boolean) {
        // With no engine, this does nothing.
        mRtcEngine?.run {
            muteLocalAudioStream(isMute);
        }
    }

    public fun setEnableSpeakerphone(isEnable: Boolean) {
        mRtcEngine?.run {
            setEnableSpeakerphone(isEnable);
        }
    }

    companion object {
        @JvmStatic
        public val instance: PhoenixCallCore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PhoenixCallCore()
        }
    }
}
