/*
 * Stand-in for the vendor's push SDK (TSmartPush), which is not published. No push service can
 * be reached from here, so no vendor channel registers and no push arrives; what the cloud SDK
 * asks of its push manager at login, this phone's push id, is made here once per process.
 * Only the members the app uses (the ICloudPushManager the SDK calls, and instance()).
 */
package com.velrivik.tsmart;

import android.app.Application;
import android.content.Context;

import com.velrivik.tsmart.interfaces.ICloudPushManager;
import com.velrivik.tsmart.interfaces.ICloudUserManager;

import java.util.UUID;

public final class TSmartPush implements ICloudPushManager {
    private static final TSmartPush INSTANCE = new TSmartPush();
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private ICloudUserManager cloudUserManager;

    private TSmartPush() {
    }

    public static TSmartPush instance() {
        return INSTANCE;
    }

    @Override
    public void setCloudUserManager(ICloudUserManager cloudUserManager) {
        this.cloudUserManager = cloudUserManager;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getChannelId() {
        return "tsmart_push";
    }

    /** Nothing is registered with a push service here, so there are no tags to bind. */
    @Override
    public boolean isHasRegister() {
        return false;
    }

    // No push service: turning the channel on or off, the tags and the vendor registrations have
    // nothing to talk to.
    @Override
    public void turnOffPushChannel() {
    }

    @Override
    public void turnOnPushChannel() {
    }

    @Override
    public void bindTag() {
    }

    @Override
    public void unbindTag() {
    }

    @Override
    public void HuaWeiRegister(Application application) {
    }

    @Override
    public void MeizuRegister(Context context, String appId, String appKey) {
    }

    @Override
    public void OppoRegister(Context context, String appKey, String appSecret) {
    }

    @Override
    public void VivoRegister(Context context) {
    }

    @Override
    public void GcmRegister(Context context, String senderId, String applicationId) {
    }

    @Override
    public void MiPushRegister(Context context, String appId, String appKey) {
    }
}
