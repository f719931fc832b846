// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package service;

import android.content.Context;
import android.content.Intent;

public class NetworkStatusNotifier {
    public static NetworkStatusNotifier instance;
    public final Context context;

    public NetworkStatusNotifier(Context context) {
        this.context = context;
    }

    /** Hands the intent to the service it names. */
    public void deliver(Intent intent) {
        context.startService(intent);
    }
}
