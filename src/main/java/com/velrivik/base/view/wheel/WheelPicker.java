/*
 * Wraps NumberPicker so that its values 0 to n-1 index a data list whose items are shown as
 * String.valueOf labels. The value-change listener maps the new value back to its item, so setData
 * must run before any selection is meaningful.
 */
package com.velrivik.base.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items; each selection change is reported with the item and its position.
 */
public class WheelPicker extends NumberPicker {
    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus to the inner text field, so the wheel is scrolled and never typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Empty data still leaves one slot with a null label; this check keeps that slot
                // from being reported.
                if (onItemSelectedListener != null && newVal < data.size()) {
                    onItemSelectedListener.onItemSelected(WheelPicker.this, data.get(newVal), newVal);
                }
            }
        });
    }

    public void setData(List<?> data) {
        this.data = data;
        // NumberPicker needs max >= min, so empty data gets one placeholder slot.
        String[] labels = new String[Math.max(1, data.size())];
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        // Clears the old labels before changing the range, so a shorter old array is never indexed
        // against the new, larger range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setSelectedItemPosition(int position) {
        // NumberPicker's setValue does not call the value-change listener, so a selection set in
        // code is not reported.
        setValue(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
