/*
 * Toggles an InputLayoutView's password field between masked and plain text and keeps the toggle
 * view's selected state in step with it.
 */
package app.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.velrivik.base.view.InputLayoutView;

public class PasswordToggleClickListener implements View.OnClickListener {
    public final InputLayoutView inputLayout;
    public PasswordToggleClickListener(InputLayoutView inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onClick(View v) {
        // Here enabled means the text is currently shown in plain form: if it is true, the click
        // masks the text and clears the selection, and if it is false, the click reveals the text.
        if (inputLayout.enabled) {
            inputLayout.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            inputLayout.passwordToggle.setSelected(false);
        } else {
            inputLayout.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            inputLayout.passwordToggle.setSelected(true);
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end
        // before the flag flips.
        inputLayout.editText.setSelection(inputLayout.editText.length());
        inputLayout.enabled = !inputLayout.enabled;
    }
}
