// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package push.core;

import android.content.Context;

import java.util.Map;

/** Device identifiers; none are read here (no phone-state access), so they are unknown. */
public class DeviceInfo {
    /** The device id registered for a package; null when unknown. */
    public static String getDeviceId(String packageName) {
        return null;
    }

    public static String getImei(Context context) {
        return null;
    }

    public static String getMeid(Context context) {
        return null;
    }

    /** Adds nothing: no device details are collected here. */
    public static void fillDeviceInfo(Context context, Map<String, String> params) {
    }

    /** The space id SpaceStore holds; -1 when none was loaded. */
    public static int getSpaceId() {
        SpaceStore store = SpaceStore.instance;
        return store == null ? -1 : store.spaceId;
    }
}
