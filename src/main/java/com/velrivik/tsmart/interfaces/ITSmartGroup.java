package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.GroupDeviceAddrListEntity;
import com.velrivik.tsmart.cloud.entity.TBGroup;

import java.util.List;
import java.util.Map;

/**
 * 分组和组播设备代理
 */
public interface ITSmartGroup {
    /**
     * This release() is independent of the device and family ones. The two groupCreateOrUpdate
     * overloads order name and id differently: (familyId, groupName, groupId, ...) versus (famId,
     * groupId, grpName, ...). Every argument in those positions is a String, so a swap compiles
     * silently. getGroupByGroupId and getGroupList return values directly, while every other
     * method here works through an HttpTask and a callback.
     */
    void release();

    /**
     * 创建并分享组播分组
     *
     * @param familyId  家庭id
     * @param groupName 组名称
     * @param groupId   组id
     * @param deviceIds 设备ids
     * @param icon      设备icon
     * @param iconColor icon颜色
     * @param roomId    房间id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask groupCreateOrUpdate(String familyId, String groupName, final String groupId, List<String> deviceIds, String icon, final String iconColor, String roomId, HttpFormatCallback<JsonObject> rec);

    /**
     * 解散分组
     *
     * @param groupId 分组id
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask groupDissolve(String groupId, HttpFormatCallback<JsonObject> rec);

    /**
     * 组播分组列表
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask groupList(String familyId, HttpFormatCallback<List<TBGroup>> rec);

    /**
     * 获取[groupIdArray]下的组分享并且支持组分享的设备列表
     *
     * @param list 组id数组
     * @param rec  回调
     * @return HttpTask
     */
    HttpTask getGroupDeviceAddrList(List<String> list, HttpFormatCallback<List<GroupDeviceAddrListEntity>> rec);

    /**
     * 组控制
     *
     * @param groupId  组id
     * @param commands [{"code":"master_mode","value":"sleep"}]
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask groupDeviceControl(String groupId, Map<String, Object> commands, HttpFormatCallback<JsonObject> rec);

    /**
     * 组控制
     *
     * @param groupId  组id
     * @param commands [{"code":"master_mode","value":"sleep"}]
     * @param subDevId mesh子设备 默认为空
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask groupDeviceControl(String groupId, Map<String, Object> commands, int subDevId, HttpFormatCallback<JsonObject> rec);

    /**
     * 设备组是否设置为场景快捷分组
     *
     * @param groupId 组id
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask groupShortcutOnoff(String groupId, Boolean onoff, HttpFormatCallback<JsonObject> rec);

    /**
     * 修改分组名称
     *
     * @param groupId  组id
     * @param rec      回调
     * @param deviceId 设备uuid
     * @return HttpTask
     */
    HttpTask groupNameEdit(String groupId, String deviceId, HttpFormatCallback<JsonObject> rec);

    /**
     * 设备分组或组播创建或者更新
     *
     * @param famId    家庭id
     * @param groupId  组id
     * @param grpName  组名称
     * @param devAddrs 设备uuid
     * @param icon     图标
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask groupCreateOrUpdate(String famId, String groupId, String grpName, List<String> devAddrs, String icon, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取所有的分享组或者获组详情
     *
     * @param groupId 组id
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask groupDetail(String groupId, HttpFormatCallback<TBGroup> rec);

    /**
     * 获取分享码
     *
     * @param groupId 组id
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask getGroupAddress(final String groupId, HttpFormatCallback<String> rec);

    /**
     * 根据分组id获取分组
     *
     * @param groupId 分组id
     * @return TBGroup
     */
    TBGroup getGroupByGroupId(final String groupId);

    /**
     * 获取分组列表
     *
     * @return List<TBGroup>
     */
    List<TBGroup> getGroupList();


}
