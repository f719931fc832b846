/*
 * Builds, configures and immediately shows a bottom-anchored tip dialog from a DialogConfig. The
 * constructor inflates the layout and applies the cancel and dismiss settings. It then fills in or
 * hides the title, body, cancel and confirm views and shows the divider only when both buttons are
 * present. Finally it stretches the shown window to full width, so constructing an instance is
 * enough to display it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrivik.base.R;

public class BottomTipDialog extends Dialog {

    /**
     * Inflated with a null parent, so any layout params on the layout's root are dropped; the
     * window sizing at the end of the constructor sets the size instead.
     */
    public View contentView;

    /**
     * Must run on the UI thread with a context that can host a window, because show() is called
     * before the constructor returns.
     */
    public BottomTipDialog(@NonNull Context context, @NonNull DialogConfig config) {
        super(context, R.style.dialog_NoTitle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_tip_bottom, null);
        // Animation and bottom gravity go on the window before content is set, so the first
        // appearance already slides in from the bottom.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        setContentView(contentView);
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        setOnDismissListener(config.dismissListener);
        TextView tvTitle = contentView.findViewById(R.id.text_title);
        TextView tvContent = contentView.findViewById(R.id.text_content);
        TextView tvCancel = contentView.findViewById(R.id.text_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.text_confirm);
        View lineV = contentView.findViewById(R.id.line_v);
        // Every looked-up view is null-checked, so a layout variant may leave out any of them
        // without a crash.
        if (tvTitle != null) {
            // A null or empty title sets the view to GONE, so it takes no space instead of leaving
            // a blank row.
            if (!TextUtils.isEmpty(config.title)) {
                tvTitle.setText(config.title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // Only positive sizes are applied; setTextSize(float) reads the value as sp.
            if (config.titleSize > 0) {
                tvTitle.setTextSize(config.titleSize);
            }
            // titleColor is a raw color int with -1 meaning unset, so opaque white (0xFFFFFFFF,
            // which is -1) cannot be applied here.
            if (config.titleColor != -1) {
                tvTitle.setTextColor(config.titleColor);
            }
        }
        if (tvContent != null) {
            if (!TextUtils.isEmpty(config.content)) {
                tvContent.setText(config.content);
                tvContent.setGravity(config.contentGravity);
            } else if(!TextUtils.isEmpty(null)) {
                tvContent.setText(null);
                tvContent.setGravity(config.contentGravity);
            } else {
                // A null or empty body hides the content view entirely.
                tvContent.setVisibility(View.GONE);
            }
            if (config.contentSize > 0) {
                tvContent.setTextSize(config.contentSize);
            }
            if (config.contentColor != -1) {
                tvContent.setTextColor(config.contentColor);
            }
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(config.cancelText)) {
                tvCancel.setText(config.cancelText);
                if (config.cancelListener != null) {
                    tvCancel.setOnClickListener(config.cancelListener);
                } else {
                    tvCancel.setOnClickListener(new BottomTipDefaultClickListener(this));
                }
            } else {
                tvCancel.setVisibility(View.GONE);
            }
            // Unlike the title and content colors, button colors are color resource ids looked up
            // through the resources, and 0 means unset.
            if (config.cancelTextColor != 0) {
                tvCancel.setTextColor(getContext().getResources().getColor(config.cancelTextColor));
            }
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(config.confirmText)) {
                tvConfirm.setText(config.confirmText);
                // The confirm listener is attached as given, so closing the dialog on confirm is
                // up to that listener.
                tvConfirm.setOnClickListener(config.confirmListener);
            } else {
                tvConfirm.setVisibility(View.GONE);
            }
            if (config.confirmTextColor != 0) {
                tvConfirm.setTextColor(getContext().getResources().getColor(config.confirmTextColor));
            }
        }

        if (lineV != null) {
            // The vertical divider between the buttons only makes sense when both buttons are
            // visible.
            if (!TextUtils.isEmpty(config.cancelText)&&!TextUtils.isEmpty(config.confirmText)) {
                lineV.setVisibility(View.VISIBLE);
            } else {
                lineV.setVisibility(View.GONE);
            }
        }
        // Width and height are written to the window attributes after show(), so the sheet spans
        // the screen width and grows only as tall as its content.
        show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }
}
