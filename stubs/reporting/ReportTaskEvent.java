// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package reporting;

import app.proto.JobScheduler;

/** The delayed event upload job; BackgroundTask cancels it by its tag. */
public class ReportTaskEvent extends JobScheduler.Task {
    public final ReportManager manager;

    public ReportTaskEvent(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public String getTag() {
        return "100888";
    }

    @Override
    public void run() {
        manager.uploadEvents();
    }
}
