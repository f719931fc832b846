// Stand-in for an HMS SDK analytics class (not served): only the members the vendor pieces call.
package com.huawei.hms.support.hianalytics;

import android.content.Context;

/** There is no analytics service here, so reports go nowhere. */
public class HiAnalyticsClient {
    public static void reportExit(Context context, String component, String transactionId, int statusCode, int errorCode, int apiLevel) {
    }
}
