package app.dialog;

import android.view.View;
import android.widget.ImageView;

import com.velrivik.base.view.TBEditTextLayoutView;

/**
 * TBEditTextLayoutView's focus listener (ClearIconFocusListener does the same for
 * InputLayoutView): the clear icon shows while the field has focus and text.
 */
public class InputFocusListener implements View.OnFocusChangeListener {
    public final TBEditTextLayoutView editLayout;
    public final ImageView clearIcon;

    public InputFocusListener(TBEditTextLayoutView editLayout, ImageView clearIcon) {
        this.editLayout = editLayout;
        this.clearIcon = clearIcon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        clearIcon.setVisibility(hasFocus && editLayout.editText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
