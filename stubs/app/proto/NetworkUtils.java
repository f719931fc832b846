// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isConnected(Context context) {
        NetworkInfo info = DeviceInfoCache.read(context);
        return info != null && info.isConnected();
    }
}
