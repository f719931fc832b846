/*
 * Builds a styled text input. The constructor reads the TbEditText attributes and inflates
 * view_topband_edittext. It styles the EditText, icon, divider, delete button and password toggle,
 * then sets the input type and length filters according to inputType. Clearing, password toggling,
 * text watching and focus handling are delegated to helper listeners that receive this view.
 * inputType and maxLength are applied in the constructor; their setters only store the new values.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.dialog.ClearClickListener;
import app.dialog.InputFocusListener;
import app.dialog.InputTextWatcher;
import app.dialog.PasswordToggleListener;
import app.dialog.TextLengthFilter;

import com.velrivik.base.R;

import java.lang.reflect.Field;

public class TBEditTextLayoutView extends FrameLayout {
    /**
     * 文本输入
     */
    public EditText editText;
    /**
     * 图标
     */
    public ImageView iconView;



    /**
     * 获取验证码的
     */
    public TextView tvGetCode;

    /**
     * 获取验证码的线条
     */
    public View codeLine;

    /**
     * 内容布局
     */
    public LinearLayout contentLayout;
    /**
     * 输入类型 0-普通文本
     * 1、2-数字
     * 3-密码
     * 4-最大长度50并附加过滤
     * 5-验证码
     * 6-数字密码
     */
    public int inputType;
    /**
     * 提示文字
     */
    public String hint;
    /**
     * 输入内容
     */
    public String text;
    /**
     * 输入状态
     * 0-next
     * 1-ok
     */
    public int imeOptions;
    /**
     * 输入文本大小
     */
    public float textSize;

    /**
     * 输入文本颜色
     */
    public int textColor;

    /**
     * 输入最大长度
     */
    public int maxLength;
    /**
     * 左侧线条
     */
    public View dividerView;
    /**
     * 提示文本颜色
     */
    public int hintColor;

    /**
     * 输入框后面的清除按钮
     */
    public Drawable deleteDrawable;
    /**
     * 输入框后面的密码显示与隐藏,可见状态
     */
    public Drawable passwordOnDrawable;
    /**
     * 输入框后面的密码显示与隐藏,不可见状态
     */
    public Drawable passwordOffDrawable;
    /**
     * 输入框的背景样式
     */
    public Drawable background;

    /**
     * 左侧边横线是否展示
     */
    public int leftLineShow;

    /**
     * 输入框前面的图标资源
     */
    public Drawable iconDrawable;

    /**
     * 游标
     */
    public int cursorDrawableRes;

    /**
     * 当前是否加载了
     */
    public boolean inited = false;


    public TBEditTextLayoutView(Context context) {
        // Each shorter constructor chains down to the three-argument one, which does all the
        // setup.
        this(context, null);
    }

    public EditText getInput() {
        return editText;
    }

    public String getText() {
        // Reads the live EditText content, not the text field, which only holds the XML value.
        return editText.getText().toString();
    }
    public TextView getTvCode(){
        return tvGetCode;
    }

    public TBEditTextLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TBEditTextLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapFactory.Options op = new BitmapFactory.Options();
        //只读取图片尺寸
        op.inJustDecodeBounds = true;
        // Without attrs, text size and colors take the attribute defaults and every other field
        // keeps its Java default. maxLength stays 0, so no length filter is set, and the divider
        // is hidden. imeOptions 0 selects IME_ACTION_NEXT, and the cursor is left alone.
        if (null != attrs) {
            // Defaults for missing attributes: inputType 0, imeOptions -1 so neither IME action is
            // set, maxLength 150, leftLineShow 1 and the shape_color_cursor cursor. Text size
            // defaults to 14sp rounded to pixels; for example, scaledDensity 3 gives (int)(42 +
            // 0.5) = 42.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TbEditText);
            //输入类型
            inputType = typedArray.getInt(R.styleable.TbEditText_TbinputType,0);
            //提示内容
            hint = typedArray.getString(R.styleable.TbEditText_TbiHint);
            //输入内容
            text = typedArray.getString(R.styleable.TbEditText_TbiText);
            //输入法动作
            imeOptions=typedArray.getInt(R.styleable.TbEditText_TbimeOptions, -1);
            //输入内容大小
            textSize=typedArray.getDimension(R.styleable.TbEditText_TbiTextSize,
                    (int)(context.getResources().getDisplayMetrics().scaledDensity * 14 + 0.5f));
            //输入内容颜色
            textColor=typedArray.getColor(R.styleable.TbEditText_TbiTextColor,
                    getResources().getColor(R.color.color_464646));
            //提示内容颜色
            hintColor=typedArray.getColor(R.styleable.TbEditText_TbiHintColor,
                    getResources().getColor(R.color.color_66000000));
            //输入框最大长度
            maxLength=typedArray.getInt(R.styleable.TbEditText_TbmaxLength, 150);
            //删除背景样式
            deleteDrawable = typedArray.getDrawable(R.styleable.TbEditText_TbdeleteBackground);

            //密码开启背景样式
            passwordOnDrawable = typedArray.getDrawable(R.styleable.TbEditText_TbpasswordTogDrawableOn);

            //密码关闭背景样式
            passwordOffDrawable = typedArray.getDrawable(R.styleable.TbEditText_TbpasswordTogDrawableOff);

            //控件的背景样式
            background = typedArray.getDrawable(R.styleable.TbEditText_TbedtBackground);

            //是否显示横线
            leftLineShow = typedArray.getInt(R.styleable.TbEditText_TbedtLeftLineShow,1);

            //控件前面的图片背景样式
            iconDrawable = typedArray.getDrawable(R.styleable.TbEditText_TbedtIconDrawable);

            //游标的样式
            cursorDrawableRes = typedArray.getResourceId(R.styleable.TbEditText_TbtextCursorDrawable, R.drawable.shape_color_cursor);

            // A zero or negative TbmaxLength falls back to 150, so the default input type still
            // gets a length filter.
            if (maxLength<1){
                maxLength=150;
            }
            typedArray.recycle();
        } else {
            // Uses the same fallback size and colors as the attribute path.
            textSize=(int)(context.getResources().getDisplayMetrics().scaledDensity * 14 + 0.5f);
            textColor=getResources().getColor(R.color.color_464646);
            hintColor=getResources().getColor(R.color.color_66000000);
        }
        // Inflated with a null parent, so the XML root's layout attributes are dropped; addView
        // later gives it default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_topband_edittext, null);
        Log.i("InputLayoutView", "init: " );
        iconView=view.findViewById(R.id.iv_icon);
        editText=(EditText)view.findViewById(R.id.edt_input);
        codeLine = view.findViewById(R.id.code_line);
        dividerView = (View) view.findViewById(R.id.v_input_divider);
        // Only 0 hides the divider; any other value, including the default 1, shows it.
        if (leftLineShow ==0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_delete);
        ImageView passwordToggle = (ImageView) view.findViewById(R.id.iv_is_visibility);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        tvGetCode = (TextView) view.findViewById(R.id.tv_get_code);

        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);
        //设置输入框的大小  单位是PX
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        //设置删除文字的背景样式
        if (null != deleteDrawable) {
            // Each drawable is applied as a background rather than an image source, and only when
            // its attribute was given.
            deleteView.setBackground(deleteDrawable);
        }

        //设置内容布局的背景
        if (null != background) {
            contentLayout.setBackground(background);
        }

        //设置密码显示与隐藏的背景样式
        if (null != passwordOffDrawable) {
            // The toggle starts with the hidden-password drawable; passwordOnDrawable is not
            // applied in this constructor.
            passwordToggle.setBackground(passwordOffDrawable);
        }

        //左侧图片的样式
        if (null != iconDrawable) {
            iconView.setBackground(iconDrawable);
        }

        //通过反射设置光标
        //如果不为0时。设置光标的样式
        if (cursorDrawableRes != 0){
            // Writes TextView's private mCursorDrawableRes field through reflection. If the field
            // is missing or inaccessible, the exception is printed and the default cursor stays.
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(editText,cursorDrawableRes);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }


        // The default branch covers 0 and any unlisted value: it adds only a length filter and
        // keeps the input type from the layout. Cases 1 and 2 set a number type and add no length
        // filter here.
        switch (inputType){
            default:
                //字符长度过滤,默认属性为所有可输入类型
                if (maxLength > 0) {
                    editText.setFilters(new InputFilter[] {
                            new InputFilter.LengthFilter(maxLength)
                    });
                }
                break;
            case 1:
                //手机号
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            // Passwords get a fixed 20-character cap whatever TbmaxLength said, and long-press is
            // turned off on the field.
            case 3:
                //密码允许输入的最大长度为20位
                maxLength = 20;
                //密码类型，屏幕默认显示为“.”;
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                //默认密码的显示编码过滤器
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //显示密码显示与隐藏按钮
                passwordToggle.setVisibility(VISIBLE);

                //禁用长按事件
                editText.setLongClickable(false);
                //字符长度过滤
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength)
                });
                break;
            case 4:
                // Overrides maxLength to 50 and places TextLengthFilter after the plain length
                // cap; TextView runs filters in array order, each on the previous one's output.
                maxLength = 50;
                //字符长度过滤
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength),
                        new TextLengthFilter(this)
                });
                break;
            // Shows the get-code button and its separator line, restricts input to numbers and
            // caps it at maxLength (150 unless set).
            case 5:
                //获取验证码文字提示显示
                codeLine.setVisibility(VISIBLE);
                tvGetCode.setVisibility(VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength)
                });
                break;
            // Same as case 3 but with number input and the configured maxLength instead of a fixed
            // 20.
            case 6:
                //数字密码
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                //默认密码的显示编码过滤器
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //显示密码显示与隐藏按钮
                passwordToggle.setVisibility(VISIBLE);

                //禁用长按事件
                editText.setLongClickable(false);
                //字符长度过滤
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength)
                });
                break;
        }
        /*
         * 输入完成状态
         * 0-下一下
         * 1-ok
         * */
        if (imeOptions == 0){
            //跳到下一个输入框
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }else if (imeOptions == 1){
            //结束输入
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // The XML text is set after the filters are installed, so TextView passes it through them.
        editText.setText(text);
        editText.setHint(hint);
        // Listeners are attached after setText, so the text watcher is not triggered by the
        // initial text.
        deleteView.setOnClickListener(new ClearClickListener(this));
        passwordToggle.setOnClickListener(new PasswordToggleListener(this, passwordToggle));
        editText.addTextChangedListener(new InputTextWatcher(this,deleteView));
        editText.setOnFocusChangeListener(new InputFocusListener(this, deleteView));
        // The inflated layout is attached last, after all its children are configured.
        addView(view);
    }

    public void setiHint(@StringRes int stringRes){
        editText.setHint(stringRes);
    }

    public void setText(@StringRes int stringRes){
        editText.setText(stringRes);
    }

    public void setText(String text){
        editText.setText(text);
    }

    public void setInputType(int inputType){
        // Stores the value and wakes any thread waiting on this object's monitor; the EditText's
        // input type is not changed here.
        this.inputType=inputType;
        synchronized (this) {
            notify();
        }
    }

    public void setMaxLength(int maxLength){
        // Stored only; any LengthFilter already on the EditText keeps its old cap.
        this.maxLength=maxLength;
    }

    /**
     * 设置输入框前面的图标
     * @param iconRes 资源
     */
    public void setEdtIconDrawable(@DrawableRes int iconRes){
        // Sets the background, matching how the XML icon drawable is applied, rather than the
        // image source.
        iconView.setBackgroundResource(iconRes);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding is forwarded to the inner EditText; this layout's own padding is not changed
        // here.
        editText.setPadding(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first, so getMeasuredWidth and getMeasuredHeight hold usable
        // values for the non-exact cases below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;
        // Example: an exact width of 720 stays 720 even if the children measured narrower.
        if (widthSpecMode == MeasureSpec.EXACTLY) {// match_parent、accurate
            width = widthSpecSize;
        } else {
            // For AT_MOST and UNSPECIFIED, the size measured by super.onMeasure is kept.
            width = getMeasuredWidth();
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {// match_parent、accurate
            height = heightSpecSize;
        } else {
            height = getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setTvCodeEnable(boolean isEnable) {
        tvGetCode.setEnabled(isEnable);
    }

    public void setTvCodeText(String text){
        tvGetCode.setText(text);
    }

}
