// Stand-in for a Meizu push SDK helper (not served): only the members the vendor pieces call.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {
    /** Notification channels came with Android 8.0 (API 26). */
    public static boolean isSupportNotificationChannel() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
