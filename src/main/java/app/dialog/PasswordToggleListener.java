/*
 * Each click flips the toggle's selected state and switches the edit text between plain and masked
 * display to match. The toggle background follows when both drawables exist, and the cursor moves
 * to the end.
 */
package app.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.velrivik.base.view.TBEditTextLayoutView;

/**
 * TBEditTextLayoutView's password toggle (PasswordToggleClickListener does the same for
 * InputLayoutView): a selected toggle means the text is shown plain, with the "on" drawable.
 */
public class PasswordToggleListener implements View.OnClickListener {
    public final TBEditTextLayoutView editLayout;
    public final ImageView toggle;

    public PasswordToggleListener(TBEditTextLayoutView editLayout, ImageView toggle) {
        this.editLayout = editLayout;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        // The new state is the opposite of the current selection, so the first click on an
        // unselected toggle reveals the text.
        boolean show = !toggle.isSelected();
        editLayout.editText.setTransformationMethod(show
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        toggle.setSelected(show);
        // If either drawable is missing, the background stays as it was while the selection still
        // changes.
        if (editLayout.passwordOnDrawable != null && editLayout.passwordOffDrawable != null) {
            toggle.setBackground(show ? editLayout.passwordOnDrawable : editLayout.passwordOffDrawable);
        }
        // Puts the cursor after the last character, e.g. index 5 for five characters, so typing
        // continues at the end.
        editLayout.editText.setSelection(editLayout.editText.length());
    }
}
