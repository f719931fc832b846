/*
 * Runs one of sixteen unrelated jobs on whatever thread executes it, chosen in run by the type
 * fixed at construction. Each branch casts owner and payload to the classes it expects. The jobs
 * are a sign-in response handler, continuation and listener steps of a task chain, a callable
 * completion, a listener-key dispatch, batching of event and performance records, two plain
 * runnables, a report flush that stamps its upload time, a report dispatch, a file-locked
 * tiny-data save, and a network-status handler for push sync. If owner or payload does not match
 * the type, the cast raises ClassCastException.
 */
package app.task;

import tasks.FailureListenerHolder;
import tasks.SuccessListenerHolder;
import tasks.Task;
import tasks.TaskClient;
import tasks.TaskCompletionHandler;
import tasks.TaskException;
import tasks.TaskExecutors;
import tasks.TaskResult;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.zaj;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

import taskchain.TaskSource;

import listeners.Listener;
import listeners.ListenerKey;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import app.push.PushChannel;
import app.push.PushConfig;
import app.push.PushController;
import app.push.PushStateStore;

import app.proto.ConfigSnapshot;
import app.proto.DeviceInfoCache;
import app.proto.EventUploadTask;
import app.proto.JobScheduler;
import app.proto.NetworkUtils;
import app.proto.ReportDispatcher;
import app.proto.ReportStore;
import app.proto.RunnableTaskB;

import app.util.FileCryptoUtils;

import logging.Logger2;

import records.EventRecord;
import stats.PerfRecord;

import reporting.ReportManager;
import reporting.ReportTaskEvent;
import reporting.ReportTaskPerf;

import reporting.EventReporter;
import reporters.PerfReporter;
import reporters.ReportSink;

import service.NetworkStatusNotifier;
import service.TinyDataHelper;

import support.ArgumentMarker;

public class BackgroundTask implements Runnable {
    /**
     * The object the job acts on or through; its expected class depends on type, and cases 10, 11
     * and 13 ignore it.
     */
    public Object owner;
    /**
     * The input of the job, cast per type: for example a Task in cases 1 to 5, a Context in case
     * 14 and the default branch, or null with the no-argument constructor.
     */
    public Object payload;

    /**
     * Only records the three values; nothing runs until run is called, so the object can be handed
     * to an executor or scheduler first.
     */
    public BackgroundTask(Object owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    // Same as the three-argument form, with payload and owner given in the other order.
    public BackgroundTask(Object payload, Object owner, int type, ArgumentMarker marker) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Fixes type 12 and leaves owner and payload null. Run then skips the flush, logs, and returns
     * without writing a timestamp, because null is neither an EventReporter nor a PerfReporter.
     */
    public BackgroundTask() {
        this.type = 12;
    }

    /**
     * Selects the branch in run; it is final and set by every constructor, and any value outside 0
     * to 14 reaches the default network-status branch.
     */
    public final int type;

    @Override
    public void run() {
        switch (type) {
            case 0:
                // Type 0 handles a sign-in response: the payload holds an outer ConnectionResult
                // and a ResolveAccountResponse, and the store's callbacks hear the outcome.
                CookBookStore cookBookStore = (CookBookStore) owner;
                zaj response = (zaj) payload;
                Objects.requireNonNull(cookBookStore);
                ConnectionResult connectionResult = response.b;
                // When c() holds on the outer result, the nested result is checked as well;
                // otherwise the outer result itself is passed to onConnectionFailed.
                if (connectionResult.c()) {
                    ResolveAccountResponse resolveAccountResponse = response.c;
                    ConnectionResult connectionResult2 = resolveAccountResponse.c;
                    // If c() is false on the nested result, that result is logged through Log.wtf
                    // with a new Exception for a stack trace and reported as the failure. The
                    // client is then disconnected before the early return.
                    if (!connectionResult2.c()) {
                        String valueOf = String.valueOf(connectionResult2);
                        // The extra 48 characters are exactly the length of the fixed message
                        // prefix, so with valueOf appended the builder never has to grow.
                        Log.wtf("SignInCoordinator", new StringBuilder(valueOf.length() + 48).append("Sign-in succeeded with resolve account failure: ").append(valueOf).toString(), new Exception());
                        cookBookStore.callbacks.onConnectionFailed(connectionResult2);
                        cookBookStore.client.disconnect();
                        return;
                    }
                    // Passes the accessor from the resolve response together with the store's
                    // scopes.
                    cookBookStore.callbacks.onAccountResolved(resolveAccountResponse.c(), cookBookStore.scopes);
                } else {
                    cookBookStore.callbacks.onConnectionFailed(connectionResult);
                }
                // Reached after both onAccountResolved and an outer failure, so together with the
                // early return the client is disconnected on every path of type 0 that returns
                // normally.
                cookBookStore.client.disconnect();
                return;

            // Type 1 is a result continuation: owner is the handler holding the continuation and
            // the output result, payload is the finished source task.
            case 1: {
                Object result;
                // A canceled source task cancels the output without calling the continuation.
                if (((Task) payload).isCanceled()) {
                    ((TaskCompletionHandler) owner).result.setCanceled();
                } else {
                    try {
                        result = ((TaskClient) ((TaskCompletionHandler) owner).continuation).apply((Task) payload);
                    } catch (TaskException e) {
                        // A TaskException whose cause is an Exception is unwrapped so the result
                        // carries the original cause; any other cause, including null, leaves the
                        // wrapper in place.
                        if (e.getCause() instanceof Exception) {
                            ((TaskCompletionHandler) owner).result.setException((Exception) e.getCause());
                        } else {
                            ((TaskCompletionHandler) owner).result.setException(e);
                        }
                        return;
                    } catch (Exception e2) {
                        ((TaskCompletionHandler) owner).result.setException(e2);
                        // Both catch paths return, so setResult below runs only when apply
                        // completed, and the result is completed once.
                        return;
                    }
                    ((TaskCompletionHandler) owner).result.setResult(result);
                }
                break;
            }
            // Type 2 chains a continuation that returns a Task; apply is called whatever state the
            // source task is in, and the handler then follows the returned task.
            case 2: {
                Task task;
                try {
                    task = (Task) ((TaskClient) ((TaskCompletionHandler) owner).continuation).apply((Task) payload);
                } catch (TaskException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskCompletionHandler) owner).result.setException((Exception) e.getCause());
                    } else {
                        ((TaskCompletionHandler) owner).result.setException(e);
                    }
                    return;
                } catch (Exception e2) {
                    ((TaskCompletionHandler) owner).result.setException(e2);
                    return;
                }

                // A null task is reported through the handler's onFailure with a
                // NullPointerException, not by setting the result directly.
                if (task == null) {
                    ((TaskCompletionHandler) owner).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The handler registers as success, failure and cancel listener on the default
                    // executor, so whichever of these outcomes the returned task reaches is passed
                    // to it.
                    task.addOnSuccessListener(TaskExecutors.DEFAULT, (TaskCompletionHandler) owner);
                    task.addOnFailureListener(TaskExecutors.DEFAULT, (TaskCompletionHandler) owner);
                    task.addOnCanceledListener(TaskExecutors.DEFAULT, (TaskCompletionHandler) owner);
                }

                break;
            }
            case 3: {
                // Types 3 and 4 deliver a finished task to a holder's listener. The null check
                // runs under the holder's lock, so a listener removed under that lock before this
                // point is not called.
                FailureListenerHolder failureListenerHolder = (FailureListenerHolder) owner;
                synchronized (failureListenerHolder.lock) {
                    if (failureListenerHolder.listener != null) {
                        failureListenerHolder.listener.onFailure(((Task) payload).getException());
                    }
                }
                break;
            }
            case 4: {
                SuccessListenerHolder successListenerHolder = (SuccessListenerHolder) owner;
                synchronized (successListenerHolder.lock) {
                    if (successListenerHolder.listener != null) {
                        successListenerHolder.listener.onSuccess(((Task) payload).getResult());
                    }
                }
                break;
            }
            // Type 5 is a success continuation: createTask receives the source task's result, and
            // every outcome goes to the handler's onFailure or result.
            case 5: {
                Task task;
                try {
                    // getResult is called inside the try, so an exception it throws is routed to
                    // the catch blocks below like one from createTask.
                    task = ((TaskSource) ((TaskCompletionHandler) owner).continuation).createTask(((Task) payload).getResult());
                } catch (TaskException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskCompletionHandler) owner).onFailure((Exception) e.getCause());
                    } else {
                        ((TaskCompletionHandler) owner).onFailure(e);
                    }
                    return;
                } catch (CancellationException e) {
                    // A cancellation thrown by getResult or createTask marks the result canceled;
                    // both arms of the switch on kind do the same thing, so kind does not change
                    // the outcome.
                    TaskCompletionHandler taskCompletionHandler = (TaskCompletionHandler) owner;
                    switch (taskCompletionHandler.kind) {
                        case 1:
                            taskCompletionHandler.result.setCanceled();
                            break;
                        default:
                            taskCompletionHandler.result.setCanceled();
                            break;
                    }
                    return;
                } catch (Exception e) {
                    ((TaskCompletionHandler) owner).onFailure(e);
                    return;
                }
                // As in type 2, a null task fails with a NullPointerException, and the return
                // skips listener registration.
                if (task == null) {
                    ((TaskCompletionHandler) owner).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                task.addOnSuccessListener(TaskExecutors.DEFAULT, (TaskCompletionHandler) owner);
                task.addOnFailureListener(TaskExecutors.DEFAULT, (TaskCompletionHandler) owner);
                task.addOnCanceledListener(TaskExecutors.DEFAULT, (TaskCompletionHandler) owner);
                break;
            }
            // Type 6 runs the callable on this thread and completes the payload result with its
            // value or with any Exception it throws; Errors are not caught.
            case 6:
                try {
                    ((TaskResult) payload).setResult(((Callable) owner).call());
                } catch (Exception e) {
                    ((TaskResult) payload).setException(e);
                }
                break;
            case 7:
                // Type 7 hands the listener in owner to the key of the map entry in payload; the
                // entry's value is not read.
                Map.Entry job = (Map.Entry) payload;
                Listener t = (Listener) owner;
                ((ListenerKey) job.getKey()).accept(t);
                break;
            case 8:
                // Type 8 batches an event record; with no event reporter the record is dropped and
                // nothing is scheduled.
                ReportManager eventReportManager = (ReportManager) owner;
                EventRecord r = (EventRecord) payload;
                EventReporter d = eventReportManager.eventReporter;
                if (d != null) {
                    d.addEvent(r);
                    // Once eventCount reports 10 or more, the batch uploads now and job 100888 is
                    // canceled; otherwise a ReportTaskEvent is scheduled after uploadInterval. For
                    // example a count of 9 after adding schedules a delayed upload, while a count
                    // of 10 uploads at once.
                    if (eventReportManager.eventCount() >= 10) {
                        eventReportManager.uploadEvents();
                        JobScheduler.getInstance(eventReportManager.context).cancel("100888");
                        return;
                    } else {
                        ReportTaskEvent reportTaskEvent = new ReportTaskEvent(eventReportManager);
                        int interval = ReportManager.uploadInterval;
                        JobScheduler.getInstance(eventReportManager.context).scheduleDelayed(reportTaskEvent, interval);
                        return;
                    }
                }
                break;
            case 9:
                // Type 9 repeats the type 8 flow for performance records, using perfCount,
                // uploadPerf, job 100889 and a ReportTaskPerf.
                ReportManager performanceReportManager = (ReportManager) owner;
                PerfRecord r1 = (PerfRecord) payload;
                PerfReporter p = performanceReportManager.perfReporter;
                if (p != null) {
                    p.addPerf(r1);
                    if (performanceReportManager.perfCount() >= 10) {
                        performanceReportManager.uploadPerf();
                        JobScheduler.getInstance(performanceReportManager.context).cancel("100889");
                        return;
                    } else {
                        ReportTaskPerf reportTaskPerf = new ReportTaskPerf(performanceReportManager);
                        int interval = ReportManager.uploadInterval;
                        JobScheduler.getInstance(performanceReportManager.context).scheduleDelayed(reportTaskPerf, interval);
                        return;
                    }
                }
                break;
            // Types 10 and 11 call the payload's own run method on the current thread; owner is
            // not used.
            case 10:
                ((EventUploadTask) payload).run();
                break;
            case 11:
                ((RunnableTaskB) payload).run();
                break;
            // Type 12 flushes a sink, then stores the current wall-clock time as the last upload
            // time for that kind of sink in sp_client_report_status; owner must be a Context.
            case 12: {
                try {
                    ReportSink reportSink = (ReportSink) payload;
                    if (reportSink != null) {
                        reportSink.flush();
                    }
                    Logger2.logInfo("begin read and send perf / event");
                    ReportStore clientReportStatus;
                    ReportSink reportSink2 = (ReportSink) payload;
                    // EventReporter is tested first, so a sink of both classes stamps only the
                    // event key; a sink of neither class is flushed but stamps nothing.
                    if (reportSink2 instanceof EventReporter) {
                        clientReportStatus = ReportStore.getInstance((Context) owner);
                        clientReportStatus.putLong("sp_client_report_status", "event_last_upload_time", System.currentTimeMillis());
                        return;
                    } else if (reportSink2 instanceof PerfReporter) {
                        clientReportStatus = ReportStore.getInstance((Context) owner);
                        clientReportStatus.putLong("sp_client_report_status", "perf_last_upload_time", System.currentTimeMillis());
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e4) {
                    // Exceptions, including a failed cast or flush, are logged and not rethrown;
                    // if flush or a cast throws, no timestamp is written.
                    Logger2.logError(e4);
                }
            }
            break;
            case 13:
                // Type 13 passes the payload string to the dispatcher with the flag set to true;
                // owner is not used.
                ReportDispatcher.getInstance().process((String) payload, true);
                break;
            case 14: {
                // A file lock keeps other processes out while the tiny data is handled.
                synchronized (TinyDataHelper.LOCK) {
                    // Both variables start null so the finally block can tell how far setup got
                    // before a failure.
                    FileLock fileLock = null;
                    RandomAccessFile randomAccessFile = null;
                    try {
                        // The lock file sits in the app's files directory and is created first if
                        // absent, then opened read-write, because lock() needs a writable channel.
                        File lockFile = new File(((Context) payload).getFilesDir(), "tiny_data.lock");
                        FileCryptoUtils.createFileIfAbsent(lockFile);
                        randomAccessFile = new RandomAccessFile(lockFile, "rw");
                        // lock() blocks until the exclusive lock is granted, so saveData runs only
                        // while the lock is held.
                        fileLock = randomAccessFile.getChannel().lock();
                        TinyDataHelper.saveData(
                                (Context) payload,
                                (ConfigSnapshot) owner);
                    } catch (Exception e6) {
                        Logger2.logError(e6);
                    } finally {
                        // The lock is released before the file is closed; closing first would
                        // invalidate the lock, and isValid would then skip the release.
                        if (fileLock != null && fileLock.isValid()) {
                            try {
                                fileLock.release();
                            } catch (IOException ioException2) {
                                Logger2.logError(ioException2);
                            }
                        }
                        // Close failures are swallowed so they cannot replace the outcome; save
                        // failures were already logged above.
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (Exception closeException) {
                            }
                        }
                    }
                }
                break;
            }
            // The default branch, for any type outside 0 to 14, handles a network change: owner is
            // the receiver and payload is the Context.
            default:
                NetworkStatusReceiver networkStatusReceiver = (NetworkStatusReceiver) owner;
                final Context context = (Context) payload;
                BlockingQueue<Runnable> blockingQueue = NetworkStatusReceiver.b;
                Objects.requireNonNull(networkStatusReceiver);

                PushController controller = PushController.getInstance(context);
                // The push service component hears of the change only when the controller is not
                // stopped and the config has a service that is not blocked; delivery failures are
                // logged, not thrown.
                if (!controller.isStopped() && PushConfig.getInstance(context).hasService() && !PushConfig.getInstance(context).isServiceBlocked()) {
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(context, "com.xiaomi.push.service.XMPushService"));
                        intent.setAction("com.xiaomi.push.network_status_changed");
                        // The notifier is created on first use and then reused through its static
                        // field.
                        if (NetworkStatusNotifier.instance == null) {
                            NetworkStatusNotifier.instance = new NetworkStatusNotifier(context);
                        }
                        NetworkStatusNotifier.instance.deliver(intent);
                    } catch (Exception e7) {
                        Logger2.logError(e7);
                    }
                }

                // Device info is reread on each network change and stored in the static cache,
                // whether or not a connection is up.
                DeviceInfoCache.cached = DeviceInfoCache.read(context);

                // When connected and shouldResend holds, a pending intent is sent once and then
                // cleared so a later change does not resend it; with none pending nothing happens.
                if (NetworkUtils.isConnected(context) && PushController.getInstance(context).shouldResend()) {
                    PushController pushController = PushController.getInstance(context);
                    Intent preferredPendingIntent = pushController.pendingIntent;
                    if (preferredPendingIntent != null) {
                        pushController.sendIntent(preferredPendingIntent);
                        pushController.pendingIntent = null;
                    }
                }

                // While connected, each state slot from 1 to 6 that reads syncing is retried on
                // its own, so several can retry in one run. Slots 1 and 2 call resync with true
                // and false, and slots 3 to 6 call syncChannel with their slot number and channel.
                if (NetworkUtils.isConnected(context)) {
                    if ("syncing".equals(PushStateStore.getInstance(context).getState(1))) {
                        Context sdkContext = com.xiaomi.mipush.sdk.b_2.a;
                        PushController.getInstance(context).resync(true, null);
                    }
                    if ("syncing".equals(PushStateStore.getInstance(context).getState(2))) {
                        Context sdkContext = com.xiaomi.mipush.sdk.b_2.a;
                        PushController.getInstance(context).resync(false, null);
                    }
                    if ("syncing".equals(PushStateStore.getInstance(context).getState(3))) {
                        Context sdkContext = com.xiaomi.mipush.sdk.b_2.a;
                        PushController.getInstance(context).syncChannel(null, 3, PushChannel.ASSEMBLE_PUSH_HUAWEI);
                    }
                    if ("syncing".equals(PushStateStore.getInstance(context).getState(4))) {
                        Context sdkContext = com.xiaomi.mipush.sdk.b_2.a;
                        PushController.getInstance(context).syncChannel(null, 4, PushChannel.ASSEMBLE_PUSH_FCM);
                    }
                    if ("syncing".equals(PushStateStore.getInstance(context).getState(5))) {
                        Context sdkContext = com.xiaomi.mipush.sdk.b_2.a;
                        PushController.getInstance(context).syncChannel(null, 5, PushChannel.ASSEMBLE_PUSH_COS);
                    }
                    if ("syncing".equals(PushStateStore.getInstance(context).getState(6))) {
                        Context sdkContext = com.xiaomi.mipush.sdk.b_2.a;
                        PushController.getInstance(context).syncChannel(null, 6, PushChannel.ASSEMBLE_PUSH_FTOS);
                    }

                    SystemClock.elapsedRealtime();
                    SystemClock.elapsedRealtime();
                }
                break;
        }
    }
}
