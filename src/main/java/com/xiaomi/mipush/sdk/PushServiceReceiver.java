/*
 * Forwards every received broadcast to PushMessageHandler. It copies the incoming extras and
 * action into an intent aimed at that service and enqueues it as a job.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushServiceReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Intent intent2 = new Intent(context, PushMessageHandler.class);
        intent2.putExtras(intent);
        intent2.setAction(intent.getAction());
        PushMessageHandler.enqueueJob(context, intent2);
    }
}
