// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

import reporting.ReportManager;
import stats.PerfRecord;

/** Hands perf records to the report manager's perf buffer. */
public class PerfStatsManager {
    private static PerfStatsManager instance;
    public final Context context;

    private PerfStatsManager(Context context) {
        this.context = context;
    }

    public static synchronized PerfStatsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PerfStatsManager(context);
        }
        return instance;
    }

    public void report(PerfRecord record) {
        ReportManager manager = ReportManager.getInstance(context);
        if (manager.perfReporter != null) {
            manager.perfReporter.addPerf(record);
        }
    }
}
