/*
 * Sends a stored notification request through PushController when the job scheduler runs it,
 * tagging the job as 22.
 */
package app.push;

import android.content.Context;

import app.proto.JobScheduler;
import app.proto.ActionType;
import proto.NotificationAction;
import timeutil.TimeUtils;

public final class ReportTask extends JobScheduler.Task {
    public final NotificationAction request;
    public final Context context;

    public ReportTask(NotificationAction request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public String getTag() {
        return "22";
    }

    @Override
    public void run() {
        // A null request makes the job do nothing. The timestamp is set at run time, not at
        // construction, so a delayed job stamps the moment it actually sends.
        if (this.request != null) {
            this.request.timestamp = TimeUtils.now();
            PushController.getInstance(this.context.getApplicationContext()).sendMessage(this.request, ActionType.Notification, true, null, true);
        }
    }
}
