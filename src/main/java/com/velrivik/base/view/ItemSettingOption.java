/*
 * Builds one row of a settings list. The constructor reads the ItemSettingOption XML attributes
 * into public fields and inflates layout_item_setting_option. It then looks up the row's text
 * views, icon, right image, switch and arrow, applies the stored values, and uses rightType to
 * pick which right-hand widget is visible. The inflated row is attached only at the end of the
 * constructor, after every child reference is set. After construction the getters and setters act
 * directly on those child views. The String and resource fields keep only the values read from
 * XML; the setters never update them.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import push.util.PushUtils;

import com.velrivik.base.R;

/**
 * 自定义设置选项布局
 */
public class ItemSettingOption extends RelativeLayout {


    /**
     * 选项左文本
     */
    public TextView leftTextView;
    /**
     * 选项左文本提示
     */
    public TextView leftTipView;
    /**
     * 选项右文本
     */
    public TextView rightTextView;
    /**
     * 选项中部文本
     */
    public TextView midTextView;
    /**
     * 选项图标
     */
    public ImageView iconView;
    /**
     * 选项右侧图标
     */
    public ImageView rightImageView;
    /**
     * 选项右侧按钮
     */
    public SwitchCompat rightSwitch;

    /**
     * 右侧图标
     */
    public ImageView arrowView;

    /**
     * 右侧文本显示的内容 (the layout's right_text; callers read and set the shown text through
     * getRightText/setRightText)
     */
    private String rightText = "";
    /**
     * 左侧文本显示的内容
     */
    public String leftText = "";
    /**
     * 左侧文本底部提示显示的内容
     */
    public String leftTipText = "";
    /**
     * 中部文本显示的内容
     */
    public String midText = "";
    /**
     * 左侧文本与布局左侧边距,
     * 默认值 -1
     */
    public float leftTextMargin = -1;
    /**
     * 左侧图标的资源id
     */
    @DrawableRes
    public int iconRes = -1;
    /**
     * 右侧文字颜色
     */
    @ColorRes
    public int rightTextColor = -1;
    /**
     * 图标的资源id
     */
    @DrawableRes
    public int rightImageRes = -1;


    /**
     * 右侧显示类型， 0：文字， 1：图片， 2：按钮, 3:只显示文字不显示图标
     */
    public int rightType = 0;


    /**
     * 获取左侧文字内容
     *
     * @return
     */
    public String getLeftText() {
        // Reads the view's current text, so it reflects later setLeftText calls rather than the
        // leftText field, which only holds the XML value.
        return leftTextView.getText().toString();
    }

    /**
     * 获取中间文字内容
     *
     * @return
     */
    public String getMidText() {
        return midTextView.getText().toString();
    }


    /**
     * 获取右侧按钮的状态
     *
     * @return
     */
    public Boolean getRightChecked() {
        // The switch state is autoboxed into a Boolean, so the result is never null.
        return rightSwitch.isChecked();
    }

    /**
     * 获取右侧图片控件
     *
     * @return
     */
    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * 获取右侧文字内容
     *
     * @return
     */
    public String getRightText() {
        // Returns what the right text view shows, not the rightText field, which keeps only the
        // value read from XML.
        return rightTextView.getText().toString();
    }

    /**
     * 设置左侧图标的资源
     *
     * @param resId
     */
    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * 设置左侧文字内容
     *
     * @param left
     */
    public void setLeftText(String left) {
        leftTextView.setText(left);
    }

    /**
     * 设置左侧文字底部文字
     * @param tip
     */
    public void setLeftTipText(String tip) {
       // TextUtils.isEmpty treats both null and empty as empty, and GONE hides the tip so it takes
       // no space; the old text is left in the view.
       if(TextUtils.isEmpty(tip)){
           leftTipView.setVisibility(View.GONE);
       }else{
           // Visibility is restored before the text is set, so a tip hidden by an earlier empty
           // call reappears.
           leftTipView.setVisibility(View.VISIBLE);
           leftTipView.setText(tip);
       }
    }

    /**
     * 设置中侧文字内容
     *
     * @param mid
     */
    public void setMidText(String mid) {
        midTextView.setText(mid);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // The listener goes straight to the switch, so it fires on user toggles and also on
        // setRightChecked calls that change the state.
        rightSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 设置按钮的状态
     *
     * @param cheched
     */
    public void setRightChecked(boolean cheched) {
        rightSwitch.setChecked(cheched);
    }

    /**
     * 设置右侧图片，通过藍图
     *
     * @param bitmap
     */
    public void setRightImageBitmap(Bitmap bitmap) {
        rightImageView.setImageBitmap(bitmap);
        // Forces the image visible whatever rightType chose; the right text and switch keep their
        // own visibility.
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * 设置右侧图标的资源
     *
     * @param resId
     */
    public void setRightImageRes(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * 右侧开关是否可以点击操作
     *
     * @param able
     */
    public void setRightSwitchClickAble(boolean able) {
        // Only touch input is affected; setRightChecked can still change the state from code.
        rightSwitch.setClickable(able);
    }

    public void setRightText(String right) {
        rightTextView.setText(right);
    }

    public void setRightTextColor(int rightColor) {
        // Takes a resolved color int, not a resource id; the constructor resolves right_text_color
        // through ContextCompat before calling this.
        rightTextView.setTextColor(rightColor);
    }

    public void setRightText(Spannable spannable) {
        // Overload for styled text, so spans such as colored or clickable parts are kept in the
        // right view.
        rightTextView.setText(spannable);
    }

    public ItemSettingOption(Context context) {
        // Each shorter constructor chains down to the three-argument one, which does all the
        // setup.
        this(context, null);
    }

    public ItemSettingOption(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ItemSettingOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapFactory.Options op = new BitmapFactory.Options();
        //只读取图片尺寸
        op.inJustDecodeBounds = true;
        // -1 marks that left_text_size was not given, so the layout's own text size is kept.
        float leftTextSize = -1;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSettingOption);
            // getString returns null when an attribute is absent, overwriting the field
            // initialisers; the null checks below then skip the matching setter.
            rightText = typedArray.getString(R.styleable.ItemSettingOption_right_text);
            leftText = typedArray.getString(R.styleable.ItemSettingOption_left_text);
            leftTipText = typedArray.getString(R.styleable.ItemSettingOption_left_text_tip);
            midText = typedArray.getString(R.styleable.ItemSettingOption_mid_text);

            // For each of these resource ids, -1 marks an absent attribute and is tested before
            // use below.
            iconRes = typedArray.getResourceId(R.styleable.ItemSettingOption_icon, -1);
            // right_text_color is read as a resource reference, so it must point at a color
            // resource; a literal color value yields the -1 default and is ignored.
            rightTextColor = typedArray.getResourceId(R.styleable.ItemSettingOption_right_text_color, -1);
            rightImageRes = typedArray.getResourceId(R.styleable.ItemSettingOption_right_image_res, -1);

            // The dimension comes back already converted to pixels; -1 means the attribute was
            // absent.
            leftTextMargin = typedArray.getDimension(R.styleable.ItemSettingOption_left_text_margin_left, -1);

            //左侧文字的大小
            if (typedArray.hasValue(R.styleable.ItemSettingOption_left_text_size)) {
                // hasValue guards this call, so the result is the XML dimension in pixels and the
                // 16dp fallback is not reached.
                leftTextSize = typedArray.getDimension(R.styleable.ItemSettingOption_left_text_size,
                        PushUtils.dpToPx(context, 16));
            }
            // Values outside 0 to 3 match no case in the switch below, leaving every right-hand
            // widget as the layout declares it.
            rightType = typedArray.getInt(R.styleable.ItemSettingOption_right_type, 0);
            // Recycling releases the typed array, so it must come after all the reads above.
            typedArray.recycle();
        }
        // attachToRoot is false, so the row is not added yet; addView at the end attaches it as a
        // child of this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_setting_option, this, false);
        leftTextView = (TextView) view.findViewById(R.id.tv_left);
        leftTipView = (TextView) view.findViewById(R.id.tv_left_tips);
        rightTextView = (TextView) view.findViewById(R.id.tv_right);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        midTextView = (TextView) view.findViewById(R.id.tv_mid);
        rightImageView = view.findViewById(R.id.iv_right);
        rightSwitch = (SwitchCompat) view.findViewById(R.id.switch_right);
        arrowView = (ImageView) view.findViewById(R.id.arrow);
        if (leftTextSize != -1) {
            // Set in raw pixels because getDimension already converted the XML unit; the default
            // sp unit would scale the size a second time.
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        //设置左侧文字内容
        if (leftText != null) {
            setLeftText(leftText);
        }

        if (leftTipText != null){
            // An empty tip hides the tip view, while a missing attribute skips the call and leaves
            // the layout's own visibility.
            setLeftTipText(leftTipText);
        }


        //设置右侧文字内容
        if (rightText != null) {
            setRightText(rightText);
        }

        //设置中部文字内容
        if (midText != null) {
            setMidText(midText);
        }
        //设置右侧文字的颜色
        if (rightTextColor != -1) {
            // Turns the stored color resource id into a color int for the current context.
            setRightTextColor(ContextCompat.getColor(getContext(), rightTextColor));
        }
        //设置icon以及数据
        if (iconRes != -1) {
            setIconResource(iconRes);
        } else {
            // Without an icon, the icon view is hidden and the left text gets a 16dp left margin
            // instead. The cast requires the text view's parent in the inflated layout to be a
            // ConstraintLayout.
            iconView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) leftTextView.getLayoutParams();
            params.leftMargin = PushUtils.dpToPx(getContext(), 16);
            leftTextView.setLayoutParams(params);
        }

        // Cases 0 and 3 both show only text; case 3 also hides the arrow and gives the text a 12dp
        // right margin. Case 2 also hides the arrow, while cases 0 and 1 leave it as the layout
        // has it.
        switch (rightType) {
            case 0: {
                //显示文字
                rightTextView.setVisibility(VISIBLE);
                rightImageView.setVisibility(GONE);
                rightSwitch.setVisibility(GONE);
                break;
            }
            case 1: {
                //显示图片
                rightTextView.setVisibility(GONE);
                rightImageView.setVisibility(VISIBLE);
                rightSwitch.setVisibility(GONE);
                break;
            }
            case 2: {
                //显示按钮
                rightTextView.setVisibility(GONE);
                rightImageView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
                rightSwitch.setVisibility(VISIBLE);
                break;
            }
            case 3: {
                //显示文字
                rightTextView.setVisibility(VISIBLE);
                rightImageView.setVisibility(GONE);
                rightSwitch.setVisibility(GONE);
                arrowView.setVisibility(GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rightTextView.getLayoutParams();
                layoutParams.rightMargin = PushUtils.dpToPx(getContext(), 12);
                rightTextView.setLayoutParams(layoutParams);
                break;
            }
        }
        // Runs after the switch, so a right_image_res makes the image visible even when rightType
        // chose text or the switch.
        if (rightImageRes != -1) {
            setRightImageRes(rightImageRes);
        }
        // Applied after the no-icon branch, so an explicit left_text_margin_left overrides the
        // 16dp margin; the float is truncated to whole pixels.
        if (leftTextMargin != -1) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) leftTextView.getLayoutParams();
            params.leftMargin = (int) leftTextMargin;
            leftTextView.setLayoutParams(params);
        }
        // Attaching last means the row is laid out with all XML values already applied.
        addView(view);
    }


}
