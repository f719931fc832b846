// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package push.core;

import android.content.Context;

/** Holds the space id loaded from the settings. */
public class SpaceStore {
    static SpaceStore instance;
    public int spaceId = -1;

    public static synchronized SpaceStore getInstance(Context context) {
        if (instance == null) {
            instance = new SpaceStore();
        }
        return instance;
    }
}
