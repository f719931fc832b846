// Stand-in for the MiPush SDK's PushMessageReceiver (not served): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's push receiver base: the app declares a subclass for the MiPush actions, and
 * MessageHandleService hands it each queued message through onReceive. By itself it does nothing
 * with a message.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
