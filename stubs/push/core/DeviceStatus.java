// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package push.core;

import android.content.Context;

import java.util.Map;

/** Whether device status reporting is on; it is off here, so it adds nothing. */
public class DeviceStatus {
    private static DeviceStatus instance;

    public static synchronized DeviceStatus getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStatus();
        }
        return instance;
    }

    public boolean isEnabled() {
        return false;
    }

    public void addParams(Map<String, String> params) {
    }
}
