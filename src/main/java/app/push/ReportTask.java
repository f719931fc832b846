package app.push;

import android.content.Context;

import app.proto.JobScheduler;
import push.core.PushRequest;
import push.core.RequestType;
import timeutil.TimeUtils;

public final class ReportTask extends JobScheduler.Task {
    public final PushRequest request;
    public final Context context;

    public ReportTask(PushRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public String getTag() {
        return "22";
    }

    @Override
    public void run() {
        if (this.request != null) {
            this.request.timestamp = TimeUtils.now();
            PushController.getInstance(this.context.getApplicationContext()).sendNow(this.request, RequestType.Notification, true, null, true);
        }
    }
}
