package com.velrivik.tsmart.interfaces;

/**
 * Gives the token and HTTP login state. The links to the MQTT and push managers are injected from
 * outside.
 */
public interface ICloudUserManager {
    /**
     * 获取当前登录用户Token
     *
     * @return
     */
    String getToken();

    /**
     * 当前Http的登录状态
     *
     * @return
     */
    boolean isHttpLogin();

    /**
     * Token是否已失效
     *
     * @return
     */
    boolean isTokenInvalid();

    /**
     * 获取当前已经成功登录的用户信息
     *
     * @return
     */
    ITBUser loginUser();

    /**
     * 重置Http服务器Token校验状态
     * 需要重新校验
     */
    void needCheckHttpToken();

    /**
     * 关联CloudMqtt对象给CloudUserManager
     *
     * @param cloudMqtt
     */
    void setCloudMqtt(ICloudMqttManager cloudMqtt);

    /**
     * 关联CloudPush对象给CloudUserManager
     *
     * @param cloudPush
     */
    void setCloudPushManager(ICloudPushManager cloudPush);
}
