/*
 * Stand-in for a Huawei HMS SDK class under its shrunk name (com.huawei.hms.base.ui.a_2), which
 * Maven Central does not serve: the one member the app calls, a logger taking a tag, a message and
 * whether the message is an error.
 */
package com.huawei.hms.base.ui;

import android.util.Log;

public class a_2 {
    public static void a(String tag, String msg, boolean error) {
        if (error) {
            Log.e(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }
}
