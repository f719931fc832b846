// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

import java.io.File;
import java.util.Date;

/** Collects logs of a time span into a file in dir; no log store is kept here, so there is nothing to collect. */
public class LogCollector {
    /** The largest file to write, in bytes; 0 for no limit. */
    public int maxSize;

    /** The file written, or null when nothing was collected. */
    public File collect(Context context, Date start, Date end, File dir) {
        return null;
    }
}
