/*
 * Stand-in for the Xiaomi push SDK's logger (imported as logging.Logger2, log.Logger2 and
 * push.log.Logger2 by the vendor pieces; one class): the members they call, writing to the Android
 * log under the tag "XMPush". Throwables are logged with their stack trace.
 */
package logging;

import android.util.Log;

public class Logger2 {
    public static final String TAG = "XMPush";

    /** Where log lines are also handed; set by FileCryptoUtils.init. */
    public static logoutput.LogDispatcher handler;

    public static void logVerbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logMessage(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void logWarn(String msg) {
        Log.w(TAG, msg);
    }

    /** A message (String) or a Throwable with its stack trace. */
    public static void log(Object what) {
        if (what instanceof Throwable) {
            Log.w(TAG, "", (Throwable) what);
        } else {
            Log.i(TAG, String.valueOf(what));
        }
    }

    public static void error(Object what) {
        if (what instanceof Throwable) {
            Log.e(TAG, "", (Throwable) what);
        } else {
            Log.e(TAG, String.valueOf(what));
        }
    }

    public static void logError(Object what) {
        error(what);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logThrowable(Throwable t) {
        Log.e(TAG, "", t);
    }
}
