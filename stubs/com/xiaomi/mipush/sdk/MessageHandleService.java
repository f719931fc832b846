// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Queues messages for the app's PushMessageReceiver and hands them over in order. */
public class MessageHandleService extends BaseService {
    /** One message for one receiver. */
    public static class ReceiverJob {
        public final Intent intent;
        public final PushMessageReceiver receiver;

        public ReceiverJob(Intent intent, PushMessageReceiver receiver) {
            this.intent = intent;
            this.receiver = receiver;
        }
    }

    public static ConcurrentLinkedQueue<ReceiverJob> jobQueue = new ConcurrentLinkedQueue<>();

    public static void addJob(Context context, ReceiverJob job) {
        if (job != null) {
            jobQueue.add(job);
        }
    }

    /** Queues the job and hands the queue over at once. */
    public static void addImmediateJob(Context context, ReceiverJob job) {
        addJob(context, job);
        processJobs(context);
    }

    /** Hands every queued message to its receiver, oldest first, on the calling thread. */
    public static void processJobs(Context context) {
        ReceiverJob job;
        while ((job = jobQueue.poll()) != null) {
            if (job.receiver != null && job.intent != null) {
                job.receiver.onReceive(context, job.intent);
            }
        }
    }

    @Override
    public boolean hasPendingJobs() {
        return !jobQueue.isEmpty();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
