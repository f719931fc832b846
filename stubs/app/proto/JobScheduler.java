// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs jobs on one daemon thread; delays and periods are in seconds. A job that is a Task can be
 * cancelled by its tag.
 */
public class JobScheduler {
    private static JobScheduler instance;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "JobScheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Future<?>> jobs = new HashMap<>();

    public static synchronized JobScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new JobScheduler();
        }
        return instance;
    }

    /** A job known by its tag. */
    public abstract static class Task implements Runnable {
        public abstract String getTag();
    }

    public synchronized void scheduleDelayed(Runnable job, int delaySeconds) {
        remember(job, executor.schedule(job, delaySeconds, TimeUnit.SECONDS));
    }

    /** Runs the job once after delaySeconds. */
    public synchronized void schedule(Runnable job, int delaySeconds) {
        scheduleDelayed(job, delaySeconds);
    }

    /** Runs the job once after delaySeconds plus extraDelaySeconds. */
    public synchronized void scheduleDelayed(Runnable job, int delaySeconds, int extraDelaySeconds) {
        scheduleDelayed(job, delaySeconds + extraDelaySeconds);
    }

    public synchronized void schedulePeriodic(Runnable job, int periodSeconds, int initialDelaySeconds) {
        remember(job, executor.scheduleAtFixedRate(job, initialDelaySeconds, periodSeconds, TimeUnit.SECONDS));
    }

    public synchronized void cancel(String tag) {
        Future<?> future = jobs.remove(tag);
        if (future != null) {
            future.cancel(false);
        }
    }

    private void remember(Runnable job, Future<?> future) {
        if (job instanceof Task) {
            jobs.put(((Task) job).getTag(), future);
        }
    }
}
