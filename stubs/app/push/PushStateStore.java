// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.push;

import android.content.Context;

public class PushStateStore {
    private static PushStateStore instance;

    public static synchronized PushStateStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushStateStore();
        }
        return instance;
    }

    /** The sync state of a slot; null when none is known. */
    public String getState(int slot) {
        return null;
    }
}
