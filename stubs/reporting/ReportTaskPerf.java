// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package reporting;

import app.proto.JobScheduler;

/** The delayed perf upload job; BackgroundTask cancels it by its tag. */
public class ReportTaskPerf extends JobScheduler.Task {
    public final ReportManager manager;

    public ReportTaskPerf(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public String getTag() {
        return "100889";
    }

    @Override
    public void run() {
        manager.uploadPerf();
    }
}
