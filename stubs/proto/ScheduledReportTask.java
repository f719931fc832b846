// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package proto;

import android.content.Context;

/** A wake-up report to send; there is no report server here, so running it sends nothing. */
public class ScheduledReportTask implements Runnable {
    public final Context context;
    public final String serviceType;
    public final int jobId;
    public final String messageType;

    public ScheduledReportTask(Context context, String serviceType, int jobId, String messageType) {
        this.context = context;
        this.serviceType = serviceType;
        this.jobId = jobId;
        this.messageType = messageType;
    }

    @Override
    public void run() {
    }
}
