/*
 * Watches an InputLayoutView's text to show the clear icon only while there is text and the field
 * has focus. When the layout's maxLengthHint flag is on, it also cuts overlong input to maxLength
 * and shows a toast.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.velrivik.base.R;
import com.velrivik.base.utils.ToastUtils;
import com.velrivik.base.view.InputLayoutView;

public class InputTextWatcher2 implements TextWatcher {
    public final InputLayoutView inputLayout;
    public final ImageView clearIcon;
    public InputTextWatcher2(InputLayoutView inputLayout, ImageView clearIcon) {
        this.inputLayout = inputLayout;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift when text
        // is cleared.
        if (s.length() > 0 && inputLayout.editText.hasFocus()) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
        }

        // Truncate to the limit and notify the user when it is exceeded
        if (inputLayout.maxLengthHint && s.length() > inputLayout.maxLength) {
            // setText calls this method again, but the nested call sees exactly maxLength
            // characters and does not truncate a second time. Example: with maxLength 10, pasting
            // 12 characters leaves 10, puts the cursor at 10 and shows one toast.
            inputLayout.editText.setText(s.toString().substring(0, inputLayout.maxLength));
            inputLayout.editText.setSelection(inputLayout.maxLength);
            ToastUtils.showToast(inputLayout.getContext(), inputLayout.getContext().getString(R.string.common_input_up_limit));

        }
    }

}
