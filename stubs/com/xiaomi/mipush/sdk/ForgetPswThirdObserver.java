// Stand-in for a MiPush SDK internal (not served; a push message, under the name the handler uses): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

/** A push message delivered to the app. */
public class ForgetPswThirdObserver implements PushMessageHandler.PushTask {
    public String category;
}
