/*
 * Builds and shows a centered dialog with a title, a single text input and two buttons, configured
 * from a DialogConfig. The input layout receives type, initial text, hint, colors and a length cap
 * from the config, and a text watcher is tied to the confirm button. Button handlers depend on
 * whether config.inputListener is set. The constructor shows the dialog itself, and touch dispatch
 * is overridden to hide the keyboard when a password field has focus.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrivik.base.R;
import com.velrivik.base.view.InputLayoutView;

/**
 * Subclasses Dialog so it can intercept touches before the views inside receive them.
 */
public class InputDialog extends Dialog {

    public View contentView;

    /**
     * Shows the dialog before returning, so it must be built on the UI thread with a context that
     * can host a window.
     */
    public InputDialog(@NonNull Context context, @NonNull DialogConfig config) {
        super(context, R.style.dialog_NoTitle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_input, null);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.Dialog_Anim_Scale_center);
        }
        setContentView(contentView);
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        setOnDismissListener(config.dismissListener);
        TextView tvTitle = contentView.findViewById(R.id.text_title);
        // InputLayoutView wraps the EditText; its editText field is reached directly below to
        // attach the watcher.
        InputLayoutView layoutInput = contentView.findViewById(R.id.input_content);
        TextView tvCancel = contentView.findViewById(R.id.text_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.text_confirm);
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(config.title)) {
                tvTitle.setText(config.title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (config.titleSize > 0) {
                tvTitle.setTextSize(config.titleSize);
            }
            if (config.titleColor != -1) {
                tvTitle.setTextColor(config.titleColor);
            }
        }
        if (layoutInput != null) {
            // 0 is InputType.TYPE_NULL, so only positive types replace the layout's default.
            if (config.inputType > 0) {
                layoutInput.setInputType(config.inputType);
            }
            if (!TextUtils.isEmpty(config.inputText)) {
                layoutInput.setText(config.inputText);
            }
            if (!TextUtils.isEmpty(config.inputHint)) {
                layoutInput.setHint(config.inputHint);
            }
            // Input colors are raw color ints with -1 as unset, matching the title color and
            // unlike the button resource ids.
            if (config.inputTextColor != -1) {
                layoutInput.setTextColor(config.inputTextColor);
            }
            if (config.inputHintColor != -1) {
                layoutInput.setHintTextColor(config.inputHintColor);
            }
            // The test is greater than -1, so a maxLength of 0 is still passed to the layout.
            if (config.maxLength > -1) {
                layoutInput.setMaxLength(config.maxLength);
            }
            // The watcher receives the dialog, the confirm view and the config; tvConfirm may be
            // null here if the layout lacks that view.
            layoutInput.editText.addTextChangedListener(new ForgetPswThirdObserver(this, tvConfirm, config));
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(config.cancelText)) {
                tvCancel.setText(config.cancelText);
                // With an inputListener set, the cancel and confirm handlers also get the config
                // and the input layout; otherwise the fallbacks get only the dialog.
                if (config.inputListener != null) {
                    tvCancel.setOnClickListener(new InputCancelClickListener(this, config, layoutInput));
                } else {
                    tvCancel.setOnClickListener(new RegisterFirstObserver(this));
                }
            } else {
                tvCancel.setVisibility(View.GONE);
            }
            if (config.cancelTextColor != 0) {
                tvCancel.setTextColor(getContext().getResources().getColor(config.cancelTextColor));
            }
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(config.confirmText)) {
                tvConfirm.setText(config.confirmText);
                if (config.inputListener != null) {
                    tvConfirm.setOnClickListener(new RegisterSecondObserver(this, config, layoutInput));
                } else {
                    tvConfirm.setOnClickListener(new SmsCodeListener(this));
                }

            } else {
                tvConfirm.setVisibility(View.GONE);
            }
            if (config.confirmTextColor != 0) {
                tvConfirm.setTextColor(getContext().getResources().getColor(config.confirmTextColor));
            }
        }
        // Sizing is applied after show() so the shown window spans the full width and wraps its
        // content height.
        show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Only ACTION_DOWN gets extra handling; every other action goes to the window and then to
     * onTouchEvent, the same order Dialog uses by default.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            // Hide the soft keyboard on touch down while a password-variation field has focus
            if (v instanceof EditText && (((EditText) v).getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                // Example: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD is 0x81, and masking
                // with TYPE_MASK_VARIATION (0xff0) gives 0x80, which matches. A visible-password
                // field (0x90) or a numeric password (variation 0x10) does not match.
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
            // The down event still goes through normal dispatch after the keyboard is hidden, so
            // the touched view still gets it.
            return super.dispatchTouchEvent(ev);
        } else {
            if(getWindow().superDispatchTouchEvent(ev)){
                return true;
            }else{
                return onTouchEvent(ev);
            }
        }
    }
}
