// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b_2 {
    /** The SDK's application context; null until set. */
    public static Context a;
}
