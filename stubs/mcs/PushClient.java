// Stand-in for the OPPO/HeyTap MCS push SDK client (not served): only the members the vendor pieces call.
package mcs;

import android.content.Context;
import android.content.Intent;

import callback.RegisterCallback;

/**
 * The client of the vendor's push service. No such service is known here (no action, no package),
 * so it is never supported.
 */
public class PushClient {
    public static class Holder {
        public static final PushClient INSTANCE = new PushClient();
    }

    public final Object lock = new Object();
    public Context context;
    public String appId;
    public String alias;
    public RegisterCallback callback;

    public String getAction() {
        return null;
    }

    public String getServicePackage() {
        return null;
    }

    public boolean isSupported() {
        return getServicePackage() != null;
    }

    /** An intent to the push service asking for the given command. */
    public Intent buildIntent(int type, String params, Object extra) {
        Intent intent = new Intent();
        intent.setAction(getAction());
        intent.setPackage(getServicePackage());
        intent.putExtra("type", type);
        intent.putExtra("params", params);
        return intent;
    }
}
