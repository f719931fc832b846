package com.velrivik.tsmart.interfaces;

import java.util.List;

/**
 * Device lookup by id, uid or mac. The mac lookup is scoped by company id. Links to the MQTT and
 * mesh managers are injected through the setters.
 */
public interface ICloudDeviceManager {

    /**
     * 通过DeviceId查找设备
     *
     * @param deviceId 云端平台注册的DeviceId
     * @return
     */
    ITBDevice findDeviceByDeviceId(String deviceId);

    /**
     * 通过设备的Mac信息查找设备
     *
     * @param companyId 公司ID
     * @param mac       设备Mac
     * @return
     */
    ITBDevice findDeviceByDeviceMac(String companyId, String mac);

    /**
     * 通过设备UID查找设备
     *
     * @param deviceUid 设备UID
     * @return
     */
    ITBDevice findDeviceByDeviceUid(String deviceUid);

    /**
     * 获取设备列表
     *
     * @return
     */
    List<ITBDevice> getDevices();

    /**
     * 关联CloudMqtt对象给CloudDeviceManager
     *
     * @param cloudMqtt
     */
    void setCloudMqtt(ICloudMqttManager cloudMqtt);

    /**
     * 关联SigMesh对象给CloudDeviceManager
     *
     * @param sigMesh
     */
    void setSigMesh(ISigMeshManager sigMesh);
}
