package com.velrivik.tsmart.interfaces;

import androidx.annotation.NonNull;

/**
 * MQTT link to the cloud. It holds the device and user managers given through its setters, and
 * those managers take this one through their own setCloudMqtt, so both sides need wiring. The qos
 * arguments are MQTT levels 0 to 2.
 */
public interface ICloudMqttManager {
    /**
     * 连接云平台
     *
     * @param account  用户登录账号
     * @param password 用户登录密码
     */
    void connectCloud(@NonNull String account, @NonNull String password);

    /**
     * 主动断开与云平台的连接
     */
    void disConnectCloud();

    /**
     * 获取Mqtt客户端Id
     *
     * @return
     */
    String getClientId();

    /**
     * 当前Mqtt连接状态
     *
     * @return
     */
    boolean isCloudConnect();

    /**
     * 设置自动重连间隔时间
     *
     * @param delay 重连间隔
     */
    void setAutoReconnectDelay(int delay);

    /**
     * 关联Cloud设备对象给CloudMqttManager
     */
    void setCloudDeviceManager(ICloudDeviceManager cloudDeviceManager);

    /**
     * 关联Cloud用户对象给CloudMqttManager
     */
    void setCloudUser(ICloudUserManager cloudUser);

    /**
     * 订阅公共平台Topic
     */
    void subscribeCommonTopic();

    /**
     * 订阅自定义Topic
     *
     * @param topic
     * @param qos
     */
    void subscribeCustomTopic(@NonNull String topic, int qos);

    /**
     * 订阅设备的实时数据信息
     *
     * @param tbDevice
     * @param qos
     */
    void subscribeDeviceDataTopic(@NonNull ITBDevice tbDevice, int qos);

    /**
     * 订阅设备的实时数据信息
     *
     * @param productId
     * @param tbDeviceDeviceId
     * @param qos
     */
    void subscribeDeviceDataTopic(String productId, String tbDeviceDeviceId, int qos);

    /**
     * 取消订阅公共平台Topic
     */
    void unSubscribeCommonTopic();

    /**
     * 取消订阅自定义Topic
     *
     * @param topic
     */
    boolean unSubscribeCustomTopic(@NonNull String topic);

    /**
     * 取消订阅设备的实时数据信息
     *
     * @param tbDevice
     */
    void unSubscribeDeviceDataTopic(@NonNull ITBDevice tbDevice);

    /**
     * 取消订阅设备的实时数据信息
     *
     * @param productId
     * @param tbDeviceDeviceId
     */
    void unSubscribeDeviceDataTopic(String productId, String tbDeviceDeviceId);
}
