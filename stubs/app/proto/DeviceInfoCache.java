// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceInfoCache {
    /** The last network info read; null when unknown. */
    public static NetworkInfo cached;

    /** -1 without a connection, else the connection type (0 mobile, 1 wifi, ...). */
    public static int getNetworkState(Context context) {
        NetworkInfo info = read(context);
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static NetworkInfo read(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
