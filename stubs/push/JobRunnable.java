// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.xiaomi.mipush.sdk.PushMessageHandler;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import proto.ReflectUtils;

/**
 * One job of PushMessageHandler's queue: hands the intent to the app's PushMessageReceivers that
 * this package declares for the intent's action.
 */
public class JobRunnable implements Runnable {
    public final Context context;
    public final Intent intent;
    public final int type;

    public JobRunnable(Context context, Intent intent, int type) {
        this.context = context;
        this.intent = intent;
        this.type = type;
    }

    @Override
    public void run() {
        if (intent.getAction() == null) {
            return;
        }
        Intent query = new Intent(intent.getAction());
        query.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(query, 0);
        if (receivers == null) {
            return;
        }
        for (ResolveInfo info : receivers) {
            try {
                if (info.activityInfo != null && PushMessageReceiver.class.isAssignableFrom(
                        ReflectUtils.forName(context, info.activityInfo.name))) {
                    PushMessageHandler.dispatchMessage(context, intent, info, false);
                }
            } catch (ClassNotFoundException ignored) {
                // A receiver class that is not there cannot take the message.
            }
        }
    }
}
