/*
 * Shows one custom centered toast at a time. Each call is posted to the main thread, cancels the
 * toast kept in the shared static field, then inflates the common toast layout and shows a new
 * toast.
 */
package com.velrivik.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velrivik.base.R;

public class ToastUtils {

    public static Toast toast;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, final String msg) {
        // Posting to the main looper lets callers use this method from any thread; the Runnable
        // captures context and msg.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                // With a null context the old toast is still cancelled, but no new toast appears.
                if (context != null) {
                    View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.common_toast, null);
                    ((TextView) contentView.findViewById(R.id.tv_common_toast_msg)).setText(msg);
                    // The application context keeps the toast from holding the caller's Activity;
                    // it is used for both inflating and the toast itself.
                    toast = new Toast(context.getApplicationContext());
                    toast.setView(contentView);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }
}
