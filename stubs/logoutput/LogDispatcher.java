// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package logoutput;

import logging.LogListener;

/** Hands log lines to the listener and the storage writer it was given; either may be null. */
public class LogDispatcher {
    public final LogListener listener;
    public final StorageLogWriter writer;

    public LogDispatcher(LogListener listener, StorageLogWriter writer) {
        this.listener = listener;
        this.writer = writer;
    }
}
