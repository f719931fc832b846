/*
 * Builds and shows the dialog entirely in its constructor. It inflates the layout and applies the
 * window animation and the config's cancel and dismiss settings, then fills each view from the
 * config and hides any view without text. Each button handler is picked by priority: the input
 * listener first, then the matching click listener, then a default. Last, the dialog shows itself
 * and stretches its window to full width, so a caller only has to create an instance.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrivik.base.DataBinderMapperImpl;
import com.velrivik.base.R;
import com.velrivik.base.databinding.DialogPasswordVerifyBinding;
import com.velrivik.base.view.InputLayoutView;

/**
 * Centred dialog on the dialog_password_verify layout: a title, a message and, when the config has
 * an input listener, an input field whose text the buttons hand to it (cancel onLeft, confirm
 * onRight); without one the buttons run the config's click listeners. The constructor shows it.
 */
public class SelectDialog extends Dialog {

    public View contentView;

    public SelectDialog(@NonNull Context context, @NonNull DialogConfig config) {
        super(context, R.style.dialog_NoTitle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_password_verify, null);
        // The binding is used only for the divider between the buttons; the other views are found
        // by id in the same inflated tree.
        DialogPasswordVerifyBinding binding = (DialogPasswordVerifyBinding) new DataBinderMapperImpl()
                .getDataBinder(null, contentView, R.layout.dialog_password_verify);
        // The null check keeps the animation step from throwing when there is no window.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.Dialog_Anim_Scale_center);
        }
        setContentView(contentView);
        // Taken straight from the config, so both flags default to true, and a null dismiss
        // listener sets none.
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        setOnDismissListener(config.dismissListener);
        TextView tvTitle = contentView.findViewById(R.id.text_title);
        TextView tvMessage = contentView.findViewById(R.id.text_message);
        InputLayoutView layoutInput = contentView.findViewById(R.id.input_content);
        TextView tvCancel = contentView.findViewById(R.id.text_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.text_confirm);
        // An empty or null title hides the title view, but the size and colour below are still
        // applied to it.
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
        // Gravity is set only when there is a message to show.
        if (!TextUtils.isEmpty(config.content)) {
            tvMessage.setText(config.content);
            tvMessage.setGravity(config.contentGravity);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        if (config.contentSize > 0) {
            tvMessage.setTextSize(config.contentSize);
        }
        if (config.contentColor != -1) {
            tvMessage.setTextColor(config.contentColor);
        }
        // The input field appears only for an input dialog. Each option is applied only when it
        // differs from its default: maxLength 0 is applied but -1 is not, and inputType 3 is
        // passed on but 0 is not.
        if (config.inputListener != null) {
            if (config.maxLength > -1) {
                layoutInput.setMaxLength(config.maxLength);
            }
            if (config.inputType > 0) {
                layoutInput.setInputType(config.inputType);
            }
            if (!TextUtils.isEmpty(config.inputText)) {
                layoutInput.setText(config.inputText);
            }
            if (!TextUtils.isEmpty(config.inputHint)) {
                layoutInput.setHint(config.inputHint);
            }
            if (config.inputTextColor != -1) {
                layoutInput.setTextColor(config.inputTextColor);
            }
            if (config.inputHintColor != -1) {
                layoutInput.setHintTextColor(config.inputHintColor);
            }
        } else {
            layoutInput.setVisibility(View.GONE);
        }
        // For cancel, an input listener gets the typed text through onLeft, else cancelListener
        // runs, else the click just dismisses. Without cancel text the button is hidden and no
        // handler is set.
        if (!TextUtils.isEmpty(config.cancelText)) {
            tvCancel.setText(config.cancelText);
            if (config.inputListener != null) {
                tvCancel.setOnClickListener(new InputCancelClickListener(this, config, layoutInput));
            } else if (config.cancelListener != null) {
                tvCancel.setOnClickListener(config.cancelListener);
            } else {
                tvCancel.setOnClickListener(new RegisterFirstObserver(this));
            }
        } else {
            tvCancel.setVisibility(View.GONE);
        }
        // Must be a colour resource id: getColor throws Resources.NotFoundException for a value
        // that is not one.
        if (config.cancelTextColor != 0) {
            tvCancel.setTextColor(getContext().getResources().getColor(config.cancelTextColor));
        }
        // Confirm follows the same order, with RegisterSecondObserver calling onRight and
        // SmsCodeListener as the last resort.
        if (!TextUtils.isEmpty(config.confirmText)) {
            tvConfirm.setText(config.confirmText);
            if (config.inputListener != null) {
                tvConfirm.setOnClickListener(new RegisterSecondObserver(this, config, layoutInput));
            } else if (config.confirmListener != null) {
                tvConfirm.setOnClickListener(config.confirmListener);
            } else {
                tvConfirm.setOnClickListener(new SmsCodeListener(this));
            }
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        if (config.confirmTextColor != 0) {
            tvConfirm.setTextColor(getContext().getResources().getColor(config.confirmTextColor));
        }
        // The divider shows only when both buttons have text; a single-button dialog with a null
        // cancelText has none.
        binding.lineV.setVisibility(!TextUtils.isEmpty(config.cancelText) && !TextUtils.isEmpty(config.confirmText)
                ? View.VISIBLE : View.GONE);
        // The dialog is shown before its size is set, so the full-width attributes go to a window
        // that is already visible.
        show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full width and content height replace whatever window size the dialog style gave.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }
}
