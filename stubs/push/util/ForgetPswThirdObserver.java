// Stand-in for a vivo push SDK internal (not served): only the members the vendor pieces call.
package push.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import command.AppCommand;

/** The push client manager: the app context, the registration id and the pending register tasks. */
public class ForgetPswThirdObserver {
    private static final ForgetPswThirdObserver instance = new ForgetPswThirdObserver();
    /** Least time between two register requests, in ms. */
    public static final long MIN_INTERVAL = 2000;

    public Context context;
    public String regId;
    public long lastRequestTime;
    /** Whether commands go to a remote push service (none is bundled here). */
    public boolean remoteMode;
    private int nextRequestId;
    private final Map<String, PendingTask> tasks = new HashMap<>();

    public static ForgetPswThirdObserver getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public String getRegId() {
        return regId;
    }

    /** Whether MIN_INTERVAL has passed since lastRequestTime (elapsed realtime; 0 = never). */
    public static boolean isIntervalPassed(long lastRequestTime) {
        return lastRequestTime == 0 || SystemClock.elapsedRealtime() - lastRequestTime >= MIN_INTERVAL;
    }

    /** No vivo push service is installed here. */
    public boolean isPushSupported() {
        return false;
    }

    /** Keeps the task and returns its request id. */
    public synchronized String registerTask(PendingTask task) {
        String requestId = String.valueOf(++nextRequestId);
        tasks.put(requestId, task);
        return requestId;
    }

    /** There is no push service to send to: the command is only logged. */
    public void sendCommand(AppCommand command) {
        Log.i("PushClientManager", "command " + command.commandType + " for " + command.packageName);
    }

    /** A command waiting for its result, with the listener to tell. */
    public static class PendingTask {
        public final AppCommand command;
        public final PushStateListener listener;
        public Runnable task;
        public TaskCallback callback;

        public PendingTask(AppCommand command, PushStateListener listener) {
            this.command = command;
            this.listener = listener;
        }
    }

    /** Hands a task's result state to its listener. */
    public static class TaskCallback {
        public final ForgetPswThirdObserver manager;
        public final PendingTask task;

        public TaskCallback(ForgetPswThirdObserver manager, PendingTask task) {
            this.manager = manager;
            this.task = task;
        }
    }
}
