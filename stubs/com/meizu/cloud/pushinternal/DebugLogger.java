/*
 * Stand-in for the Meizu push SDK's log class (com.meizu.cloud.pushinternal.DebugLogger), which
 * Maven Central does not serve: the member the app calls, writing to the Android log.
 */
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
