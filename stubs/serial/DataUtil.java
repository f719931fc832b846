// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package serial;

import android.util.Log;

import app.proto.ThriftObject;

/** Thrift (de)serialization of push objects; no wire format is bundled, so nothing is written or read. */
public class DataUtil {
    public static byte[] toBytes(ThriftObject object) {
        return object == null ? null : new byte[0];
    }

    public static void fromBytes(ThriftObject object, byte[] bytes) {
    }

    public static void log(String msg) {
        Log.d("XMPush", msg);
    }
}
