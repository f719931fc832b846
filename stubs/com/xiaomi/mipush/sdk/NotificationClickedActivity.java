// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

import android.app.Activity;

public class NotificationClickedActivity extends Activity {
}
