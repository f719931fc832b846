// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package timeutil;

public class TimeUtils {
    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
