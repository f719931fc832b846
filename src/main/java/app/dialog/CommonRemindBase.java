package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-window popup over the activity it is built for. A subclass fills its content in show and
 * reports its buttons to an OnPopClickListener.
 */
public abstract class CommonRemindBase extends PopupWindow {
    public final Context context;

    public CommonRemindBase(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Shows the popup centred over the activity's window.
     */
    public void showOverActivity() {
        if (context instanceof Activity) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The popup's button callbacks; each does nothing unless overridden.
     */
    public static class OnPopClickListener {
        public void onCancel() {
        }

        public void onSure(Object... args) {
        }
    }
}
