// Stand-in for a MiPush SDK internal (not served; the listener types, under the name the handler uses): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

/** The listener types PushMessageHandler keeps in its lists. */
public class ForgetPswSecondObserver {
    /** A listener for command results. */
    public interface Callback {
    }

    /** A client listener for messages and command results. */
    public interface Entry {
    }
}
