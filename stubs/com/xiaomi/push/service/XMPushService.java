// Stand-in for the MiPush SDK's push service (not served): only the members the vendor pieces call.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Holds no connection to a push server, so there is nowhere to send a packet. */
public class XMPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void m(String packageName, byte[] payload, boolean newMessage) {
    }
}
