// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package com.xiaomi.push.service;

import app.proto.ActionType;
import codec.MessageCodec;
import proto.NotificationAction;
import proto.PushContainer;

public class n0_2 {
    /** Wraps a notification for the given app into a request container. */
    public static PushContainer d(String packageName, String appId, NotificationAction notification, ActionType actionType) {
        PushContainer container = new PushContainer();
        container.packageName = packageName;
        container.appId = appId;
        container.action = actionType;
        container.request = true;
        container.payload = MessageCodec.toBytes(notification);
        return container;
    }
}
