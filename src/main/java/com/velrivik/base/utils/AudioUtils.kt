/*
 * Switches call audio between the speaker and the earpiece. The AudioManager is fetched once and
 * cached. openSpeaker stores the current voice-call volume in currVolume, turns the speaker on and
 * raises that stream to its maximum. closeSpeaker turns the speaker off and puts currVolume back.
 * If openSpeaker never ran, closeSpeaker sets the volume to 0, the initial value.
 */
package com.velrivik.base.utils

import android.content.Context
import android.media.AudioManager

object AudioUtils {
    private var audioManager: AudioManager? = null
    private var currVolume = 0

    /**
     * @Title: closeSpeaker
     * @Description:关闭扬声器
     */
    fun closeSpeaker(context: Context) {
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        try {
            audioManager?.apply {
                if (isSpeakerphoneOn) {
                    isSpeakerphoneOn = false
                    setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL, currVolume,
                        0
                    )
                }
            }

        } catch (e: Exception) {
            // Any failure is printed and swallowed, so callers get no signal that routing did not
            // change.
            e.printStackTrace()
        }

    }

    /**
     * @Title: openSpeaker
     * @Description:开启扬声器
     */
    fun openSpeaker(context: Context) {
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        try {
            audioManager?.apply {
                mode = 4

                // This is read on every call, before the speaker check, so calling twice while the
                // speaker is on stores the already raised level.
                currVolume = getStreamVolume(AudioManager.STREAM_VOICE_CALL)// 获取当前通话音量
                if (!isSpeakerphoneOn) {
                    isSpeakerphoneOn = true
                    setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), // 设置最大音量
                        0
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
