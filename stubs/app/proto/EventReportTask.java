// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

import reporting.ReportManager;

/** The periodic event report job: uploads the buffered events. */
public class EventReportTask implements Runnable {
    public final Context context;
    public final int interval;

    public EventReportTask(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void run() {
        ReportManager.getInstance(context).uploadEvents();
    }
}
