package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.IsModifyAdmin;
import com.velrivik.tsmart.cloud.entity.LockConfigInfo;
import com.velrivik.tsmart.cloud.entity.LockDeviceBean;
import com.velrivik.tsmart.cloud.entity.LockKeyEntity;
import com.velrivik.tsmart.cloud.entity.LockSwitchStateEntity;
import com.velrivik.tsmart.cloud.entity.LockTaskEntity;
import com.velrivik.tsmart.cloud.entity.LockUserBean;
import com.velrivik.tsmart.cloud.entity.LockVersionInfo;
import com.velrivik.tsmart.cloud.entity.Photography;
import com.velrivik.tsmart.cloud.entity.PushMessageBean;
import com.velrivik.tsmart.cloud.entity.ScanQrCodeForDeviceEntity;
import com.velrivik.tsmart.cloud.entity.TempPasswordInfo;

import java.util.HashMap;
import java.util.List;

/**
 * HTTP calls for locks. Each method starts a request and returns its HttpTask, and the result
 * arrives on the given HttpFormatCallback. The callback's type argument decides how the response
 * "data" is parsed. JsonObject calls get an empty object when data is empty or null.
 * generatePassword uses String, so the raw data text is passed through unchanged. List calls are
 * parsed from the data text, and empty or null data can't be read as a list, so those calls end in
 * onFailure with DATA_FORMAT_EXCEPTION. companyId is an int in requestOpenLock but a String in
 * fetchProjectLockList. fetchFamilyLockList and readyInvitedList take only a page size, while the
 * other paged calls take both page number and page size. tempPasswordList takes status as a boxed
 * Integer, unlike the int filters elsewhere.
 */
public interface IDeviceManager {
    /**
     * 绑定门锁
     *
     * @param productId
     * @param deviceName
     * @param deviceChecksum
     * @param latitude
     * @param longitude
     * @param onHttpCallback
     * @return
     */
    HttpTask bindLock(String productId, String deviceName, String deviceChecksum, Double latitude, Double longitude, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 获取门锁绑定的用户信息
     *
     * @param code
     * @param onHttpCallback
     * @return
     */
    HttpTask getLockBindUserInfo(String code, HttpFormatCallback<ScanQrCodeForDeviceEntity> onHttpCallback);

    /**
     * 请求开锁
     *
     * @param userId
     * @param productId
     * @param companyId
     * @param onHttpCallback
     * @return
     */
    HttpTask requestOpenLock(String userId, String productId, int companyId, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 处理绑定锁邀请
     *
     * @param code
     * @param status
     * @param onHttpCallback
     * @return
     */
    HttpTask handleInvitation(String code, int status, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 获取锁版本信息列表
     *
     * @param productId
     * @param onHttpCallback
     * @return
     */
    HttpTask getVersionInfo(String productId, HttpFormatCallback<List<LockVersionInfo>> onHttpCallback);

    /**
     * 获取锁的开关状态
     *
     * @param deviceId
     * @param onHttpCallback
     * @return
     */
    HttpTask getLockSwitchState(String deviceId, HttpFormatCallback<LockSwitchStateEntity> onHttpCallback);

    /**
     * 获取锁的钥匙列表
     *
     * @param deviceId
     * @param type
     * @param onHttpCallback
     * @return
     */
    HttpTask getLockKeyList(String deviceId, int type, HttpFormatCallback<List<LockKeyEntity>> onHttpCallback);

    /**
     * 获取锁的任务列表
     *
     * @param deviceId
     * @param onHttpCallback
     * @return
     */
    HttpTask getLockTaskList(String deviceId, HttpFormatCallback<List<LockTaskEntity>> onHttpCallback);

    /**
     * 获取家庭的锁列表
     *
     * @param familyId
     * @param pageSize
     * @param onHttpCallback
     * @return
     */
    HttpTask fetchFamilyLockList(int familyId, int pageSize, HttpFormatCallback<List<LockDeviceBean>> onHttpCallback);

    /**
     * 拉取项目的锁列表
     *
     * @param companyId
     * @param pageSize
     * @param pageNumber
     * @param onHttpCallback
     * @return
     */
    HttpTask fetchProjectLockList(String companyId, int pageSize, int pageNumber, HttpFormatCallback<List<LockDeviceBean>> onHttpCallback);

    /**
     * 删除锁消息
     *
     * @param id
     * @param onHttpCallback
     * @return
     */
    HttpTask deleteLockMessage(String id, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 删除用户密码
     *
     * @param id
     * @param onHttpCallback
     * @return
     */
    HttpTask deleteUserPassword(String id, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 禁用锁
     *
     * @param type
     * @param id
     * @param onHttpCallback
     * @return
     */
    HttpTask disableLock(int type, String id, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 重命名锁
     *
     * @param deviceId
     * @param deviceName     昵称
     * @param onHttpCallback
     * @return
     */
    HttpTask renameLock(String deviceId, String deviceName, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 获取全部邀请数据
     *
     * @param familyId
     * @param pageSize
     * @param onHttpCallback
     * @return
     */
    HttpTask readyInvitedList(int familyId, int pageSize, HttpFormatCallback<List<PushMessageBean>> onHttpCallback);

    /**
     * 查询是否可修改管理员
     *
     * @param id
     * @param onHttpCallback
     * @return
     */
    HttpTask isModifyAdmin(String id, HttpFormatCallback<IsModifyAdmin> onHttpCallback);

    /**
     * 上传人脸数据
     *
     * @param id
     * @param type
     * @param userName
     * @param mesIsDoorOpen
     * @param code
     * @param describe
     * @param onHttpCallback
     * @return
     */
    HttpTask uploadFaceData(String id, int type, String userName, int mesIsDoorOpen, String code, String describe, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 添加密码用户
     *
     * @param id
     * @param type
     * @param name
     * @param pwd
     * @param mesIsDoorOpen
     * @param describe
     * @param onHttpCallback
     * @return
     */
    HttpTask addPasswordUser(String id, int type, String name, String pwd, int mesIsDoorOpen, String describe, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 添加指纹,卡
     *
     * @param id
     * @param type
     * @param mesType        卡的类型
     * @param name
     * @param mesIsDoorOpen
     * @param code
     * @param onHttpCallback
     * @return
     */
    HttpTask addFingerAndIcUser(String id, int type, int mesType, String name, int mesIsDoorOpen, String code, HttpFormatCallback<JsonObject>
            onHttpCallback);

    /**
     * 更新指纹,卡用户
     *
     * @param id
     * @param name
     * @param describe
     * @param onHttpCallback
     * @return
     */
    HttpTask updateFingerAndIcUser(String id, String name, String describe, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 临时密码列表
     *
     * @param id
     * @param type
     * @param status
     * @param pageNumber
     * @param pageSize
     * @param onHttpCallback
     * @return
     */
    HttpTask tempPasswordList(String id, int type, Integer status, int pageNumber, int pageSize, HttpFormatCallback<List<TempPasswordInfo>>
            onHttpCallback);

    /**
     * 分享设备
     *
     * @param id
     * @param userId
     * @param account
     * @param type
     * @param name
     * @param describe
     * @param onHttpCallback
     * @return
     */
    HttpTask shareDevice(String id, String userId, String account, int type, String name, String describe, HttpFormatCallback<JsonObject>
            onHttpCallback);

    /**
     * 受邀用户列表
     *
     * @param id
     * @return
     */
    HttpTask getInviteUserList(String id, HttpFormatCallback<List<LockUserBean>> onHttpCallback);

    /**
     * 编辑受邀用户的权限
     *
     * @param id
     * @param userId
     * @param type
     * @param name
     * @param describe
     * @param onHttpCallback
     * @return
     */
    HttpTask editShareDevice(String id, String userId, int type, String name, String describe, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 删除受邀用户
     *
     * @param userId
     * @param onHttpCallback
     * @return
     */
    HttpTask deleteShareUser(String userId, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 获取锁配置信息
     *
     * @param id
     * @param onHttpCallback
     * @return
     */
    HttpTask getLockConfigInfo(String id, HttpFormatCallback<LockConfigInfo> onHttpCallback);

    /**
     * 更新锁配置信息
     *
     * @param config
     * @param onHttpCallback
     * @return
     */
    HttpTask updateLockConfigInfo(HashMap<String, Object> config, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 解绑锁
     *
     * @param id
     * @param onHttpCallback
     * @return
     */
    HttpTask unBindLock(String id, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * 生成密码
     *
     * @param id
     * @param pushType
     * @param account
     * @param code
     * @param codeType
     * @param onHttpCallback
     * @return
     */
    HttpTask generatePassword(String id, int pushType, String account, String code, String codeType, HttpFormatCallback<String>
            onHttpCallback);

    /**
     * Takes the device id and the time password. The result data is read as a JsonObject.
     */
    HttpTask updatePassword(String id, String timePassword, HttpFormatCallback<JsonObject> onHttpCallback);

    /**
     * Filters by family id and message type, and pages by page number and page size.
     */
    HttpTask getMessageList(int familyId, int type, int pageNumber, int pageSize, HttpFormatCallback<List<PushMessageBean>> onHttpCallback);

    /**
     * Page number and page size come before type here, but getMessageList puts type first. Check
     * the argument order when calling either one.
     */
    HttpTask photographyList(String id, int pageNumber, int pageSize, int type, HttpFormatCallback<List<Photography>> onHttpCallback);
}
