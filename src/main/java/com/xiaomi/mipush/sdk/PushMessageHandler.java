/*
 * Receives push intents, runs them as jobs on one shared single-thread executor, and routes push
 * results to registered listeners. enqueueJob submits the intent through executeJob, then starts
 * this service, whose onStart submits its own start intent the same way. dispatchMessage instead
 * builds a receiver object reflectively and hands it to MessageHandleService. The static listener
 * lists are shared by all callers, and every read or change of them here locks on the list object
 * itself.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import proto.ReflectUtils;
import app.proto.CodeMaps;
import push.JobRunnable;

public class PushMessageHandler extends BaseService {
    /**
     * Plain ArrayLists are not thread-safe, so any code that adds to or walks these lists must
     * synchronize on the same list, as every method here does.
     */
    public static List<ForgetPswSecondObserver.Callback> commandListeners = new ArrayList<>();
    public static List<ForgetPswSecondObserver.Entry> clientListeners = new ArrayList<>();
    /**
     * With core and maximum size both 1, jobs run one at a time in submission order, and the
     * 15-second keep-alive has no effect. The unbounded queue means execute does not reject jobs
     * while the pool is running.
     */
    public static ThreadPoolExecutor jobExecutor = new ThreadPoolExecutor(1, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    /**
     * Marker type for push payloads; handleMessage picks its branch from the concrete class, and
     * Serializable lets tasks travel inside intents or bundles.
     */
    public interface PushTask extends Serializable {
    }

    public static void enqueueJob(Context context, Intent intent) {
        StringBuilder stringBuilder = new StringBuilder("addjob PushMessageHandler ");
        stringBuilder.append(intent);
        Logger2.info(stringBuilder.toString());
        // The caller's intent, with its action and extras, is submitted here directly. The service
        // start below uses a separate intent that names only the component.
        executeJob(context, intent);
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName(context, PushMessageHandler.class));
        try {
            // startService can throw, for example when background service starts are restricted.
            // The error is only logged, and the job already submitted above still runs.
            context.startService(intent2);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    public static void dispatchMessage(Context context, Intent intent, ResolveInfo resolveInfo, boolean immediate) {
        try {
            // Loads the class named by the resolved component and instantiates it. A class that is
            // not a PushMessageReceiver fails the cast, and any Throwable is caught below, so a
            // bad receiver drops this message after logging it.
            PushMessageReceiver pushMessageReceiver = (PushMessageReceiver) ReflectUtils.forName(context, resolveInfo.activityInfo.name).newInstance();
            MessageHandleService.ReceiverJob job = new MessageHandleService.ReceiverJob(intent, pushMessageReceiver);
            if (immediate) {
                MessageHandleService.addImmediateJob(context.getApplicationContext(), job);
            } else {
                MessageHandleService.addJob(context.getApplicationContext(), job);
            }
            new Intent(context.getApplicationContext(), MessageHandleService.class);
            ConcurrentLinkedQueue<MessageHandleService.ReceiverJob> jobQueue = MessageHandleService.jobQueue;
            // Runs after the job has been queued. It receives the original context, not the
            // application context used for queuing.
            MessageHandleService.processJobs(context);
        } catch (Throwable th) {
            Logger2.logError(th);
        }
    }

    /**
     * Only two task types are acted on. For the results type, the command string selects the
     * branch, and an unrecognized command or any other task type does nothing.
     */
    public static void handleMessage(Context context, PushTask task) {
        if (task instanceof ForgetPswThirdObserver) {
            ForgetPswThirdObserver message = (ForgetPswThirdObserver) task;
            synchronized (clientListeners) {
                for (ForgetPswSecondObserver.Entry entry : clientListeners) {
                    String category = message.category;
                    // A null entry in the list throws NullPointerException here, which escapes
                    // handleMessage.
                    Objects.requireNonNull(entry);
                    isEmptyOrNull(category, null);
                }
            }
        } else if (task instanceof ForgetPswSecondListener) {
            ForgetPswSecondListener result = (ForgetPswSecondListener) task;
            String command = result.command;
            if ("register".equals(command)) {
                List<String> arguments = result.arguments;
                if (arguments != null && !arguments.isEmpty()) {
                    // The first argument is read only when the list exists and is non-empty, so a
                    // missing or empty list never throws IndexOutOfBounds.
                    String registrationId = arguments.get(0);
                }
                synchronized (clientListeners) {
                    for (ForgetPswSecondObserver.Entry entry : clientListeners) {
                        Objects.requireNonNull(entry);
                    }
                }
            } else if ("set-alias".equals(command) || "unset-alias".equals(command) || "accept-time".equals(command)) {
                // Three commands share one handler, and the command string is passed along so the
                // handler can tell them apart.
                handleAliasCommand(result.category, command, result.resultCode, result.reason, result.arguments);
            } else if ("subscribe-topic".equals(command)) {
                List<String> arguments = result.arguments;
                // The topic is null when arguments are null or empty. For example, ["news"] yields
                // "news" and [] yields null.
                String topic = arguments != null && !arguments.isEmpty() ? arguments.get(0) : null;
                subscribeTopic(result.category, result.resultCode, result.reason, topic);
            } else if ("unsubscibe-topic".equals(command)) {
                List<String> arguments = result.arguments;
                if (arguments != null && !arguments.isEmpty()) {
                    String topic = arguments.get(0);
                }
                String category = result.category;
                synchronized (clientListeners) {
                    for (ForgetPswSecondObserver.Entry entry : clientListeners) {
                        Objects.requireNonNull(entry);
                        isEmptyOrNull(category, null);
                    }
                }
            }
        }
    }

    public void onStart(Intent intent, int i) {
        super.onStart(intent, i);
        // Each start delivers its intent, including the component-only intent from enqueueJob, to
        // the same executor as executeJob.
        executeJob(getApplicationContext(), intent);
    }

    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public boolean hasPendingJobs() {
        ThreadPoolExecutor executor = jobExecutor;
        // Counts jobs waiting in the queue only. A job already taken by the worker thread is no
        // longer in the queue, so a single running job with nothing behind it gives false.
        return executor != null && executor.getQueue() != null && jobExecutor.getQueue().size() > 0;
    }

    public static void executeJob(Context context, Intent intent) {
        // Null intents are skipped, and once the executor is shut down new intents are silently
        // dropped instead of being rejected with an exception.
        if (intent != null && !jobExecutor.isShutdown()) {
            jobExecutor.execute(new JobRunnable(context, intent, 0));
        }
    }

    public static void broadcastActivityFinish(Context context) {
        try {
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction("action_clicked_activity_finish");
            // The broadcast is confined to this app's package, and only receivers holding the
            // package-prefixed MIPUSH_RECEIVE permission get it.
            context.sendBroadcast(intent, context.getPackageName() + ".permission.MIPUSH_RECEIVE");
        } catch (Exception e) {
            CodeMaps.logException("callback sync error", e);
        }
    }

    public static void clearClientListeners() {
        // Clearing under the same lock the iterating methods hold keeps a clear from landing in
        // the middle of a loop, which would otherwise risk ConcurrentModificationException.
        synchronized (clientListeners) {
            clientListeners.clear();
        }
    }

    public static void notifyCommandListeners(ForgetPswSecondListener forgetPswSecondListener) {
        synchronized (commandListeners) {
            for (ForgetPswSecondObserver.Callback callback : commandListeners) {
            }
        }
    }

    public static void subscribeTopic(String str, long j, String str2, String str3) {
        synchronized (clientListeners) {
            for (ForgetPswSecondObserver.Entry entry : clientListeners) {
                Objects.requireNonNull(entry);
                isEmptyOrNull(str, null);
            }
        }
    }

    public static void handleAliasCommand(String str, String str2, long j, String str3, List list) {
        synchronized (clientListeners) {
            for (ForgetPswSecondObserver.Entry entry : clientListeners) {
                Objects.requireNonNull(entry);
                isEmptyOrNull(str, null);
            }
        }
    }

    // The second argument is not consulted; the check is made against null.
    public static boolean isEmptyOrNull(String value, String other) {
        // Returns true exactly when value is null or empty. Traced: "" gives isEmpty true and
        // isEmpty(null) true, so true; null gives true the same way; "a" fails the first test, and
        // equals("a", null) is false, so false.
        return TextUtils.isEmpty(value) && TextUtils.isEmpty(null) || TextUtils.equals(value, null);
    }
}
