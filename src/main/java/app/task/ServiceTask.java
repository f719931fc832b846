/*
 * Runs one of six short jobs chosen by the type fixed at construction, casting target to the class
 * each case expects. The jobs report a connection failure to a store's callbacks, tell a holder's
 * listener of cancellation, or upload events or performance records through a report task's
 * manager. Another finishes a notification activity on timeout. By default the task sets up
 * periodic report jobs for a SyncScheduler, once two days have passed since the first attempt.
 */
package app.task;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.xiaomi.mipush.sdk.NotificationClickedActivity;

import tasks.TaskHolder;

import app.proto.ActivityTracker;
import app.proto.EventReportTask;
import app.proto.JobScheduler;
import app.proto.PerfReportTask;
import app.proto.SyncScheduler;

import logging.Logger2;

import reporting.ReportManager;
import reporting.ReportTaskEvent;
import reporting.ReportTaskPerf;

import settings.SettingsManager;

public class ServiceTask implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 to 4 reaches the SyncScheduler default.
     */
    public final int type;
    public final Object target;

    public ServiceTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // The work done depends on the type given at construction; target holds its receiver.
    @Override
    public void run() {
        switch (type) {
            case 0: {
                CookBookStore cookBookStore = (CookBookStore) target;
                // Type 0 sends a failure built with code 4 straight to the store's callbacks,
                // without touching its client.
                cookBookStore.callbacks.onConnectionFailed(new ConnectionResult(4));
                return;
            }
            case 1: {
                TaskHolder taskHolder = (TaskHolder) target;
                // The listener is checked and called under the holder's lock, so one cleared
                // earlier under that lock is not called.
                synchronized (taskHolder.lock) {
                    if (taskHolder.listener != null) {
                        taskHolder.listener.onCanceled();
                    }
                }
                return;
            }
            case 2: {
                ReportTaskEvent reportTaskEvent = (ReportTaskEvent) target;
                ReportManager manager = reportTaskEvent.manager;
                int interval = ReportManager.uploadInterval;
                // Types 2 and 3 call uploadEvents or uploadPerf on the manager the task holds; the
                // interval read beforehand does not affect the call.
                manager.uploadEvents();
                return;
            }
            case 3: {
                ReportTaskPerf reportTaskPerf = (ReportTaskPerf) target;
                ReportManager manager = reportTaskPerf.manager;
                int interval = ReportManager.uploadInterval;
                manager.uploadPerf();
                return;
            }
            case 4: {
                Logger2.log("clicked activity finish by timeout.");
                NotificationClickedActivity notificationClickedActivity = (NotificationClickedActivity) target;
                notificationClickedActivity.finish();
                return;
            }
            default: {
                SyncScheduler syncScheduler = (SyncScheduler) target;
                JobScheduler jobScheduler = JobScheduler.getInstance(syncScheduler.context);
                SettingsManager smsManager = SettingsManager.getInstance(syncScheduler.context);
                SharedPreferences pushPreferences = syncScheduler.context.getSharedPreferences("mipush_extra", 0);
                long tick = System.currentTimeMillis();
                // getLong returns tick when the key is missing, so a match means a first run,
                // which stores the current time as first_try_ts; later runs compare against that
                // stored time.
                long lastTimestamp = pushPreferences.getLong("first_try_ts", tick);
                if (lastTimestamp == tick) {
                    pushPreferences.edit().putLong("first_try_ts", tick).commit();
                }

                // Scheduling only starts two days after the first attempt.
                long duration = Math.abs(tick - lastTimestamp);
                // Two days is 172,800,000 ms, and abs lets a clock set back two days pass as well.
                // For example, three days after first_try_ts the duration is 259,200,000 and
                // scheduling runs, while on the first run the duration is 0 and nothing is
                // scheduled.
                long twoDays = 86400L * 2L * 1000L;

                if (duration >= twoDays) {
                    // scheduleTask runs with false before the report jobs are set up and with true
                    // after them.
                    syncScheduler.scheduleTask(smsManager, jobScheduler, false);

                    // Event reports are on unless setting 87 turns them off; the interval from
                    // setting 88, default 86400, is clamped and then serves as both the period and
                    // the task's own value.
                    if (smsManager.getBoolean(87, true)) {
                        int interval = syncScheduler.clampDelay(smsManager.getInt(88, 86400));
                        jobScheduler.schedulePeriodic(new EventReportTask(syncScheduler.context, interval), interval, 0);
                    }

                    boolean isPerformanceEnabled = smsManager.getBoolean(98, false);
                    String destination = smsManager.getString(100, null);

                    // Performance reports need setting 98 enabled and a non-empty destination from
                    // setting 100.
                    if (isPerformanceEnabled && !TextUtils.isEmpty(destination)) {
                        int interval = syncScheduler.clampDelay(smsManager.getInt(99, 86400));
                        jobScheduler.schedulePeriodic(new PerfReportTask(syncScheduler.context, interval, destination), interval, 0);
                    }

                    // Setting 68 registers an activity tracker labeled with the current time in
                    // seconds; any failure is logged so the final scheduleTask still runs.
                    if (smsManager.getBoolean(68, false)) {
                        try {
                            Context base = syncScheduler.context;
                            // Uses the context itself when it is an Application, otherwise its
                            // application context cast to Application.
                            Application application = (base instanceof Application) ? (Application) base : (Application) base.getApplicationContext();
                            ActivityTracker activityTracker = new ActivityTracker(syncScheduler.context, String.valueOf(System.currentTimeMillis() / 1000));
                            application.registerActivityLifecycleCallbacks(activityTracker);
                        } catch (Exception e) {
                            Logger2.logError(e);
                        }
                    }

                    syncScheduler.scheduleTask(smsManager, jobScheduler, true);
                }
            }
        }
    }
}
