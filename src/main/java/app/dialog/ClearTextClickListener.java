/*
 * Clicking the view this listener is attached to empties the given InputLayoutView's edit field,
 * and any text watchers on that field see the change.
 */
package app.dialog;

import android.view.View;

import com.velrivik.base.view.InputLayoutView;

public class ClearTextClickListener implements View.OnClickListener {
    public final InputLayoutView inputLayout;
    public ClearTextClickListener(InputLayoutView inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onClick(View v) {
        inputLayout.editText.setText("");
    }
}
