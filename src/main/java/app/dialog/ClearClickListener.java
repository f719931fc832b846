package app.dialog;

import android.view.View;

import com.velrivik.base.view.TBEditTextLayoutView;

/**
 * TBEditTextLayoutView's clear button (ClearTextClickListener does the same for InputLayoutView):
 * empties the field.
 */
public class ClearClickListener implements View.OnClickListener {
    public final TBEditTextLayoutView editLayout;

    public ClearClickListener(TBEditTextLayoutView editLayout) {
        this.editLayout = editLayout;
    }

    @Override
    public void onClick(View v) {
        editLayout.editText.setText("");
    }
}
