/*
 * Stand-in for the Huawei HMS SDK's log class (com.huawei.hms.support.log.HMSLog), which Maven
 * Central does not serve: the members the app calls, writing to the Android log.
 */
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
