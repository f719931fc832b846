// Stand-in for push/util/PushUtils.java, a piece of the push vendors' client library that does not
// compile yet (it needs some sixty vendor classes; it stays on pending.txt): only the dp-to-pixel
// conversion the base kit's views call, as that file writes it. Delete this file when the push part
// brings PushUtils into the build.
package push.util;

import android.content.Context;

public class PushUtils {
    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
