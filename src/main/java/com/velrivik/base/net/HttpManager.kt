package com.velrivik.base.net

import android.util.Base64
import com.google.gson.JsonObject
import com.velrivik.base.bean.CallRecordStatus
import com.velrivik.base.net.entity.AgoraToken
import com.velrivik.base.net.entity.AlbumEntity
import com.velrivik.base.net.entity.LeaveDetailEntity
import com.velrivik.base.net.entity.LeaveWordEntity
import com.velrivik.base.net.entity.UploadTokenEntity
import com.velrivik.lib.httplib.http.impl.HttpTask
import com.velrivik.tsmart.cloud.BaseApi
import com.velrivik.tsmart.cloud.HttpUrl
import com.velrivik.tsmart.cloud.entity.PushMessageBean
import com.velrivik.tsmart.cloud.entity.UserMessageStatus
import com.velrivik.tsmart.interfaces.ErrorCode
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import java.io.File
import java.io.IOException

/**
 * The app's own cloud calls, beside the SDK modules: each posts a JSON body with the logged-in
 * user's token to the device host and hands the reply to the callback.
 */
object HttpManager {
    private const val GET_UPLOAD_TOKEN = "/lock/video/uploadToken"
    private const val REPORT_VIDEO = "/lock/video/report"

    private val api = BaseApi()

    private fun post(path: String, body: Map<String, Any?>, callback: HttpFormatCallback<*>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + path, body, callback)

    /**
     * Temporary credentials for putting a video into the video store.
     */
    @JvmStatic
    fun getUploadToken(callback: HttpFormatCallback<UploadTokenEntity?>): HttpTask? =
        post(GET_UPLOAD_TOKEN, emptyMap(), callback)

    /**
     * Tells the cloud that the lock's video has been stored under videoId.
     */
    @JvmStatic
    fun reportVideo(uid: String?, videoId: String?, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(REPORT_VIDEO, mapOf("uid" to uid, "videoId" to videoId), callback)

    // ---- message centre (com.velrivik.messagecenter): the message lists, read state, delete and
    // invitations. type is the list: 1 system, 2 alarm, 3 invitation.

    /**
     * One page (from 1) of the user's messages of the type, newest first.
     */
    @JvmStatic
    fun getPushMessageList(type: Int, pageNumber: Int, pageSize: Int, callback: HttpPageDataCallback<PushMessageBean>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.MESSAGE_LIST,
            mapOf("type" to type, "pageNumber" to pageNumber, "pageSize" to pageSize), callback)

    /**
     * Marks the message read.
     */
    @JvmStatic
    fun updateMessageStatus(id: String, type: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.READ_MESSAGE, mapOf("id" to id, "type" to type), callback)

    @JvmStatic
    fun deleteMessage(ids: List<String>, type: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.MESSAGE_DELETE, mapOf("ids" to ids, "type" to type), callback)

    /**
     * messageStatus 1 while the user has an unread message of the type (0 = any type).
     */
    @JvmStatic
    fun getMessageStatus(type: Int, callback: HttpFormatCallback<UserMessageStatus>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.USER_MESSAGE_STATUS, mapOf("type" to type), callback)

    /**
     * Answers the lock-share invitation message id: status 3 accepts, 4 refuses.
     */
    @JvmStatic
    fun disposeShareMessage(id: String, status: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(HttpUrl.HANDLE_INVITATION, mapOf("id" to id, "status" to status), callback)

    // ---- lockmedia: album, message board (leave words and their voice clips), calls with the lock
    // (ring it, Agora token, remote open, snapshot, recording). A lock is named by its uid. ----
    private const val ALBUM_LIST = "/lock/album/list"
    private const val ALBUM_DELETE = "/lock/album/delete"
    private const val LEAVE_WORD_LIST = "/lock/leaveWord/list"
    private const val LEAVE_WORD_DETAIL = "/lock/leaveWord/detail"
    private const val LEAVE_WORD_ADD = "/lock/leaveWord/add"
    private const val LEAVE_WORD_DELETE = "/lock/leaveWord/delete"
    private const val PUT_AUDIO = "/lock/leaveWord/putAudio"
    private const val CALL_DEVICE = "/lock/call/callDevice"
    private const val AGORA_TOKEN = "/lock/call/agoraToken"
    private const val REMOTE_OPEN = "/lock/call/remoteOpen"
    private const val SCREEN_SHOT = "/lock/call/screenShot"
    private const val RECORD_STATUS = "/lock/call/recordStatus"
    private const val DO_RECORD = "/lock/call/doRecord"

    /** The lock's photos (infoType 3) and clips, newest first; pages from 1. */
    @JvmStatic
    fun getAlbumList(uid: String?, pageNum: Int, pageSize: Int, callback: HttpPageDataCallback<AlbumEntity>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + ALBUM_LIST,
            mapOf("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize), callback)

    @JvmStatic
    fun deleteAlbum(ids: List<String>, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(ALBUM_DELETE, mapOf("ids" to ids), callback)

    /** The lock's message board, newest first. */
    @JvmStatic
    fun getLeaveWordList(uid: String, callback: HttpFormatCallback<List<LeaveWordEntity>>): HttpTask? =
        post(LEAVE_WORD_LIST, mapOf("uid" to uid), callback)

    @JvmStatic
    fun getLeaveWordDetail(id: String, callback: HttpFormatCallback<LeaveDetailEntity>): HttpTask? =
        post(LEAVE_WORD_DETAIL, mapOf("id" to id), callback)

    /**
     * A note for the lock users lockAccountId, played remindNum times until endTime: the text
     * wordMessage, or the clip at voiceUrl lasting duration seconds. The reply is the note's id.
     */
    @JvmStatic
    fun addLeaveWord(uid: String, lockAccountId: List<String>, remindNum: Int, endTime: String, wordMessage: String?,
                     voiceUrl: String?, duration: Int?, callback: HttpFormatCallback<String>): HttpTask? =
        post(LEAVE_WORD_ADD, mapOf("uid" to uid, "lockAccountId" to lockAccountId, "remindNum" to remindNum,
            "endTime" to endTime, "wordMessage" to wordMessage, "voiceUrl" to voiceUrl, "duration" to duration), callback)

    @JvmStatic
    fun deleteLeaveWord(id: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(LEAVE_WORD_DELETE, mapOf("id" to id), callback)

    /** Puts the recorded clip at audioPath into the cloud; the reply is the URL it is served from. */
    @JvmStatic
    fun putAudio(audioPath: String, callback: HttpFormatCallback<String>): HttpTask? {
        val file = File(audioPath)
        val data = try {
            Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } catch (e: IOException) {
            callback.onFailure(null, ErrorCode.FAIL, e.toString())
            return null
        }
        return post(PUT_AUDIO, mapOf("fileName" to file.name, "data" to data), callback)
    }

    /** Rings the lock; the reply is the lock's Agora uid. */
    @JvmStatic
    fun callDevice(uid: String, callback: HttpFormatCallback<Int>): HttpTask? =
        post(CALL_DEVICE, mapOf("uid" to uid), callback)

    /** A token for joining the channel channelName (the lock's uid), with this side's Agora uid. */
    @JvmStatic
    fun getAgoraToken(channelName: String, callback: HttpFormatCallback<AgoraToken>): HttpTask? =
        post(AGORA_TOKEN, mapOf("channelName" to channelName), callback)

    /** Opens the lock from the call. */
    @JvmStatic
    fun remoteOpen(uid: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(REMOTE_OPEN, mapOf("uid" to uid), callback)

    /** The lock takes a photo into the album. */
    @JvmStatic
    fun screenShot(uid: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(SCREEN_SHOT, mapOf("uid" to uid), callback)

    /** Whether the call is being recorded (action 1) and whether by this user (selfMark 1). */
    @JvmStatic
    fun getVideoRecordStatus(uid: String, callback: HttpFormatCallback<CallRecordStatus>): HttpTask? =
        post(RECORD_STATUS, mapOf("uid" to uid), callback)

    /** action 1 starts recording the call, 0 stops it (the clip goes into the album). */
    @JvmStatic
    fun doRecord(uid: String, action: Int, flag: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(DO_RECORD, mapOf("uid" to uid, "action" to action, "flag" to flag), callback)
}
