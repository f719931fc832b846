/*
 * Runs one of two push background jobs chosen by mode: 0 schedules a sync task at once, and any
 * other value sends a client_info_update notification carrying device identifiers and status. Both
 * paths read the same static context field.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.util2.CommonUtils;
import push.core.DeviceInfo;
import push.core.DeviceStatus;
import app.proto.JobScheduler;
import app.proto.ActionType;
import proto.NotificationAction;
import app.proto.SyncScheduler;
import push.util.PushUtils;
import app.task.ServiceTask;
import timeutil.TimeUtils;

public final class ClientInfoTask implements Runnable {
    public final int mode;

    public ClientInfoTask(int i) {
        mode = i;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                // Global-region builds send nothing.
                if (PushUtils.isGlobalRegion()) {
                    return;
                }
                // The report is sent only when an IMEI is readable or DeviceStatus is enabled;
                // otherwise the task ends silently.
                if (DeviceInfo.getImei(com.xiaomi.mipush.sdk.b_2.a) != null || DeviceStatus.getInstance(com.xiaomi.mipush.sdk.b_2.a).isEnabled()) {
                    NotificationAction pushRequest = new NotificationAction();
                    pushRequest.appId = PushConfig.getInstance(com.xiaomi.mipush.sdk.b_2.a).info.appId;
                    pushRequest.type = "client_info_update";
                    pushRequest.timestamp = TimeUtils.now();
                    pushRequest.extra = new HashMap<>();
                    String md5 = "";
                    String imei = DeviceInfo.getImei(com.xiaomi.mipush.sdk.b_2.a);
                    if (!TextUtils.isEmpty(imei)) {
                        // Only a hash of the IMEI is sent, never the raw value.
                        md5 = "" + CommonUtils.md5Hex(imei);
                    }
                    String meid = DeviceInfo.getMeid(com.xiaomi.mipush.sdk.b_2.a);
                    // The MEID rides along only after an IMEI hash, e.g. hash h and MEID m give
                    // "h,m"; with no IMEI the MEID is dropped.
                    if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(meid)) {
                        md5 = md5 + "," + meid;
                    }
                    if (!TextUtils.isEmpty(md5)) {
                        pushRequest.extra.put("imei_md5", md5);
                    }
                    DeviceStatus.getInstance(com.xiaomi.mipush.sdk.b_2.a).addParams(pushRequest.extra);
                    DeviceInfo.fillDeviceInfo(com.xiaomi.mipush.sdk.b_2.a, pushRequest.extra);
                    int spaceId = DeviceInfo.getSpaceId();
                    // Negative space ids are left out of the map.
                    if (spaceId >= 0) {
                        pushRequest.extra.put("space_id", Integer.toString(spaceId));
                    }
                    PushController.getInstance(com.xiaomi.mipush.sdk.b_2.a).send(pushRequest, ActionType.Notification, false, null);
                    return;
                }
                return;
            case 0:
                Context context = com.xiaomi.mipush.sdk.b_2.a;
                // Creates the shared SyncScheduler lazily, locking on its class so concurrent runs
                // build only one.
                if (SyncScheduler.instance == null) {
                    synchronized (SyncScheduler.class) {
                        if (SyncScheduler.instance == null) {
                            SyncScheduler.instance = new SyncScheduler(context);
                        }
                    }
                }
                SyncScheduler syncScheduler = SyncScheduler.instance;
                JobScheduler jobScheduler = JobScheduler.getInstance(syncScheduler.context);
                ServiceTask task = new ServiceTask(syncScheduler, 5);
                // A zero delay runs the task as soon as the executor has a free thread.
                jobScheduler.executor.schedule(task, 0, TimeUnit.SECONDS);
                return;
        }
    }
}
