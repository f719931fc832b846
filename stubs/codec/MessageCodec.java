// Stand-in for a vendor push SDK internal (not served): only the members the vendor pieces call. It encodes nothing.
package codec;

import android.util.Log;

import app.proto.Persistable;

public class MessageCodec {
    private static final String TAG = "MessageCodec";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /** No wire format here: a neutral null. */
    public static byte[] toBytes(Persistable message) {
        return null;
    }

    /** No wire format here: the message is left as it is. */
    public static void fromBytes(Persistable message, byte[] bytes) {
    }
}
