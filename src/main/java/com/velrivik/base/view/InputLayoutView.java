/*
 * A wrapper layout that inflates an EditText inside a TextInputLayout, together with a delete icon
 * and a password visibility toggle, and configures them from XML attributes. The constructor reads
 * the attributes, applies them to the inflated children, then wires listener objects that receive
 * this view: one clears the text, one toggles the password, and two react to text and focus
 * changes. setInputType chooses the keyboard type, length limit and character filter for modes 1
 * to 4. setPadding is redirected to the EditText, so the right padding makes room for the icons.
 * Callers reach the inner field through getInput or through the text and style setters.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import push.util.PushUtils;

import app.dialog.ClearIconFocusListener;
import app.dialog.MaxLengthFilter;
import app.dialog.ClearTextClickListener;
import app.dialog.PasswordToggleClickListener;
import app.dialog.InputTextWatcher2;

import com.google.android.material.textfield.TextInputLayout;
import com.velrivik.base.R;
import com.velrivik.base.utils.TextHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputLayoutView extends RelativeLayout {

    /**
     * Mode values: 1 is numeric, 2 is numeric up to 11 characters, 3 is password with the toggle
     * shown, and 4 is text with a symbol filter. Any other value leaves the EditText's own input
     * type.
     */
    public int inputType;

    public EditText getInput() {
        return editText;
    }

    /**
     *
     * EditText
     */
    public EditText editText;

    /**
     * EditText hint
     */
    public String hint;

    /**
     * text
     */
    private String text;

    /**
     * 是否自动隐藏密码输入
     */
    public boolean defaultPassword;

    public int imeOptions;

    public float textSize;

    public boolean enabled;
    public int textColor;
    public int hintColor;

    /**
     * This is the length limit for modes 3 and 4 and for the MaxLengthFilter. Values below 1 read
     * from XML become 150.
     */
    public int maxLength;

    /**
     * When true, the constructor installs no MaxLengthFilter.
     */
    public boolean maxLengthHint;

    public Drawable deleteDrawable;
    public Drawable passwordDrawable;

    public ImageView passwordToggle;
    public TextInputLayout passwordLayout;

    public InputLayoutView(Context context) {
        this(context, null);
    }

    public InputLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Without attrs, text size, colors and max length take the attribute defaults; the other
        // fields keep their Java default (0, null or false). An imeOptions of 0 then selects
        // IME_ACTION_NEXT.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputLayoutView);
            inputType = array.getInt(R.styleable.InputLayoutView_inputType, 0);
            hint = array.getString(R.styleable.InputLayoutView_iHint);
            text = array.getString(R.styleable.InputLayoutView_iText);
            // The default is -1 when the attribute is absent, which matches neither 0 nor 1 below,
            // so the EditText keeps its own IME action.
            imeOptions = array.getInt(R.styleable.InputLayoutView_imeOptions, -1);

            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The default is 17 scaled pixels truncated to whole pixels: scaledDensity 3 gives
            // 51.5, which becomes 51. getDimension also returns pixels, which matches the
            // COMPLEX_UNIT_PX used when the size is applied.
            int def = (int) (17 * metrics.scaledDensity + 0.5f);
            textSize = array.getDimension(R.styleable.InputLayoutView_iTextSize, def);
            textColor = array.getColor(R.styleable.InputLayoutView_iTextColor, getResources().getColor(R.color.color_text_normal));
            hintColor = array.getColor(R.styleable.InputLayoutView_iHintColor, getResources().getColor(R.color.color_text_hint));
            maxLength = array.getInt(R.styleable.InputLayoutView_iMaxLength, 150);
            maxLengthHint = array.getBoolean(R.styleable.InputLayoutView_iMaxLengthHint, false);
            deleteDrawable = array.getDrawable(R.styleable.InputLayoutView_deleteBackground);
            passwordDrawable = array.getDrawable(R.styleable.InputLayoutView_passwordTogDrawable);
            defaultPassword = array.getBoolean(R.styleable.InputLayoutView_iDefaultPWD, false);
            if (maxLength < 1)
                maxLength = 150;
            array.recycle();
        } else {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            textSize = (int) (17 * metrics.scaledDensity + 0.5f);
            textColor = getResources().getColor(R.color.color_text_normal);
            hintColor = getResources().getColor(R.color.color_text_hint);
            maxLength = 150;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching, so the children can be configured before
        // addView at the end adds it as the only child.
        View view = inflater.inflate(R.layout.view_inputlayout, this, false);

        editText = view.findViewById(R.id.et_input);
        passwordLayout = view.findViewById(R.id.layout_input_password);
        ConstraintLayout ll = view.findViewById(R.id.input_layout_ll);
        ImageView deleteImageView = view.findViewById(R.id.iv_delete);
        passwordToggle = view.findViewById(R.id.iv_password);

        // The hint goes to the TextInputLayout, not to the EditText.
        passwordLayout.setHint(hint);

        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);

        // setInputType runs after this, and modes 2, 3 and 4 replace the whole filter array, so
        // the MaxLengthFilter remains only for the other modes.
        if (!maxLengthHint)
            editText.setFilters(new InputFilter[]{new MaxLengthFilter(this, maxLength)});
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (deleteDrawable != null)
            deleteImageView.setBackground(deleteDrawable);

        if (passwordDrawable != null) {
            passwordToggle.setBackground(passwordDrawable);
            passwordToggle.setSelected(true);
        }

        // setInputType also sets the padding, which is set again further down by the same rule.
        setInputType(inputType);

        if (imeOptions == 0) {
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (imeOptions == 1) {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        // The text is set after the filters, so the initial text passes through them.
        editText.setText(text);

        deleteImageView.setOnClickListener(new ClearTextClickListener(this));

        passwordToggle.setOnClickListener(new PasswordToggleClickListener(this));

        editText.addTextChangedListener(new InputTextWatcher2(this, deleteImageView));
        editText.setOnFocusChangeListener(new ClearIconFocusListener(this, deleteImageView));

        if (inputType == 3) {
            setPadding(0, 0, PushUtils.dpToPx(getContext(), 88f), 0);
        } else {
            setPadding(0, 0, PushUtils.dpToPx(getContext(), 44f), 0);
        }

        if (defaultPassword)
            passwordToggle.performClick();

        addView(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each child is measured again with this layout's own width and height specs, so the
        // inflated content receives the same constraints as the wrapper.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding goes to the inner EditText, not to this layout. The right padding is 44dp, or
        // 88dp in mode 3, where the password toggle is also shown.
        editText.setPadding(left, top, right, bottom);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setText(@StringRes int resId) {
        editText.setText(resId);
    }

    /**
     * Returns the EditText's current content as a String.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(String hint) {
        passwordLayout.setHint(hint);
    }

    public void setEnable(boolean enable) {
        editText.setEnabled(enable);
    }

    /**
     * The value is applied as pixels (COMPLEX_UNIT_PX).
     */
    public void setTextSize(float dp) {
        this.textSize = dp;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
    }

    public void setTextColor(int color) {
        this.textColor = color;
        editText.setTextColor(color);
    }

    public void setHintTextColor(int hintColor) {
        this.hintColor = hintColor;
        editText.setHintTextColor(hintColor);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (inputType == 3) {
            setPadding(0, 0, PushUtils.dpToPx(getContext(), 88f), 0);
        } else {
            setPadding(0, 0, PushUtils.dpToPx(getContext(), 44f), 0);
        }

        if (inputType == 1) {
            // Mode 1 changes only the keyboard type and keeps the existing filters.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 2) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Mode 2 replaces the filters with an 11-character limit plus a filter. That filter
            // drops an inserted chunk when any of its characters fails TextHelper.isValidInput
            // with an empty symbol list.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (!TextHelper.isValidInput(Character.toString(source.charAt(i)), "", true)) {
                            return "";
                        }
                    }
                    return null;
                }
            }});
        } else if (inputType == 3) {
            // Mode 3 masks the text, shows the toggle and limits the length to maxLength.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggle.setVisibility(VISIBLE);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Each inserted character is accepted only if it is an ASCII digit, an ASCII
                    // letter or one of the listed symbols, including space. Any other character
                    // makes the filter return "", which drops the whole insertion: "a1!" is kept,
                    // but "abé" inserted at once is not.
                    for (int i = start; i < end; i++) {
                        String str = Character.toString(source.charAt(i));
                        String regex = "[0-9]*";
                        Pattern pattern = Pattern.compile(regex);
                        Pattern p = Pattern.compile("[a-zA-Z]");
                        String regEx = "[\u4e00-\u9fa5]";
                        Pattern.compile(regEx);
                        boolean zhongwen = true;
                        // 只允许数字、字母和指定的符号
                        for (int j = 0; j < str.length(); j++) {
                            String s = str.substring(j, j + 1);
                            Matcher m = pattern.matcher(s);
                            Matcher m2 = p.matcher(s);
                            if (m.matches() || m2.matches()) {
                                zhongwen = true;
                            } else if ("`~!@#$%^&*()-_=+,.;':|><? /".contains(s)) {
                                zhongwen = true;
                            } else {
                                zhongwen = false;
                                break;
                            }
                        }
                        if (!zhongwen) {
                            return "";
                        }
                    }
                    return null;
                }
            }});
        } else if (inputType == 4) {
            // Mode 4 keeps the current keyboard type and applies the same symbol check as
            // ClearEditText's account mode, limited to maxLength.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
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

    public void setMaxLength(int maxLength) {
        // Only the value is stored. Filters already installed keep the old limit until
        // setInputType is called again with mode 3 or 4.
        this.maxLength = maxLength;
    }
}
