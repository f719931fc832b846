/*
 * Caps edited text at max characters using the platform InputFilter.LengthFilter.
 */
package app.dialog;

import android.text.InputFilter;

import com.velrivik.base.view.InputLayoutView;

public class MaxLengthFilter extends InputFilter.LengthFilter {
    public MaxLengthFilter(InputLayoutView inputLayout, int max) {
        super(max);
    }
}
