// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

import android.app.Service;

/** A MiPush service that works through a queue of jobs. */
public abstract class BaseService extends Service {
    /** Whether jobs are still waiting in this service's queue. */
    public abstract boolean hasPendingJobs();
}
