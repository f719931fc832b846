// Stand-in for a Firebase SDK internal (not served under these names): only the members the vendor pieces call.
package analytics;

import android.os.Bundle;

/** Receives analytics events. */
public interface EventLogger {
    void logEvent(String origin, String name, Bundle params);
}
