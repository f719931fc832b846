package com.velrivik.base.net

import android.util.Base64
import com.google.gson.JsonObject
import com.velrivik.base.net.entity.DeviceShareEntity
import com.velrivik.base.net.entity.GuideEntity
import com.velrivik.base.bean.CallRecordStatus
import com.velrivik.base.net.entity.AgoraToken
import com.velrivik.base.net.entity.AlbumEntity
import com.velrivik.base.net.entity.LeaveDetailEntity
import com.velrivik.base.net.entity.LeaveWordEntity
import com.velrivik.base.net.entity.LockAccountEntity
import com.velrivik.base.net.entity.LockAlarmEntity
import com.velrivik.base.net.entity.LockOpenRecordEntity
import com.velrivik.base.net.entity.LockVisitorEntity
import com.velrivik.base.net.entity.PhoenixDeviceInfo
import com.velrivik.base.net.entity.TempPasswordEntity
import com.velrivik.base.net.entity.UploadTokenEntity
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.lib.httplib.http.impl.HttpTask
import com.velrivik.tsmart.cloud.BaseApi
import com.velrivik.tsmart.cloud.HttpUrl
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.cloud.entity.LockKeyEntity
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity
import com.velrivik.tsmart.cloud.entity.PushMessageBean
import com.velrivik.tsmart.cloud.entity.UserMessageStatus
import com.velrivik.tsmart.interfaces.ErrorCode
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import com.velrivik.tsmart.utils.MD5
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

    // ---- home: device list, bind, rename, help, call id ----

    /** One page (from 1) of the locks the user owns or is shared. */
    @JvmStatic
    fun getDeviceList(pageNum: Int, pageSize: Int, callback: HttpPageDataCallback<LockDeviceBean>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/familyLock/list", mapOf("pageNum" to pageNum, "pageSize" to pageSize), callback)

    /** Binds the lock of a scanned QR code to the user; the callback gets the bound lock's name. */
    @JvmStatic
    fun bindDevice(uid: String?, productId: String?, timestamp: String?, callback: HttpFormatCallback<String>): HttpTask? =
        post("/lock/bindLock", mapOf("uid" to uid, "productId" to productId, "timestamp" to timestamp), object : HttpFormatCallback<LockDeviceBean>() {
            override fun onSuccess(task: IHttpBaseTask, data: LockDeviceBean) = callback.onSuccess(task, data.deviceName)
            override fun onFailure(task: IHttpBaseTask, code: Int, message: String?) = callback.onFailure(task, code, message)
        })

    @JvmStatic
    fun setDeviceName(uid: String?, deviceName: String?, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post("/device/rename", mapOf("uid" to uid, "deviceName" to deviceName), callback)

    /** The product guides (help pages). */
    @JvmStatic
    fun getGuide(callback: HttpFormatCallback<List<GuideEntity>>): HttpTask? =
        post("/guide/list", emptyMap(), callback)

    /** Registers the user's id at the call service (thirdId) with the cloud. */
    @JvmStatic
    fun addOrModifyCallId(id: String?, account: String?, password: String?, thirdId: String?, type: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post("/user/callId/addOrModify", mapOf("id" to id, "account" to account, "password" to password, "thirdId" to thirdId, "type" to type), callback)

    /**
     * The user agreement (type 1) and privacy policy (type 2) pages, through the SDK's list.
     */
    @JvmStatic
    fun getProtocolUrl(callback: HttpFormatCallback<List<ProtocolDetailEntity>>): HttpTask? =
        TSmartApi.TSmartUser().getProtocolList(callback)

    // account (personal centre, account and security, feedback, about)
    /** Whether password is the logged-in user's password (sent as login sends it). */
    @JvmStatic
    fun checkAccount(password: String, callback: HttpFormatCallback<Boolean>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + CHECK_PASSWORD, mapOf("password" to MD5.encryptMD5(password)), callback)

    /** Deletes the logged-in user's account. */
    @JvmStatic
    fun closeAccount(callback: HttpFormatCallback<JsonObject>): HttpTask? = TSmartApi.TSmartUser().delete(callback)

    /** Binds or changes the phone, checked with the code sent to it. */
    @JvmStatic
    fun modifyPhone(phone: String, code: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().updatePhoneForApp(phone, code, callback)

    /** Binds or changes the email, checked with the code sent to it. */
    @JvmStatic
    fun modifyEmail(email: String, code: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().updateEmailForApp(email, code, callback)

    @JvmStatic
    fun addSuggest(contact: String, content: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().commitFeedback(contact, content, callback)

    /** Uploads the image file (type: its extension); the reply is the url it is stored under. */
    @JvmStatic
    fun putImage(path: String, type: String, callback: HttpFormatCallback<String>): HttpTask? {
        val file = File(path)
        if (!file.isFile) {
            callback.onFailure(null, ErrorCode.ARGUMENT_EMPTY, "File not exists")
            return null
        }
        val image = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        return api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + PUT_IMAGE, mapOf("image" to image, "type" to type), callback)
    }

    /** Makes the uploaded image at url the user's avatar. */
    @JvmStatic
    fun modifyAvatar(url: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + MODIFY_AVATAR, mapOf("avatar" to url), callback)

    @JvmStatic
    fun modifyNickname(nickname: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().modifyNickname(nickname, callback)

    private const val CHECK_PASSWORD = "/account/v2/checkPassword"
    private const val PUT_IMAGE = "/file/putImage"
    private const val MODIFY_AVATAR = "/user/modifyAvatar"

    // ---- lock: account check, lock state and settings, temporary passwords, lock users and their
    // keys, shares, records. A lock is named by its uid; a lock user (lockUserId) by its id. ----
    private const val LOCK_DETAIL = "/lock/getLockDetail"
    private const val LOCK_DEVICE_INFO = "/lock/getDeviceInfo"
    private const val SEND_DEVICE_POINT = "/lock/sendDevicePoint"
    private const val UNBIND_LOCK = "/lock/unBindLock"
    private const val GENERATE_PASSWORD = "/device/generatePassword"
    private const val TEMP_PASSWORD_HISTORY = "/lock/tempPasswordHistory"
    private const val LOCK_USER_LIST = "/lock/getLockUserList"
    private const val ADD_LOCK_USER = "/lock/addLockUser"
    private const val UPDATE_LOCK_USER = "/lock/updateLockUser"
    private const val DELETE_LOCK_USER = "/lock/deleteLockUserById"
    private const val SECRET_LIST = "/lock/getLockSecretList"
    private const val ADD_SECRET_CHECK = "/lock/addSecretCheck"
    private const val ADD_PASSWORD_SECRET = "/lock/addPasswordSecret"
    private const val UPDATE_SECRET = "/lock/updateSecret"
    private const val DELETE_SECRET = "/lock/deleteSecret"
    private const val UPLOAD_FACE_DATA = "/faceRecongnition/uploadFaceData"
    private const val SHARE_LIST = "/device/userList"
    private const val SHARE_DEVICE = "/device/shareDevice"
    private const val EDIT_SHARE = "/device/editShareDevice"
    private const val DELETE_SHARE = "/device/deleteShareUser"
    private const val LOCK_OPEN_RECORD = "/device/getLockOpenRecord"
    private const val LOCK_VISITOR_RECORD = "/device/getLockVisitorRecord"
    private const val LOCK_ALARM_RECORD = "/device/getLockAlarmRecord"

    /** A paged list: the reply's data is {total, rows}. */
    private fun postPage(path: String, body: Map<String, Any?>, callback: HttpPageDataCallback<*>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + path, body, callback)

    @JvmStatic
    fun getDeviceDetail(uid: String, callback: HttpFormatCallback<LockDeviceBean>): HttpTask? =
        post(LOCK_DETAIL, mapOf("uid" to uid), callback)

    /** The lock's data points (volume, modes) and firmware version. */
    @JvmStatic
    fun getDeviceInfo(uid: String, callback: HttpFormatCallback<PhoenixDeviceInfo>): HttpTask? =
        post(LOCK_DEVICE_INFO, mapOf("uid" to uid), callback)

    /** points: data point name to its new value. */
    @JvmStatic
    fun sendDevicePoint(uid: String, points: Map<String, Any>, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(SEND_DEVICE_POINT, mapOf("uid" to uid, "points" to points), callback)

    /** All five settings at once; the modes are 1 (on) or 0 (off). */
    @JvmStatic
    fun sendDevicePoint(uid: String, volume: Int, hoverDefenseMode: Int, prePry: Int, highSafeMode: Int, norOpenMode: Int,
                        callback: HttpFormatCallback<JsonObject>): HttpTask? =
        sendDevicePoint(uid, mapOf("Volume" to volume, "Hover_Defense_Mode" to hoverDefenseMode, "Pre_Pry" to prePry,
            "High_Safe_Mode" to highSafeMode, "Nor_Open_Mode" to norOpenMode), callback)

    @JvmStatic
    fun unbindDevice(uid: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(UNBIND_LOCK, mapOf("uid" to uid), callback)

    /** A new temporary password for the lock, named nickName. */
    @JvmStatic
    fun addTempPassword(uid: String, nickName: String, callback: HttpFormatCallback<TempPasswordEntity>): HttpTask? =
        post(GENERATE_PASSWORD, mapOf("uid" to uid, "nickname" to nickName), callback)

    /** The lock's temporary passwords, newest first; pages from 1. */
    @JvmStatic
    fun getTempPasswordList(uid: String, pageNum: Int, pageSize: Int, callback: HttpPageDataCallback<TempPasswordEntity>): HttpTask? =
        postPage(TEMP_PASSWORD_HISTORY, mapOf("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize), callback)

    @JvmStatic
    fun getLockAccountList(uid: String, callback: HttpFormatCallback<out List<LockAccountEntity>>): HttpTask? =
        post(LOCK_USER_LIST, mapOf("uid" to uid), callback)

    /** validFlag 1: permanent; 2: from startTime to endTime. */
    @JvmStatic
    fun addLockAccount(uid: String, nickname: String, startTime: String, endTime: String, validFlag: Int,
                       callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(ADD_LOCK_USER, mapOf("uid" to uid, "nickname" to nickname, "startTime" to startTime, "endTime" to endTime,
            "validFlag" to validFlag), callback)

    @JvmStatic
    fun modifyLockAccount(id: String, uid: String, nickname: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(UPDATE_LOCK_USER, mapOf("id" to id, "uid" to uid, "nickname" to nickname), callback)

    /** Deletes the lock user with all its keys. */
    @JvmStatic
    fun deleteLockAccount(id: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(DELETE_LOCK_USER, mapOf("id" to id), callback)

    /** The user's keys of secretType (21 password, 23 card, 28 face, ...); 0 = all of them. */
    @JvmStatic
    fun getLockKeyList(lockUserId: String, secretType: Int, callback: HttpFormatCallback<out List<LockKeyEntity>>): HttpTask? =
        post(SECRET_LIST, mapOf("lockAccountId" to lockUserId, "secretType" to secretType), callback)

    /** Fails when the user may not get one more key of secretType. */
    @JvmStatic
    fun addCheck(lockUserId: String, secretType: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(ADD_SECRET_CHECK, mapOf("lockAccountId" to lockUserId, "secretType" to secretType), callback)

    /** secretKind 1: normal password; 3: duress (hijack) password. */
    @JvmStatic
    fun addPwdSecret(lockUserId: String, nickname: String, secretKind: Int, password: String,
                     callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(ADD_PASSWORD_SECRET, mapOf("lockAccountId" to lockUserId, "nickname" to nickname, "secretKind" to secretKind,
            "password" to password), callback)

    /** A new nickname and, for a password key, a new password (null keeps it). */
    @JvmStatic
    fun updateSecret(id: String, secretShortId: String, nickname: String, password: String?,
                     callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(UPDATE_SECRET, mapOf("id" to id, "secretShortId" to secretShortId, "nickname" to nickname, "password" to password),
            callback)

    @JvmStatic
    fun deleteSecret(id: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(DELETE_SECRET, mapOf("id" to id), callback)

    /** faceImage: the face photo as base64 JPEG. */
    @JvmStatic
    fun addFaceSecret(lockUserId: String, nickname: String, faceImage: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(UPLOAD_FACE_DATA, mapOf("lockAccountId" to lockUserId, "nickname" to nickname, "faceImage" to faceImage), callback)

    /** The accounts the owner has shared the lock with. */
    @JvmStatic
    fun getDeviceShareList(uid: String, callback: HttpFormatCallback<List<DeviceShareEntity>?>): HttpTask? =
        post(SHARE_LIST, mapOf("uid" to uid), callback)

    /** Invites the account (phone) to the lock under the name receiverName. */
    @JvmStatic
    fun addShare(uid: String, receiverName: String, receiver: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(SHARE_DEVICE, mapOf("uid" to uid, "name" to receiverName, "account" to receiver), callback)

    @JvmStatic
    fun resetShareName(uid: String, id: String, name: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(EDIT_SHARE, mapOf("uid" to uid, "shareId" to id, "name" to name), callback)

    @JvmStatic
    fun deleteShare(id: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(DELETE_SHARE, mapOf("shareId" to id), callback)

    @JvmStatic
    fun getLockOpenRecord(uid: String, pageNum: Int, pageSize: Int, callback: HttpPageDataCallback<LockOpenRecordEntity>): HttpTask? =
        postPage(LOCK_OPEN_RECORD, mapOf("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize), callback)

    @JvmStatic
    fun getLockVisitorRecord(uid: String, pageNum: Int, pageSize: Int, type: Int,
                             callback: HttpPageDataCallback<LockVisitorEntity>): HttpTask? =
        postPage(LOCK_VISITOR_RECORD, mapOf("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize, "type" to type), callback)

    @JvmStatic
    fun getLockAlarmRecord(uid: String, pageNum: Int, pageSize: Int, callback: HttpPageDataCallback<LockAlarmEntity>): HttpTask? =
        postPage(LOCK_ALARM_RECORD, mapOf("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize), callback)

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
        postPage(ALBUM_LIST, mapOf("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize), callback)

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
