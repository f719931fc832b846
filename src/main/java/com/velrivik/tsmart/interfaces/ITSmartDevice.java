package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.lib.itv.TBAttribute;
import com.velrivik.tsmart.cloud.entity.DataPointDetailEntity;
import com.velrivik.tsmart.cloud.entity.DataPointEntity;
import com.velrivik.tsmart.cloud.entity.FirmwareUpdatePackage;
import com.velrivik.tsmart.cloud.entity.FirmwareUpdateVersion;
import com.velrivik.tsmart.cloud.entity.PanelInfoEntity;
import com.velrivik.tsmart.cloud.entity.RnVersionEntity;
import com.velrivik.tsmart.cloud.entity.SceneEntityForDeviceList;
import com.velrivik.tsmart.cloud.entity.TBAttributeRec;
import com.velrivik.tsmart.cloud.entity.TBDevice;
import com.velrivik.tsmart.cloud.entity.TBProductCategory;
import com.velrivik.tsmart.cloud.entity.TaskEntity;
import com.velrivik.tsmart.cloud.entity.UploadVersionEntity;

import java.util.List;
import java.util.Map;

/**
 * 设备相关操作
 */
public interface ITSmartDevice extends ICloudDeviceManager {
    /**
     * Each of ITSmartDevice, ITSmartFamily and ITSmartGroup declares its own release(), so
     * releasing one manager does not release the others. This interface also extends
     * ICloudDeviceManager, so an implementation must provide those members as well.
     */
    void release();

    /**
     * 将设备移动到到新的房间
     *
     * @param familyId 家庭id
     * @param devId    设备id
     * @param roomId   房间id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask deviceMoveToNewRoom(String familyId, String devId, String roomId, HttpFormatCallback<JsonObject> rec);

    /**
     * 修改设备名称
     *
     * @param familyId 家庭id
     * @param devId    设备id
     * @param name     设备名称
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask modifyDeviceName(String familyId, String devId, String name, HttpFormatCallback<JsonObject> rec);

    /**
     * 解绑设备
     *
     * @param familyId 家庭id
     * @param devUid   设备uid
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask deviceUnbind(String familyId, String devUid, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取设备属性
     *
     * @param devId 设备id
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask deviceDataPointList(String devId, HttpFormatCallback<Map<String, TBAttributeRec>> rec);

    /**
     * 获取设备的所有功能点列表
     *
     * @param devId 设备id
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask appAllPointList(String devId, HttpPageDataCallback<DataPointEntity> rec);

    /**
     * 获取功能点说明
     *
     * @param devId 设备id
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask deviceDataPointDetail(String devId, HttpFormatCallback<DataPointDetailEntity> rec);

    /**
     * 新增设备/添加设备
     *
     * @param familyId   家庭id
     * @param roomId     房间id
     * @param token      绑定token
     * @param ownerLat   家庭维度
     * @param ownerLon   家庭经度
     * @param ownerRadio 绑定设备可用距离
     * @param rec        回调
     * @return HttpTask
     */
    HttpTask familyDeviceBind(String familyId, String roomId, String token, Double ownerLat, Double ownerLon, Integer ownerRadio, HttpFormatCallback<JsonObject> rec);

    /**
     * 移除房间设备
     *
     * @param familyId 家庭id
     * @param roomId   房间id
     * @param deviceId 设备id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familyRoomDeviceRemove(String familyId, String roomId, String deviceId, HttpFormatCallback<JsonObject> rec);

    /**
     * 添加房间设备
     *
     * @param familyId 家庭id
     * @param roomId   房间id
     * @param deviceId 设备id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familyRoomDeviceAdd(String familyId, String roomId, String deviceId, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取家庭设备列表
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask deviceAll(final HttpPageDataCallback<TBDevice> rec);

    /**
     * 查询家庭设备消息未读
     *
     * @param rec 查询家庭设备消息未读
     * @return HttpTask
     */
    HttpTask deviceMessageHasUnread(HttpFormatCallback<Boolean> rec);

    /**
     * 查询设备任务列表
     *
     * @param devId 设备id
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask deviceTaskList(String devId, HttpFormatCallback<List<TaskEntity>> rec);

    /**
     * 修改设备任务状态
     *
     * @param taskId 任务id
     * @param task   任务
     * @param time   任务运行时间
     * @param status 任务状态
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask deviceTaskEdit(String taskId, String task, String time, Integer status, HttpFormatCallback<JsonObject> rec);

    /**
     * 设备定时任务创建
     *
     * @param devId  设备id
     * @param task   任务
     * @param time   任务运行时间
     * @param status 任务状态
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask deviceTaskSave(String devId, String task, String time, Integer status, HttpFormatCallback<JsonObject> rec);

    /**
     * 设备定时任务删除
     *
     * @param taskId taskId
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask deviceTaskDelete(String taskId, HttpFormatCallback<JsonObject> rec);

    /**
     * 根据设备id获取设备信息
     *
     * @param devId 设备id
     * @return TBDevice
     */
    TBDevice getDeviceByDeviceId(String devId);

    /**
     * 根据设备mac和产品id获取设备
     *
     * @param mac 设备mac
     * @param pid 设备产品id
     * @return TBDevice
     */
    TBDevice getDeviceByDeviceMac(String mac, String pid);

    /**
     * 根据设备UID获取设备
     *
     * @param uid 设备uid
     * @return TBDevice
     */
    TBDevice getDeviceByDeviceUid(String uid);

    /**
     * 获取设备列表
     *
     * @return List<TBDevice>
     */
    List<TBDevice> getDeviceList();

    /**
     * 设备详情
     *
     * @param deviceId device id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getDeviceInfo_210(String deviceId, HttpFormatCallback<TBDevice> rec);

    /**
     * 获取子设备列表
     *
     * @param gatewayId 网关设备id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask subDeviceList(String gatewayId, HttpFormatCallback<TBDevice> rec);

    /**
     * 设备详情(包含support service param)
     *
     * @param deviceId device id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getDeviceInfoHasService(String deviceId, HttpFormatCallback<TBDevice> rec);

    /**
     * 获取设备详情
     *
     * @param deviceId device id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask getDeviceInfo(String deviceId, HttpFormatCallback<TBDevice> rec);

    /**
     * 获取产品列表（包含产品分组信息）
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask getOnlyProductList(HttpFormatCallback<List<TBProductCategory>> rec);

    /**
     * 获取产品列表（无产品分组信息）
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask getProductList(HttpFormatCallback<List<TBProductCategory>> rec);

    /**
     * online is a boxed Boolean, so null is a third value distinct from true and false. This form
     * takes no offset or size, yet results still arrive through a page callback.
     */
    HttpTask getFamilyDeviceList(String familyId, String roomId, Boolean online, HttpPageDataCallback<TBDevice> rec);

    /**
     * Paged overload. offset and size are primitive ints, so unlike roomId or online they can
     * never be null.
     */
    HttpTask getFamilyDeviceList210(String familyId, String roomId, Boolean online, int offset, int size, HttpPageDataCallback<TBDevice> rec);

    /**
     * Same as the overload above, with wiFiSSId inserted before offset and size. A String in the
     * fourth position selects this overload; an int there selects the other.
     */
    HttpTask getFamilyDeviceList210(String familyId, String roomId, Boolean online, String wiFiSSId, int offset, int size, HttpPageDataCallback<TBDevice> rec);

    /**
     * Delivers a single FirmwareUpdatePackage for one product id. getUpgradePackageLink further
     * down also takes a type and delivers a list instead.
     */
    HttpTask getFirmwareProductUpgradePackage(String productId, HttpFormatCallback<FirmwareUpdatePackage> rec);

    /**
     * 获取面板RN版本
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask getPanelRnVersion(HttpFormatCallback<RnVersionEntity> rec);

    /**
     * Takes the same panelUuid and delivers the same PanelInfoEntity as
     * getPanelSelectedInfoNonPreview, so the method name is the only thing that chooses between
     * the two.
     */
    HttpTask getPanelSelectedInfo(String panelUuid, HttpFormatCallback<PanelInfoEntity> rec);

    /**
     * 获取非预览版的面板选择信息
     */
    HttpTask getPanelSelectedInfoNonPreview(String panelUuid, HttpFormatCallback<PanelInfoEntity> rec);

    /**
     * 获取家庭情景列表信息
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask getSceneListForDeviceList(final String familyId, int page, int pageSize, HttpPageDataCallback<SceneEntityForDeviceList> rec);

    /**
     * reportType is a primitive int, so a caller must always supply it. The overload below takes
     * only productId.
     */
    HttpTask checkFirmwareVersion(String deviceId, String productId, int reportType, HttpFormatCallback<List<FirmwareUpdateVersion>> rec);

    /**
     * Product-only overload. It omits deviceId and reportType but delivers the same list of
     * FirmwareUpdateVersion.
     */
    HttpTask checkFirmwareVersion(String productId, HttpFormatCallback<List<FirmwareUpdateVersion>> rec);

    /**
     * The firmware id comes first and the device id second, the reverse of checkFirmwareVersion,
     * which starts with deviceId. Both are Strings, so swapped arguments still compile.
     */
    HttpTask firmwareUpdate(String firmwareId, String devId, HttpFormatCallback<JsonObject> rec);


    /**
     * type, status and progress are three adjacent ints, so the compiler cannot catch them being
     * passed in the wrong order. The same holds for upgradeId and uid, which are both Strings.
     */
    HttpTask firmwareUpgradeStatus(String upgradeId, String uid, int type, int status, int progress, HttpFormatCallback<JsonObject> rec);


    /**
     * Unlike getPanelRnVersion above, this one is keyed by a panelId. Both deliver an
     * RnVersionEntity.
     */
    HttpTask getPanelRnVersion221(final String panelId, HttpFormatCallback<RnVersionEntity> rec);


    /**
     * 获取所有的网关类型设备列表
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask gatewayTypeDevicesList(HttpFormatCallback<TBDevice> rec);

    /**
     * 分组设备可加入列表
     *
     * @param familyId 家庭id
     * @param groupId  分组id
     * @param groupType 分组类型（保留字段）
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask groupAbleDeviceList(String familyId, String groupId, String groupType, HttpFormatCallback<List<TBDevice>> rec);

    /**
     * 设备智能上报版本信息
     *
     * @param devId    设备id
     * @param code     设备code
     * @param pid      产品id
     * @param version  版本
     * @param rec      版本信息列表
     * @param callback 回调
     * @return HttpTask
     */
    HttpTask bluetoothUploadVersion(String devId, String code, String pid, String version, List<UploadVersionEntity> rec, HttpFormatCallback<JsonObject> callback);

    /**
     * Mesh设备智能上报版本信息
     *
     * @param familyId 家庭id
     * @param code     设备code（subDeviceId）
     * @param devId    蓝牙网关设备id
     * @param version  固件版本（二进制）
     * @param groupId  版本信息列表
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask bluetoothMeshUploadVersion(String familyId, String code, String devId, int version, List<UploadVersionEntity> groupId, HttpFormatCallback<JsonObject> rec);

    /**
     * 功能点上报
     */
    HttpTask bluetoothUploadPointData(String familyId, String code, String devId, String subDevId, List<TBAttribute> customAttrs, HttpFormatCallback<JsonObject> rec);

    /**
     * type is a String here, while firmwareUpgradeStatus takes its type as an int. The result is a
     * list of packages rather than the single one from getFirmwareProductUpgradePackage.
     */
    HttpTask getUpgradePackageLink(String type, String pid, HttpFormatCallback<List<FirmwareUpdatePackage>> rec);


    /**
     * 获取设备列表["reserver1","list"]，如果有就直接返回
     *
     * @param reserve1 分类id
     * @return List<TBDevice>
     */
    List<TBDevice> getDeviceListCache(String reserve1, String reserve2);

    /**
     * cache列表
     *
     * @param rec 设备列表
     */
    void setDeviceListCache(String reserve1, String reserve2, List<TBDevice> rec);
}
