/*
 * An edit field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. The view registers itself as its own focus and text
 * listener, and both callbacks toggle the icon through setClearIconVisible. onTouchEvent takes the
 * presence of the right compound drawable as the sign that the icon is showing. An optional
 * account mode limits the length and the characters that can be typed.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velrivik.base.R;
import com.velrivik.base.utils.TextHelper;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    /**
     * 正在编辑
     */
    public boolean hasFocus;

    /**
     * 删除按钮所在位置的图片
     */
    public Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 设置默认删除按钮图片
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.input_delete_icon);
        }
        // setCompoundDrawables uses each drawable's own bounds, so without setting them the icon
        // would have an empty size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // 默认情况下删除按钮隐藏
        setClearIconVisible(false);

        // 设置焦点改变事件
        setOnFocusChangeListener(this);

        // 设置文字改变事件
        addTextChangedListener(this);
    }


    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度，设置清除按钮的显示和隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        this.hasFocus = hasFocus;

        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 文字改变的时候的回调函数
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs only while the field is focused, so text set in code on an unfocused
        // field leaves the icon hidden.
        if (this.hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 监听触摸事件，如果按在清除按钮上，就把里面的内容清空
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // 判断是否按在删除按钮所占区域内
            final boolean x = getCompoundDrawables()[2] != null && (event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight())));

            if (x) {
                this.setText("");
            }
        }

        // The event still reaches the superclass after clearing, so cursor placement and focus
        // handling still run.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除按钮显示隐藏
     */
    public void setClearIconVisible(boolean visible) {

        Drawable right = visible ? clearIcon : null;

        // The other three compound drawables are read back and passed through unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置显示帐号样式
     */
    public void setInputTypeAccount(boolean set) {
        // setFilters replaces any existing filters with a 20-character limit plus a character
        // filter.
        InputFilter macAddressLengthFilter = new InputFilter.LengthFilter(20);
        setFilters(new InputFilter[]{macAddressLengthFilter, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the whole inserted chunk as soon as one character fails
                // TextHelper.isValidInput for this symbol list. Returning null keeps the input as
                // typed, so a pasted string with one rejected character is discarded entirely.
                for (int i = start; i < end; i++) {
                    if (!TextHelper.isValidInput(Character.toString(source.charAt(i)), "`~!@#$%^&*()_-+={}[]:;\"'\\|<>,.?/", false)) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }
}
