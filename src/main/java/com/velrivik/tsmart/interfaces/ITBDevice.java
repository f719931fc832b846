package com.velrivik.tsmart.interfaces;

import com.velrivik.lib.itv.TBAttribute;

import java.util.List;
import java.util.Map;

/**
 * A cloud device, found by device id, uid or mac, and reached in the mesh through its unicast
 * address. Cloud online and mesh online are separate states with separate getters.
 */
public interface ITBDevice {

    String getProductId();
    String getDeviceId();
    String getDeviceKey();
    String getDeviceName();
    String getDeviceUuid();
    int getDeviceType();
    String getExtAddr();
    /**
     * 获取公司Id
     *
     * @return
     */
    String getCompanyId();

    /**
     * 获取当前设备UID
     *
     * @return
     */
    String getDeviceUid();

    /**
     * 获取设备Mesh在线状态
     *
     * @return
     */
    boolean isMeshOnline();

    /**
     * 获取Mesh网状网络中的地址
     *
     * @return
     */
    int getUnicastAddr();

    /**
     * 设备是否是在线状态
     *
     * @return 是否在线
     */
    boolean isOnline();

    /**
     * 将当前设备的功能点通知出去
     *
     * @param entitiesList 功能点通知数据
     */
    void notifyDataPointUpdate(List<TBAttribute> entitiesList);

    /**
     * @param entitiesMap 功能点通知数据
     */
    void notifyDataPointUpdate(Map<String, TBAttribute> entitiesMap);

    /**
     * 设置设备在线状态
     *
     * @param online 是否在线
     */
    void setOnline(boolean online);

}
