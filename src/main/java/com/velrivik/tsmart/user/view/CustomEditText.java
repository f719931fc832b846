/*
 * Edit text that checks clipboard text before a paste. A paste request reads the clipboard and
 * passes the text to the registered OnPasteListener only if it is exactly four digits; otherwise
 * it shows an error toast.
 */
package com.velrivik.tsmart.user.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.velrivik.base.utils.ToastUtils;
import com.velrivik.tsmart.user.R;

import java.util.regex.Pattern;

/**
 * 可监听粘贴操作的输入框
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the paste item is checked; every other menu id goes straight to the base class.
        switch (id) {
            case android.R.id.paste:
                ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clip != null) {
                    String s = clip.getText().toString();
                    // With Pattern.matches the whole string must match, so only four digits pass.
                    // For example "1234" passes, while "12345", "12a4" or a missing listener lead
                    // to the toast.
                    if (onPasteListener != null && !TextUtils.isEmpty(s) &&
                            (!TextUtils.isEmpty(s) && Pattern.matches("[0-9]{4}$", s))) {
                        onPasteListener.onPaste(s);
                    } else {
                        ToastUtils.showToast(getContext(), getContext().getString(R.string.user_sms_code_paste_error));
                    }
                }
                break;
        }
        // The base class runs for every id, paste included, so the clipboard text is still
        // inserted after the check above.
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteListener(OnPasteListener onPasteListener) {
        this.onPasteListener = onPasteListener;
    }

    private OnPasteListener onPasteListener;

    public interface OnPasteListener {
        void onPaste(String str);
    }
}
