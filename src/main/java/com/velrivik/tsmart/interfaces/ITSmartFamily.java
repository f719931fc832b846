package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.FamilyEntity;
import com.velrivik.tsmart.cloud.entity.FamilyLocation;
import com.velrivik.tsmart.cloud.entity.FamilyMemberEntity;
import com.velrivik.tsmart.cloud.entity.FamilyRoomEntity;
import com.velrivik.tsmart.cloud.entity.Room;
import com.velrivik.tsmart.cloud.entity.WeatherEntity;

import java.util.List;

/**
 * 家庭相关管理
 */
public interface ITSmartFamily {
    /**
     * ITSmartFamily extends neither the device nor the group interface, so its release() is a
     * separate call from theirs.
     */
    void release();

    /**
     * 获取所有家庭信息
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask getFamilyList(HttpFormatCallback<List<FamilyEntity>> rec);

    /**
     * 获取当前家庭天气信息
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getFamilyWeather(String familyId, HttpFormatCallback<WeatherEntity> rec);

    /**
     * 获取家庭统计设备数
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getFamilyDeviceCount(String familyId, final String deviceId, HttpFormatCallback<Integer> rec);

    /**
     * 获取家庭统计场景数
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getFamilySceneCount(String familyId, HttpFormatCallback<Integer> rec);

    /**
     * 获取家庭统计联动数
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getFamilyLinkageCount(String familyId, int type, HttpFormatCallback<Integer> rec);

    /**
     * 设置房间状态
     * 0：主卧；1：客卧；2：儿童房；3：书房；4：老人房；5：餐厅；6：客厅；7：起居室；8：厨房；9：厕所；10：洗衣房；11：衣帽间；12：储藏室；13：花园；14：游泳池；15：车库；16：运动房；17：娱乐房；99：其他
     *
     * @param familyId  家庭id
     * @param roomId    房间id
     * @param settingId setting id
     * @param statusId  status id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask getFamilyRoomSetting(String familyId, String roomId, String settingId, String statusId, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取家庭可统计的房间
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getFamilyRoomList(String familyId, HttpFormatCallback<List<FamilyRoomEntity>> rec);

    /**
     * 设置家庭位置服务Id
     *
     * @param familyId   家庭id
     * @param locationId 城市id
     * @param rec        回调
     * @return HttpTask
     */
    HttpTask familySetLocationId(String familyId, String locationId, HttpFormatCallback<JsonObject> rec);

    /**
     * 设置家庭位置信息
     *
     * @param familyId 家庭id
     * @param province 省
     * @param city     市
     * @param district 区县
     * @param address  位置
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familySetLocation(String familyId, String province, String city, String district, String address, HttpFormatCallback<JsonObject> rec);

    /**
     * 设置用户角色
     *
     * @param familyId 家庭id
     * @param memberId 成员id
     * @param type     用户角色
     * @param status   状态，具体值为：0-删除用户，1-变更为普通用户，2-变更为管理员用户
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask setUserType(String familyId, String memberId, int type, int status, HttpFormatCallback<JsonObject> rec);

    /**
     * 退出家庭
     *
     * @param id  家庭id
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask leaveFamily(String id, HttpFormatCallback<JsonObject> rec);

    /**
     * 移除家庭成员
     *
     * @param familyId 家庭id
     * @param memberId 成员id
     * @param unionId  成员其他id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask removeMember(String familyId, String memberId, int unionId, HttpFormatCallback<JsonObject> rec);

    /**
     * 设置用户显示名称
     *
     * @param familyId 家庭id
     * @param memberId 成员id
     * @param name     名称
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask editMemberName(String familyId, String memberId, String name, int unionId, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取最近的一个消息外联事件所关联的用户的信息。
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask recentMember(HttpFormatCallback<List<FamilyMemberEntity>> rec);

    /**
     * 成员邀请码添加
     *
     * @param familyId 家庭id
     * @param code     二维码参数
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familyQrCodeAddMember(String familyId, String code, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取告诉Id
     *
     * @param familyId 家庭id
     * @param type     类型
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familyQrCodeGet(String familyId, int type, HttpFormatCallback<String> rec);

    /**
     * 家庭邀请同意
     *
     * @param inviteId 邀请Id
     * @param code     邀请码
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familyInviteAccept(String inviteId, int code, HttpFormatCallback<JsonObject> rec);

    /**
     * 账号邀请成员
     *
     * @param familyId 家庭id
     * @param account  账号
     * @param memberId 成员id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask accountAddMember(String familyId, String account, String memberId, int unionId, HttpFormatCallback<JsonObject> rec);

    /**
     * 家庭用户列表
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getFamilyMemberList(String familyId, HttpFormatCallback<List<FamilyMemberEntity>> rec);

    /**
     * 获取家庭位置服务Id
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getFamilyLocation(String familyId, HttpFormatCallback<FamilyLocation> rec);

    /**
     * 设置房间名称
     *
     * @param roomId 房间id
     * @param name   房间名称
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask editRoomName(String roomId, String name, HttpFormatCallback<JsonObject> rec);

    /**
     * 删除房间
     *
     * @param roomId 房间id
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask deleteRoom(String roomId, HttpFormatCallback<JsonObject> rec);

    /**
     * 设置家庭名称
     *
     * @param familyId 家庭id
     * @param name     名称
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask editFamilyName(String familyId, String name, HttpFormatCallback<JsonObject> rec);

    /**
     * 新端端创建家庭并设置位置信息
     *
     * @param name       家庭名称
     * @param roomDeques 房间列表
     * @param rec        回调
     * @return HttpTask
     */
    HttpTask addFamily221(String name, List<Room> roomDeques, HttpFormatCallback<JsonObject> rec);

    /**
     * Array form of addFamily221. Here rooms are plain Strings, while addFamily221 takes a List of
     * Room objects; both deliver JsonObject through the callback.
     */
    HttpTask addFamily(String name, String[] roomDeques, HttpFormatCallback<JsonObject> rec);

    /**
     * 添加单个房间
     *
     * @param caty     房间的类型。备注：老新老版本映射关系： [主卧：0,客卧：1,儿童房：2,"书房：3,老人房：4,餐厅：5,客厅：6,起居室：7,厨房：8,厕所：9,洗衣房：10,衣帽间： 11,储藏室：12,花园：13,泳池：14,车库：15,98:未知],99:其他类型,
     * @param roomName 房间名称
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask addRoom221(String name, String caty, String roomName, HttpFormatCallback<JsonObject> rec);

    /**
     * 添加房间
     *
     * @param roomDeques 房间名称列表
     * @param familyId   家庭Id
     * @param rec        回调
     * @return HttpTask
     */
    HttpTask addRoom(String[] roomDeques, String familyId, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取当前家庭
     *
     * @return FamilyEntity
     */
    FamilyEntity getCurrentFamily();

    /**
     * 设置当前家庭
     *
     * @param familyEntity 设置当前家庭
     */
    void setCurrentFamily(FamilyEntity familyEntity);

    /**
     * Id-only counterpart of setCurrentFamily, which takes a whole FamilyEntity. Nothing in this
     * interface states how getCurrentFamily reflects a family set by id alone.
     */
    void setCurrentFamilyId(String familyId);
}
