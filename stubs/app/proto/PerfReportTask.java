// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

import reporting.ReportManager;

/** The periodic perf report job: uploads the buffered perf records. */
public class PerfReportTask implements Runnable {
    public final Context context;
    public final int interval;
    public final String destination;

    public PerfReportTask(Context context, int interval, String destination) {
        this.context = context;
        this.interval = interval;
        this.destination = destination;
    }

    @Override
    public void run() {
        ReportManager.getInstance(context).uploadPerf();
    }
}
