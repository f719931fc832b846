package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Input dialog's cancel button when the config has no input listener: closes the dialog.
 */
public class RegisterFirstObserver implements View.OnClickListener {
    public final Dialog dialog;

    public RegisterFirstObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
