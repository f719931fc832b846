/*
 * An EditText that draws a horizontal rule under each text line, and keeps drawing lines down the
 * view's height even when there is less text. The paint is a 1dp stroke whose color is chosen
 * once, from the activated state at construction time.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import push.util.PushUtils;

import com.velrivik.base.R;

public class UnderLineEditText extends AppCompatEditText {
    public Paint paint;
    public UnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        //设置线条宽度
        paint.setStrokeWidth(PushUtils.dpToPx(context,1));
        //设置绘制类型为空心
        paint.setStyle(Paint.Style.STROKE);
        // Checked only at construction; later setActivated calls leave the line color unchanged.
        if (isActivated()){
            //设置颜色为
            paint.setColor(context.getResources().getColor(R.color.color_divider_line_4c88ff));
        }else{
            paint.setColor(context.getResources().getColor(R.color.color_divider_line_e4e6eb));
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        //不管画布上原有的内容, 直接画空白
        canvas.drawColor(Color.TRANSPARENT);
        //获取行数
        int count = getLineCount() > (getHeight()/getLineHeight()+1)?getLineCount():getHeight()/getLineHeight()+1;
        //getLineHeight()行高
        //画线
        //行高与文字大小的差值
        int textHeight = (int)(getLineHeight()-getTextSize());
        //减掉3 1上文字与线的间距；1为实现贴近底部时的间距；1为减掉小数位相差的距离
        textHeight = textHeight-3;
        int table = getCompoundPaddingTop()+getLineHeight()-textHeight;
        // count is the larger of the text's line count and height / lineHeight + 1; for example,
        // height 200 and line height 50 give 5 lines even for an empty field.
        for (int i = 0; i < count; i++) {
            // Each line runs from x 0 to getRight(), which is measured in the parent's
            // coordinates.
            canvas.drawLine(0,table,getRight(),table,paint);
            //保存画布状态
            canvas.save();
            table +=getLineHeight();
        }
        //绘制文字
        super.onDraw(canvas);
        //恢复画布状态
        canvas.restore();
    }

}
