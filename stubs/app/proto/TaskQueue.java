// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs its tasks in order, one at a time, on one daemon thread. */
public class TaskQueue {
    public final Context context;
    public final ConcurrentLinkedQueue<Task> tasks = new ConcurrentLinkedQueue<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskQueue");
        thread.setDaemon(true);
        return thread;
    });

    public TaskQueue(Context context) {
        this.context = context;
    }

    /** A task of this queue: execute does the work, then onComplete runs. */
    public abstract class Task {
        public abstract void execute();

        public void onComplete() {
        }

        public boolean isReady() {
            return true;
        }
    }

    /** Uploads one log file; there is no upload server here, so the file is only kept. */
    public class UploadTask extends Task {
        public final String tag;
        public final String category;
        public final File file;
        public final boolean compress;

        public UploadTask(String tag, String category, File file, boolean compress) {
            this.tag = tag;
            this.category = category;
            this.file = file;
            this.compress = compress;
        }

        @Override
        public void execute() {
        }
    }

    /** Runs the head task after delayMillis. */
    public void schedule(long delayMillis) {
        executor.schedule(() -> {
            Task task = tasks.poll();
            if (task != null) {
                task.execute();
                task.onComplete();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
