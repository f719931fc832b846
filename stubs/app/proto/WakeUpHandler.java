// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;
import android.content.Intent;

/** One wake-up channel: the receiving end (onReceive) and the sending end (dispatch). */
public interface WakeUpHandler {
    void onReceive(Context context, Intent intent, String uri);

    void dispatch(Context context, WakeUpRequest request);
}
