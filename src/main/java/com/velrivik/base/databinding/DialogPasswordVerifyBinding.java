/*
 * Declares the view holder for the password-verify dialog layout. The constructor hands the
 * binding component, root and local field count to ViewDataBinding and receives seven child views,
 * but keeps only two of them, lineH and lineV, as fields.
 */
package com.velrivik.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velrivik.base.view.InputLayoutView;

public abstract class DialogPasswordVerifyBinding extends ViewDataBinding {
    @NonNull
    public final View lineH;
    @NonNull
    public final View lineV;

    public DialogPasswordVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        InputLayoutView inputContent, View lineH, View lineV, TextView textCancel, TextView textConfirm,
        TextView textMessage, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineH = lineH;
        this.lineV = lineV;
    }

}
