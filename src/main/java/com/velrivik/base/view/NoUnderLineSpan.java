/*
 * A URLSpan whose underline is switched on or off per instance. A click runs an optional callback
 * in place of the base class's URL action.
 */
package com.velrivik.base.view;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class NoUnderLineSpan extends URLSpan {
    public boolean isUnderLine;

    private OnClickCallback mOnClickCallback;

    public NoUnderLineSpan(String url,boolean isUnderLine) {
        super(url);
        this.isUnderLine=isUnderLine;
    }

    @Override
    public void onClick(View widget) {
        // With no callback set, a click does nothing, because the URLSpan click handling is not
        // invoked.
        if (null!=mOnClickCallback) {
            mOnClickCallback.onClicked();
        }
    }

    public void setmOnClickCallback(OnClickCallback mOnClickCallback) {
        this.mOnClickCallback = mOnClickCallback;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and underline; the next call then overrides only the
        // underline flag.
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderLine);
    }

    public interface OnClickCallback{
        void onClicked();
    }

}
