// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package reporting;

import android.content.Context;

import reporters.PerfReporter;

public class ReportManager {
    private static ReportManager instance;
    /** Delay in seconds before buffered records are uploaded. */
    public static int uploadInterval;

    public final Context context;
    public EventReporter eventReporter;
    public PerfReporter perfReporter;

    public stats.StatsEventCallback eventCallback;
    public upload.EventUploader eventUploader;
    public upload.PerfUploader perfUploader;
    /** What the uploaders hand their records to: this manager's own buffers. */
    public final Object eventProcessor = this;
    public final Object perfProcessor = this;

    /** Uploads buffered events every uploadInterval seconds (at least one). */
    public void scheduleEventJob() {
        int period = Math.max(uploadInterval, 1);
        app.proto.JobScheduler.getInstance(context).schedulePeriodic(this::uploadEvents, period, period);
    }

    /** Uploads buffered perf records every uploadInterval seconds (at least one). */
    public void schedulePerfJob() {
        int period = Math.max(uploadInterval, 1);
        app.proto.JobScheduler.getInstance(context).schedulePeriodic(this::uploadPerf, period, period);
    }

    /** Where the event upload job reads its events, and who takes them; none are set here. */
    public reporters.ReportSink eventSource;
    public reporters.ReportSink eventHandler;
    /** Runs upload jobs one at a time, off the caller's thread. */
    public final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ReportManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Config config = new Config();

    /** Whether reporting is on; off until someone turns it on (there is no report server here). */
    public static class Config {
        public boolean enabled;
    }

    public Config getConfig() {
        return config;
    }

    public ReportManager(Context context) {
        this.context = context;
    }

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context);
        }
        return instance;
    }

    public int eventCount() {
        return eventReporter == null ? 0 : eventReporter.size();
    }

    public int perfCount() {
        return perfReporter == null ? 0 : perfReporter.size();
    }

    public void uploadEvents() {
        if (eventReporter != null) {
            eventReporter.flush();
        }
    }

    public void uploadPerf() {
        if (perfReporter != null) {
            perfReporter.flush();
        }
    }
}
