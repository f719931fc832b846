/*
 * Bottom-anchored dialog with three options: take photo, choose photo and cancel. The constructor
 * sets the window animation, gravity and a 0.5 dim, inflates the layout, wires the buttons to the
 * given ClickListener, and then stretches the window to full width with wrapped height.
 */
package com.velrivik.tsmart.user.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrivik.tsmart.user.R;

public class PhotoSelectDialog extends Dialog {
    private View dialogView;

    public PhotoSelectDialog(@androidx.annotation.NonNull Context context, int themeResId,
                             ClickListener clickListener) {
        super(context, themeResId);
        // Inflated with no parent, so the root's layout size attributes are not applied; the
        // window attributes set below give the width instead.
        dialogView = LayoutInflater.from(context).inflate(R.layout.user_dialog_for_head, null);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.5f);
        }
        setContentView(dialogView);
        setCanceledOnTouchOutside(true);
        setView(context, dialogView, clickListener);
        // Set after setContentView so the window fills the screen width and wraps its height.
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.width = WindowManager.LayoutParams.MATCH_PARENT;
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(l);
    }

    /**
     * @param dialogView 实现点击事件
     */
    private void setView(Context context, View dialogView, ClickListener clickListener) {
        TextView tv_take_photo = dialogView.findViewById(R.id.tv_take_photo);
        TextView tv_choose_photo = dialogView.findViewById(R.id.tv_choose_photo);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        // With a null listener none of the three buttons gets a handler, cancel included; touching
        // outside still closes the dialog.
        if (clickListener != null) {
            Log.e("s", "s");
            tv_take_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo handlers only forward the click and do not close the dialog;
                    // cancel and touching outside do.
                    clickListener.onTakePhotoClick();
                }
            });

            tv_choose_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onChoosePhotoClick();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
