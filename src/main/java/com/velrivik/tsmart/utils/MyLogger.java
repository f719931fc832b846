/*
 * Gives the app tagged log helpers built on the orhanobut Logger library. Static accessors lazily
 * create one shared instance per fixed tag, and each instance's level methods put a caller
 * description taken from the current stack trace in front of the message. Two static switches
 * control output: a method returns early only when both printing and collecting are off, and text
 * reaches Logger only while printing is on. The JSON helpers pretty-print object or array text and
 * pass it to d, e or printLog, so they follow the same switches and prefixing.
 */
package com.velrivik.tsmart.utils;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLogger {
    public static final String LOG_LEVEL_V = "V";
    public static final String LOG_LEVEL_D = "D";
    public static final String LOG_LEVEL_I = "I";
    public static final String LOG_LEVEL_W = "W";
    public static final String LOG_LEVEL_E = "E";
    private static final int logLevel = Log.VERBOSE;
    private static final String DEBUG = "HMDebug";
    private static final String KEEU_DEBUG = "KDebug";
    private static final String COMM = "comm";
    private static final String LLY = "fenghua";
    private static final String HANK = "otto";
    private static final String WU = "mingyu";
    private static final String WEI = "jun";
    private static final String ALLEN = "ruth";
    private static final String KEEU = "comm";
    /**
     * Number of spaces added per nesting level when JSON text is re-serialized for display.
     */
    private static final int JSON_INDENT = 4;
    private static final String SMAGRET = "@kestrel@ ";
    private static final String BIN = "@tao@ ";
    /**
     * Printing switch read by isPrintLog; it starts on, so output flows until setPrintLog(false)
     * is called.
     */
    private static boolean logFlag = true;
    /**
     * Collecting switch read by isCollectLog; it starts on and only affects the early-return
     * checks in the level methods.
     */
    private static boolean isCollectLog = true;
    private static MyLogger sKeeuLog = null;
    private static MyLogger debugLog = null;
    private static MyLogger kDebugLog = null;
    private static MyLogger sComm = null;
    private static MyLogger lixiaolongLog = null;
    private static MyLogger hankLog = null;
    private static MyLogger wuliquanLog = null;
    private static MyLogger weiLog = null;
    private static MyLogger allenLog = null;
    private static MyLogger smagretlog = null;
    private static MyLogger jlog = null;
    /**
     * Per-tag cache for getLogger, so repeated lookups of one tag return the same instance.
     */
    private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();
    /**
     * getFunctionName puts this tag at the start of every caller prefix.
     */
    private String mClassName; // Tag prepended to each message

    private MyLogger(String className) {
        mClassName = className;
    }

    /**
     * Returns the shared instance for its tag and creates it on the first call. Each static
     * accessor below follows the same pattern with its own field and tag constant.
     */
    public static MyLogger aLog() {
        if (allenLog == null) {
            allenLog = new MyLogger(ALLEN);
        }
        return allenLog;
    }

    public static MyLogger commLog() {
        if (sComm == null) {
            sComm = new MyLogger(COMM);
        }
        return sComm;
    }

    public static MyLogger debugLog() {
        if (debugLog == null) {
            debugLog = new MyLogger(DEBUG);
        }
        return debugLog;
    }

    private static MyLogger getLogger(String loggerTag) {
        MyLogger logger = sLoggerTable.get(loggerTag);
        if (logger == null) {
            logger = new MyLogger(loggerTag);
            sLoggerTable.put(loggerTag, logger);
        }
        return logger;
    }

    public static MyLogger hlog() {
        if (hankLog == null) {
            hankLog = new MyLogger(HANK);
        }
        return hankLog;
    }

    public static boolean isCollectLog() {
        return isCollectLog;
    }

    public static boolean isPrintLog() {
        return logFlag;
    }

    public static MyLogger jLog() {
        if (jlog == null) {
            jlog = new MyLogger(BIN);
        }
        return jlog;
    }

    public static MyLogger kDebugLog() {
        if (kDebugLog == null) {
            kDebugLog = new MyLogger(KEEU_DEBUG);
        }
        return kDebugLog;
    }

    public static MyLogger kLog() {
        if (sKeeuLog == null) {
            sKeeuLog = new MyLogger(KEEU);
        }
        return sKeeuLog;
    }

    public static MyLogger llog() {
        if (lixiaolongLog == null) {
            lixiaolongLog = new MyLogger(LLY);
        }
        return lixiaolongLog;
    }

    public static MyLogger sLog() {
        if (smagretlog == null) {
            smagretlog = new MyLogger(SMAGRET);
        }
        return smagretlog;
    }

    public static void setIsCollectLog(boolean isCollectLog) {
        MyLogger.isCollectLog = isCollectLog;
    }

    public static void setPrintLog(boolean logFlag) {
        MyLogger.logFlag = logFlag;
    }

    public static MyLogger wlog() {
        if (weiLog == null) {
            weiLog = new MyLogger(WEI);
        }
        return weiLog;
    }

    public static MyLogger wulog() {
        if (wuliquanLog == null) {
            wuliquanLog = new MyLogger(WU);
        }
        return wuliquanLog;
    }

    public void d() {
        // When both switches are off, this returns before the stack walk in getFunctionName.
        if (!isPrintLog()&&!isCollectLog()) {
            return;
        }
        String methodNameFull = getFunctionName();
        if (isPrintLog()) {
            if (methodNameFull!= null) {
                // When no caller frame is found the message is printed with no prefix.
                Logger.d(methodNameFull+ " - "+ "");
            } else
                Logger.d("");
        }
    }

    public void d(Object object) {
        if (!isPrintLog()&&!isCollectLog()) {
            return;
        }
        String methodNameFull = getFunctionName();
        if (isPrintLog()) {
            if (methodNameFull!= null) {
                Logger.d(methodNameFull+ " - "+ object);
            } else
                Logger.d(object.toString());
        }
    }

    /**
     * Hands the exception to Logger with the fixed text "error" and adds no caller prefix.
     */
    public void e(Exception e) {
        if (!isPrintLog()&&!isCollectLog()) {
            return;
        }
        if (isPrintLog()) {
            Logger.e(e, "error");
        }
    }

    public void e(Object object) {
        if (!isPrintLog()&&!isCollectLog()) {
            return;
        }
        String methodNameFull = getFunctionName();
        if (isPrintLog()) {
            if (methodNameFull!= null) {
                Logger.e(methodNameFull+ " - "+ object);
            } else
                Logger.e(object.toString());
        }
    }

    /**
     * Builds the text "{Thread:name}[" plus the tag plus the caller prefix plus ":] " plus the
     * message. Because the caller prefix already starts with mClassName, the tag appears twice,
     * e.g. "{Thread:main}[commcomm[ main: A.java:10 run() ]:] msg".
     */
    public void e(String message, Throwable throwable) {
        if (!isPrintLog() && !isCollectLog()) {
            return;
        }
        String methodNameFull = getFunctionName();
        if (isPrintLog()) {
            StringBuilder builder = new StringBuilder();
            builder.append("{Thread:").append(Thread.currentThread().getName()).append("}");
            builder.append("[").append(mClassName).append(methodNameFull).append(":] ").append(message).append(
                    "\n");
            // The text is passed as the argument to "%s" rather than as the format string, so
            // percent signs inside the message are not read as format specifiers.
            Logger.e(throwable, "%s", builder.toString());
        }
    }

    public void i(Object object) {
        if (!isPrintLog()&&!isCollectLog()) {
            return;
        }
        String methodNameFull = getFunctionName();
        if (isPrintLog()) {
            if (methodNameFull!= null) {
                Logger.i(methodNameFull+ " - "+ object);
            } else
                Logger.i(object.toString());
        }
    }

    /**
     * Pretty-prints JSON text at debug level. For example, {"a":1} becomes a four-space-indented
     * object sent to d. Text that starts with neither "{" nor "[", including text with leading
     * whitespace, prints nothing.
     */
    public void json(String json) {
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                d(message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                d(message);
            }
        } catch (JSONException e) {
            // The cause's message is preferred over the exception's own message, and the raw input
            // is appended so the bad text shows up in the error log.
            e((e.getCause() != null ? e.getCause() : e).getMessage() + "\n" + json);
        } catch (Exception e) {
            e((e.getCause() != null ? e.getCause() : e).getMessage() + "\n" + json);
        }
    }

    /**
     * Same as json(String), except the tag and two spaces go in front of the pretty-printed text.
     */
    public void json(String tag, String json) {
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                d(tag + "  " + message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                d(tag + "  " + message);
            }
        } catch (JSONException e) {
            e((e.getCause() != null ? e.getCause() : e).getMessage() + "\n" + tag + "  " + json);
        } catch (Exception e) {
            e((e.getCause() != null ? e.getCause() : e).getMessage() + "\n" + json);
        }
    }

    public void v(Object object) {
        if (!isPrintLog()&&!isCollectLog()) {
            return;
        }
        String methodNameFull = getFunctionName();
        if (isPrintLog()) {
            if (methodNameFull!= null) {
                Logger.v(methodNameFull+ " - "+ object);
            } else
                Logger.v(object.toString());
        }
    }

    public void w(Object object) {
        if (!isPrintLog()&&!isCollectLog()) {
            return;
        }
        String methodNameFull = getFunctionName();
        if (isPrintLog()) {
            if (methodNameFull!= null) {
                Logger.w(methodNameFull+ " - "+ object);
            } else
                Logger.w(object.toString());
        }
    }

    /**
     * Walks the current thread's stack from the top and skips native frames, frames of Thread
     * (getStackTrace itself) and frames of this class. The first frame left is the code outside
     * MyLogger that called the logger, even when the call went through json or printLog. Example
     * result: "comm[ main: Foo.java:42 bar() ]". Returns null if no frame qualifies.
     */
    private String getFunctionName() {
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        if (st == null) {
            return null;
        }
        for (StackTraceElement element : st) {
            if (!element.isNativeMethod() && !element.getClassName().equals(Thread.class.getName())
                    && !element.getClassName().equals(this.getClass().getName())) {
                StringBuilder builder = new StringBuilder();
                builder.append(mClassName).append("[ ").append(Thread.currentThread().getName()).append(
                        ": ").append(element.getFileName()).append(":").append(element.getLineNumber());
                builder.append(" ").append(element.getMethodName()).append("() ]");
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * Maps an android.util.Log priority to a level method. Priorities other than DEBUG, INFO, WARN
     * and ERROR, such as VERBOSE, print nothing.
     */
    private void printLog(int type, String msg) {
        switch(type) {
            case Log.DEBUG://d
                d(msg);
                break;
            case Log.INFO://i
                i(msg);
                break;
            case  Log.WARN:// w
                w(msg);
                break;
            case Log.ERROR://e
                e(msg);
                break;
        }
    }

    /**
     * Works like json(String) but sends the formatted text to printLog at the given priority.
     * Empty input and parse errors are still reported through d and e.
     */
    public void json(String json, int logLevel) {
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                printLog(logLevel, message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                printLog(logLevel, message);
            }
        } catch (JSONException e) {
            e((e.getCause() != null ? e.getCause() : e).getMessage() + "\n" + json);
        } catch (Exception e) {
            e((e.getCause() != null ? e.getCause() : e).getMessage() + "\n" + json);
        }
    }

    /**
     * Turns an android.util.Log priority into its one-letter label. Values not matched by a case,
     * such as Log.ASSERT, keep the default "D".
     */
    public static String getLogLevelStr(int logLevel) {
        String priority = "D";
        switch (logLevel) {
            case Log.VERBOSE:
                priority = LOG_LEVEL_V;
                break;
            case Log.INFO:
                priority = LOG_LEVEL_I;
                break;
            case Log.WARN:
                priority = LOG_LEVEL_W;
                break;
            case Log.ERROR:
                priority = LOG_LEVEL_E;
                break;
            case Log.DEBUG:
                priority = LOG_LEVEL_D;
                break;
        }
        return priority;
    }
}
