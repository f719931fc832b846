/*
 * Keeps two app-wide dialog slots: currentDialog for content dialogs and loadingDialog for the
 * loading dialog built here. Each content show method first dismisses the dialog already in its
 * slot and then stores the new one, so only one content dialog is tracked at a time. The loading
 * slot is handled on its own, so both slots can hold dialogs at once. Dismissal skips the dismiss
 * call when the dialog's Activity is finishing or destroyed.
 */
package com.velrivik.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.BottomTipDialog;
import app.dialog.DialogConfig;
import app.dialog.InputDialog;
import app.dialog.SelectDialog;
import app.dialog.TipDialog;

import com.velrivik.base.R;
import com.velrivik.base.view.CommonBottomDialog;
import com.velrivik.base.view.DialogCommonBottomEntity;

public class DialogManager {
    /**
     * These are static slots, so they keep their dialogs, and through them their contexts, until
     * replaced or cleared.
     */
    public static Dialog currentDialog, loadingDialog;

    public static void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            // The dialog's context is unwrapped one level to reach the owning Activity. A context
            // that is not a ContextWrapper would throw ClassCastException here.
            Context context = ((ContextWrapper) currentDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    currentDialog.dismiss();
                }
            } else {
                currentDialog.dismiss();
            }
        }
        // The slot is cleared even when the dialog was already hidden or its Activity was going
        // away, so a later call starts fresh.
        currentDialog = null;
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Context context = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    loadingDialog.dismiss();
                }
            } else {
                loadingDialog.dismiss();
            }
            // Unlike the current slot, this one is cleared only when the dialog was still showing.
            // A hidden loading dialog stays referenced until the next showLoadingDialog replaces
            // it.
            loadingDialog = null;
        }
    }

    public static Dialog showCommonBottomDialog(Context context, DialogCommonBottomEntity entity) {
        // With a null argument nothing is dismissed, and whatever is already in the slot, possibly
        // null, is returned; the same holds for each show method below.
        if (entity != null) {
            dismissCurrentDialog();
            currentDialog = new CommonBottomDialog(context, entity);
        }
        return currentDialog;
    }

    public static Dialog showOptionDialog(Context context, DialogConfig dialogConfig) {
        if (dialogConfig != null) {
            dismissCurrentDialog();
            currentDialog = new InputDialog(context, dialogConfig);
        }
        return currentDialog;
    }

    public static Dialog showSelectDialog(Context context, DialogConfig dialogConfig) {
        if (dialogConfig != null) {
            dismissCurrentDialog();
            currentDialog = new SelectDialog(context, dialogConfig);
        }
        return currentDialog;
    }

    public static Dialog showInputDialog(Context context, DialogConfig dialogConfig) {
        if (dialogConfig != null) {
            dismissCurrentDialog();
            currentDialog = new BottomTipDialog(context, dialogConfig);
        }
        return currentDialog;
    }

    public static Dialog showListDialog(Context context, DialogConfig dialogConfig) {
        if (dialogConfig != null) {
            dismissCurrentDialog();
            currentDialog = new TipDialog(context, dialogConfig);
        }
        return currentDialog;
    }

    public static Dialog showLoading(Context context, String msg) {
        // A loading dialog opened this way can be cancelled by the back key or by a touch outside
        // it.
        return showLoadingDialog(context, msg, true);
    }

    public static Dialog showLoadingDialog(Context context, String msg, boolean cancellable) {
        // The previous loading dialog is closed first, so only the newest one is tracked.
        dismissLoadingDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvMsg = view.findViewById(R.id.text_msg);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        int styleAnimation = R.style.Dialog_Anim_Scale_center;
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle2);
        dialog.setContentView(view);
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(cancellable);
        dialog.setOnDismissListener(null);
        dialog.show();
        // The window attributes are applied after show(): the dialog wraps its content, sits
        // centered, and dims what is behind it by 0.6.
        if (dialog.getWindow() != null) {
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            params.alpha = 1.0f;
            params.dimAmount = 0.6f;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(styleAnimation);
        }
        loadingDialog = dialog;
        return loadingDialog;
    }

}
