// Stand-in for an HMS SDK internal (not served): only the members the vendor pieces call.
package com.huawei.hms.framework.common;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    /** A message with %s placeholders filled from args. */
    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
