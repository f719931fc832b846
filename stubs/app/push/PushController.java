// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.push;

import android.content.Context;
import android.content.Intent;

public class PushController {
    private static PushController instance;
    public final Context context;
    /** An intent waiting to be resent once the network is back. */
    public Intent pendingIntent;

    private PushController(Context context) {
        this.context = context;
    }

    public static synchronized PushController getInstance(Context context) {
        if (instance == null) {
            instance = new PushController(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public boolean isStopped() {
        return false;
    }

    public boolean shouldResend() {
        return false;
    }

    /** No push service is bundled here, so there is nobody to send to. */
    public void sendIntent(Intent intent) {
    }

    /** An intent addressed to the push service. */
    public Intent createServiceIntent() {
        return new Intent(context, com.xiaomi.push.service.XMPushService.class);
    }

    public void startService(Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            logging.Logger2.error(e);
        }
    }

    /** No push service is bundled here, so there is nobody to send to. */
    public void sendMessage(proto.NotificationAction message, app.proto.ActionType type, boolean encrypt, Object metaInfo, boolean sync) {
    }

    /** No push service is bundled here, so there is nobody to send to. */
    public void send(proto.NotificationAction message, app.proto.ActionType type, boolean encrypt, Object metaInfo) {
    }

    public void resync(boolean register, String reason) {
    }

    public void syncChannel(String token, int slot, PushChannel channel) {
    }
}
