/*
 * Schedules a SyncTask on a JobScheduler when setting key 1 is true, which is the default. The
 * task runs either immediately or after a delay read from setting key 2.
 */
package app.proto;

import android.content.Context;

import settings.SettingsManager;

public class SyncScheduler {
    public static volatile SyncScheduler instance;
    public Context context;

    public final int clampDelay(int delay) {
        // Raises low delays to a floor of 60: 30 becomes 60, while the default 86400 passes
        // through unchanged.
        return Math.max(60, delay);
    }

    public final void scheduleTask(SettingsManager manager, JobScheduler scheduler, boolean delayed) {
        boolean enabled = manager.getBoolean(1, true);
        if (!enabled) {
            // With the flag off, nothing is scheduled and no task is created.
            return;
        }

        SyncTask task = new SyncTask(context);

        if (delayed) {
            int delay = manager.getInt(2, 86400);
            delay = clampDelay(delay);
            scheduler.scheduleDelayed(task, delay, 0);
        } else {
            scheduler.schedule(task, 0);
        }
    }

    public SyncScheduler(Context context) {
        this.context = context;
    }
}
