package app.dialog;

import android.view.View;
import android.widget.ImageView;

import com.velrivik.base.view.InputLayoutView;

/**
 * Shows the clear icon while the field has focus and text, as InputTextWatcher2 does on typing.
 */
public class ClearIconFocusListener implements View.OnFocusChangeListener {
    public final InputLayoutView inputLayout;
    public final ImageView clearIcon;

    public ClearIconFocusListener(InputLayoutView inputLayout, ImageView clearIcon) {
        this.inputLayout = inputLayout;
        this.clearIcon = clearIcon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        clearIcon.setVisibility(hasFocus && inputLayout.editText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
