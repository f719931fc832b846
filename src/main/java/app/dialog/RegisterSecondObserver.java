package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.velrivik.base.view.InputLayoutView;

/**
 * Input dialog's confirm button: hands the typed text to the config's input listener (onRight).
 */
public class RegisterSecondObserver implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogConfig config;
    public final InputLayoutView inputLayout;

    public RegisterSecondObserver(Dialog dialog, DialogConfig config, InputLayoutView inputLayout) {
        this.dialog = dialog;
        this.config = config;
        this.inputLayout = inputLayout;
    }

    @Override
    public void onClick(View v) {
        config.inputListener.onRight(inputLayout != null ? inputLayout.getText() : null);
    }
}
