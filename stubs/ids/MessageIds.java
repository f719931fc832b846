// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package ids;

import java.util.concurrent.atomic.AtomicLong;

/** Message ids unique within this process: a per-run prefix and a counter. */
public class MessageIds {
    private static final String PREFIX = Long.toString(System.currentTimeMillis(), 36) + "-";
    private static final AtomicLong counter = new AtomicLong();

    public static String nextId() {
        return PREFIX + counter.incrementAndGet();
    }
}
