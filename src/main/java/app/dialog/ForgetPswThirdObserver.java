/*
 * Enables the confirm view after each edit that leaves text in the field and disables it after an
 * edit that empties it. Only edits trigger this, so the button's state before the first edit comes
 * from however the view was set up.
 */
package app.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Input dialog's watcher: the confirm button is enabled only while the field holds text.
 */
public class ForgetPswThirdObserver implements TextWatcher {
    public final Dialog dialog;
    public final View confirmView;
    public final DialogConfig config;

    public ForgetPswThirdObserver(Dialog dialog, View confirmView, DialogConfig config) {
        this.dialog = dialog;
        this.confirmView = confirmView;
        this.config = config;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null confirm view turns every edit into a no-op instead of a NullPointerException.
        if (confirmView != null) {
            confirmView.setEnabled(s.length() > 0);
        }
    }
}
