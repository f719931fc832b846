package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Input dialog's confirm button when the config has no input listener: closes the dialog.
 */
public class SmsCodeListener implements View.OnClickListener {
    public final Dialog dialog;

    public SmsCodeListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
