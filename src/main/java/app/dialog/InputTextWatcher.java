package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.velrivik.base.view.TBEditTextLayoutView;

/**
 * TBEditTextLayoutView's watcher (InputTextWatcher2 does the same for InputLayoutView): the clear
 * icon shows while the field has focus and text.
 */
public class InputTextWatcher extends SimpleTextWatcher {
    public final TBEditTextLayoutView editLayout;
    public final ImageView clearIcon;

    public InputTextWatcher(TBEditTextLayoutView editLayout, ImageView clearIcon) {
        this.editLayout = editLayout;
        this.clearIcon = clearIcon;
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearIcon.setVisibility(s.length() > 0 && editLayout.editText.hasFocus() ? View.VISIBLE : View.INVISIBLE);
    }
}
