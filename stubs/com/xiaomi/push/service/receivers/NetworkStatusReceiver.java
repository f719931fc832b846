// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package com.xiaomi.push.service.receivers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class NetworkStatusReceiver {
    /** The receiver's work queue. */
    public static BlockingQueue<Runnable> b = new LinkedBlockingQueue<>();
}
