// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package service;

import android.content.Context;

import app.proto.ConfigSnapshot;

public class TinyDataHelper {
    public static final Object LOCK = new Object();

    /** Nothing is kept here. */
    public static void saveData(Context context, ConfigSnapshot snapshot) {
    }
}
