package app.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import com.velrivik.base.utils.TextHelper;
import com.velrivik.base.view.TBEditTextLayoutView;

/**
 * TBEditTextLayoutView's filter for input type 4, the one InputLayoutView sets inline for its type
 * 4: an insertion holding a character TextHelper.isValidInput refuses is dropped.
 */
public class TextLengthFilter implements InputFilter {
    public final TBEditTextLayoutView editLayout;

    public TextLengthFilter(TBEditTextLayoutView editLayout) {
        this.editLayout = editLayout;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!TextHelper.isValidInput(Character.toString(source.charAt(i)), "`~!@#$%^&*()_-+={}[]:;\"'\\|<>,.?/", false)) {
                return "";
            }
        }
        return null;
    }
}
