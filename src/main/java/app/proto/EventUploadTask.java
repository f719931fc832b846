/*
 * Scheduled task that, when run, queues an event upload on the report manager's executor if
 * reporting is enabled. It copies the manager's event source and handler into a new EventUploadJob
 * before submitting it.
 */
package app.proto;

import android.content.Context;

import logging.Logger2;
import reporting.ReportManager;
import upload.EventUploadJob;

public class EventUploadTask extends JobScheduler.Task {
    /**
     * Set by the constructor and used for both the ReportManager lookup and the log message.
     */
    public Context context;
    @Override
    public String getTag() {
        return "100886";
    }

    @Override
    public void run() {
        try {
            if (ReportManager.getInstance(context).getConfig().enabled) {
                Logger2.info(context.getPackageName()+" begin upload event");
                ReportManager manager = ReportManager.getInstance(context);
                // The enabled flag is read again from the same manager before the job is built.
                if (manager.getConfig().enabled) {
                    EventUploadJob job = new EventUploadJob();
                    job.source = manager.eventSource;
                    job.handler = manager.eventHandler;
                    manager.executor.execute(job);
                }
            }
        } catch (Exception t) {
            // Exceptions from the lookup, the job setup or the submission are logged here rather
            // than passed to the scheduler.
            Logger2.error(t);
        }

    }

    public EventUploadTask(Context context) {
        this.context = context;
    }
}
