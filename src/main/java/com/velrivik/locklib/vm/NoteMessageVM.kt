/*
 * Backs the leave-message screen: each request method passes HttpManager an HttpUICallback bound
 * to one of the LiveData fields below, so the UI observes results rather than receiving return
 * values. A voice message takes two steps: uploadVoiceContent uploads the audio file first, and
 * its success handler then calls addLeaveVoice with the string the upload returns. Text messages,
 * voice messages and upload failures all report through addLeaveWordLiveData, where a null value
 * marks a failure. Playback goes through the shared AudioPlayer.
 */
package com.velrivik.locklib.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.LeaveDetailEntity
import com.velrivik.base.net.entity.LockAccountEntity
import com.velrivik.base.view.longClickView.AudioPlayer
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.locklib.R
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteMessageVM : BaseViewModel() {
    val TAG = "jdoe"
    val MESSAGE_TYPE_TEXT = 1
    val MESSAGE_TYPE_VOICE = 2

    val leaveMessageType = MutableLiveData<Int>()
    val recipientNameVM = MutableLiveData<String>()
    var lockAccountListLiveData = MutableLiveData<List<LockAccountEntity>>()
    var leaveWordDetailData = MutableLiveData<LeaveDetailEntity>()
    var addLeaveWordLiveData = MutableLiveData<String>()
    var deleteDetailData = MutableLiveData<JsonObject>()

    fun getLockAccountList(uid: String) {
        HttpManager.getLockAccountList(uid, object : HttpUICallback<List<LockAccountEntity>>(lockAccountListLiveData) {})
    }

    /**
     * 留言详情
     */
    fun getLeaveWordDetail(id: String) {
        showLoading(true)
        HttpManager.getLeaveWordDetail(id, object : HttpUICallback<LeaveDetailEntity>(leaveWordDetailData) {})
    }

    /**
     * 添加留言
     */
    fun addLeaveWord(uid: String, lockAccountId: MutableList<String>, remindNum: Int, endTime: String, wordMessage: String?, voiceUrl: String?) {
        showLoading(true)
        // Passes null for duration because a text message has no length; voiceUrl is forwarded
        // unchanged, so it may be null.
        HttpManager.addLeaveWord(uid, lockAccountId, remindNum, endTime, wordMessage, voiceUrl, null, object : HttpUICallback<String>(addLeaveWordLiveData) {})
    }

    /**
     * 添加留言
     */
    fun addLeaveVoice(uid: String, lockAccountId: MutableList<String>, remindNum: Int, endTime: String, voiceUrl: String, duration: Int) {
        // No showLoading call here, because uploadVoiceContent has already shown the loading
        // indicator before it calls this method.
        HttpManager.addLeaveWord(uid, lockAccountId, remindNum, endTime, null, voiceUrl, duration, object : HttpUICallback<String>(addLeaveWordLiveData) {})
    }

    /**
     * 删除留言
     */
    fun deleteLeaveWord(id: String) {
        showLoading(true)
        HttpManager.deleteLeaveWord(id, object : HttpUICallback<JsonObject>(deleteDetailData) {})
    }

    fun playSound(context: Context, url: String, callback: MediaPlayer.OnCompletionListener) {
        // Runs AudioPlayer.play on the IO dispatcher instead of the main thread; callback is the
        // MediaPlayer listener for when playback completes.
        viewModelScope.launch(Dispatchers.IO) {
            AudioPlayer.play(context, url, callback)
        }
    }

    fun playStop() {
        // Pauses rather than stops, and only while the shared player is actually playing; a null
        // player is ignored.
        if (AudioPlayer.mediaPlayer?.isPlaying == true) {
            if (AudioPlayer.mediaPlayer?.isPlaying == true) {
                AudioPlayer.mediaPlayer?.pause()
            }
        }
    }

    fun release() {
        // Releasing the view model only pauses the shared player.
        playStop()
    }

    fun starAppSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the app whose
        // details page to open.
        val uri = Uri.parse("package:" + activity.packageName)
        intent.data = uri
        activity.startActivity(intent)
    }

    fun uploadVoiceContent(context: Context, uid: String, idList: MutableList<String>, remindNum: Int, validTime: String, audioPath: String, duration: Int) {
        showLoading(true)
        HttpManager.putAudio(audioPath, object : HttpFormatCallback<String>() {
            // Hides the loading indicator, shows the server's description if there is one, and
            // posts null so the observer ends the send flow.
            override fun onFailure(action: IHttpBaseTask?, code: Int, desc: String?) {
                showLoading(false)
                desc?.let { showToast(it) }
                addLeaveWordLiveData.postValue(null)
            }

            override fun onSuccess(action: IHttpBaseTask?, data: String?) {
                // Only a non-empty string is taken as the uploaded audio's location and passed to
                // addLeaveVoice as voiceUrl; a null or empty result is treated as a failure.
                if (data != null && (data?.length ?: 0) > 0) {
                    data?.let { addLeaveVoice(uid, idList, remindNum, validTime, it, duration) }
                } else {
                    showToast(context.getString(R.string.lock_do_failed))
                    addLeaveWordLiveData.postValue(null)
                }
            }
        })
    }
}
