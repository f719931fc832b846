// Stand-in for a Xiaomi market update SDK internal (not served): only the members the vendor pieces call.
package notice;

import android.content.Context;
import android.widget.Toast;

import common.AppContextHolder;

/** Shows a short toast with the given string, on the thread that runs it. */
public class ToastRunnable implements Runnable {
    public final int stringId;

    public ToastRunnable(int stringId) {
        this.stringId = stringId;
    }

    @Override
    public void run() {
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
        }
    }
}
