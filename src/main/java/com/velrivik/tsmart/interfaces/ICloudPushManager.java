/*
 * Controls push notifications. It links to the user manager, turns the push channel on and off,
 * exposes the device and channel ids, binds and unbinds tags, and reports whether registration is
 * done. It also has one registration method per vendor push service, each taking the context and
 * keys that service needs.
 */
package com.velrivik.tsmart.interfaces;

import android.app.Application;
import android.content.Context;

public interface ICloudPushManager {
    /**
     * 关联CloudUser对象给PushManager
     * @param cloudUserManager CloudUser对象
     */
    void setCloudUserManager(ICloudUserManager cloudUserManager);

    /**
     * 注销推送服务
     */
    void turnOffPushChannel();

    /**
     * 开启推送服务
     */
    void turnOnPushChannel();

    /**
     * 获取设备Id
     *
     * @return
     */
    String getDeviceId();

    /**
     * 获取推送通道Id
     *
     * @return
     */
    String getChannelId();

    /**
     * 绑定推送标签
     */
    void bindTag();

    /**
     * 解绑推送标签
     */
    void unbindTag();

    /**
     * @return 是否完成推送注册
     */
    boolean isHasRegister();

    /**
     * Unlike the other register methods, this one takes the Application instead of a Context.
     */
    void HuaWeiRegister(Application application);

    void MeizuRegister(Context context, String appId, String appKey);

    void OppoRegister(Context context, String appKey, String appSecret);

    void VivoRegister(Context context);

    void GcmRegister(Context context, String senderId, String applicationId);

    void MiPushRegister(Context context, String appId, String appKey);
}
