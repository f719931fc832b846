/*
 * Draws a full or partial ring progress indicator, with the progress value as centered text, an
 * optional unit after it and an optional description line above it. The constructor reads styled
 * attributes into public fields and sets up three paints. onMeasure stores the padded content size
 * and the padding offsets. onDraw reads all of these on every frame to paint a background arc, a
 * gradient progress arc and the text. Only setProgress requests a redraw, so changes to any other
 * field appear on the next draw.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrivik.base.R;

public class ArcProgressView extends View {

    /**
     * arcPaint draws both arcs, and each onDraw swaps its shader between them. unitPaint is reused
     * for both the unit and the description text.
     */
    public Paint arcPaint;
    public Paint textPaint;
    public Paint unitPaint;

    /**
     * 去除左右内边距后的宽度
     */
    public int arcWidth;
    /**
     * 去除上下内边距后的高度
     */
    public int arcHeight;

    /**
     * 开始角度（默认从中-90顶部开始，如从左边开始默认回180
     */
    public int startAngle = -90;
    /**
     * 弧度范围，最大角度360，图形可形成一个圆，如270是个环形
     */
    public int maxAngle = 360;

    //画笔宽度
    public float strokeWidth = 20;
    //当前进度值
    public float progress = 20;
    //最大进度
    public float maxProgress = 100;
    //弧的背景色
    public int bgColor = Color.TRANSPARENT;
    //线性渐变，弧的起始颜色
    public int startColor = Color.BLUE;
    //线性渐变，弧的终点颜色
    public int endColor = Color.GREEN;
    //文本颜色
    public int textColor = Color.YELLOW;
    //显示文本字体大小
    public int textSize = 80;

    public String unit = "";
    public int unitColor = Color.YELLOW;
    public int unitSize = 80;

    public String describe = "";
    public int describeColor = Color.YELLOW;
    public int describeSize = 80;

    //渐变是否是顺时针，即进度从小到大
    public boolean clockwise = true;

    //控件内容偏x移
    public float offsetX = 0;
    //控件内容偏y移
    public float offsetY = 0;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * unitColor, unitSize, describeColor and describeSize default to textColor and textSize, so
     * those two must be read first. The stroke width is copied into arcPaint only here, so
     * assigning strokeWidth later moves the arc rectangle but does not change the stroke
     * thickness.
     */
    public ArcProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ArcProgressView, defStyleAttr, 0);
        startAngle = typedArray.getInt(R.styleable.ArcProgressView_arc_start_angle, startAngle);
        maxAngle = typedArray.getInt(R.styleable.ArcProgressView_arc_max_angle, maxAngle);
        strokeWidth = typedArray.getDimension(R.styleable.ArcProgressView_arc_stroke_with, strokeWidth);
        progress = typedArray.getFloat(R.styleable.ArcProgressView_arc_progress, progress);
        maxProgress = typedArray.getFloat(R.styleable.ArcProgressView_arc_max_progress, maxProgress);
        bgColor = typedArray.getColor(R.styleable.ArcProgressView_arc_background_color, bgColor);
        startColor = typedArray.getColor(R.styleable.ArcProgressView_arc_start_color, startColor);
        endColor = typedArray.getColor(R.styleable.ArcProgressView_arc_end_color, endColor);
        textColor = typedArray.getColor(R.styleable.ArcProgressView_arc_text_color, textColor);
        textSize = typedArray.getDimensionPixelOffset(R.styleable.ArcProgressView_arc_text_size, textSize);

        // getString returns null when the attribute is absent. onDraw tests with
        // TextUtils.isEmpty, which treats null as empty.
        unit = typedArray.getString(R.styleable.ArcProgressView_arc_unit);
        unitColor = typedArray.getColor(R.styleable.ArcProgressView_arc_unit_color, textColor);
        unitSize = typedArray.getDimensionPixelOffset(R.styleable.ArcProgressView_arc_unit_size, textSize);

        describe = typedArray.getString(R.styleable.ArcProgressView_arc_describe);
        describeColor = typedArray.getColor(R.styleable.ArcProgressView_arc_describe_color, textColor);
        describeSize = typedArray.getDimensionPixelOffset(R.styleable.ArcProgressView_arc_describe_size, textSize);

        clockwise = typedArray.getBoolean(R.styleable.ArcProgressView_arc_clockwise, true);
        typedArray.recycle();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);                //抗锯齿
        arcPaint.setStrokeJoin(Paint.Join.BEVEL);   //设置接合方式
        arcPaint.setStrokeCap(Paint.Cap.ROUND);     //设置笔刷风格
        arcPaint.setStyle(Paint.Style.STROKE);      //设置样式：描边
        arcPaint.setStrokeWidth(strokeWidth);        //画笔的宽度

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景弧线
        Shader bgshader = new LinearGradient(arcWidth, 0, 0, arcHeight, new int[]{bgColor, bgColor}, null, Shader.TileMode.CLAMP);
        arcPaint.setShader(bgshader);

        //内切矩形
        RectF rectF = new RectF(
                strokeWidth + 10 + offsetX
                , strokeWidth + 10 + offsetY
                , getWidth() - strokeWidth - 10 - offsetX
                , getHeight() - strokeWidth - 10 - offsetY
        );

        //绘制背景圆弧
        canvas.drawArc(rectF, startAngle, maxAngle, false, arcPaint);

        //画渐变圆弧
        Shader colorShader = new LinearGradient(arcWidth, 0, 0, arcHeight, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        arcPaint.setShader(colorShader);

        //绘制进度圆弧
        if (clockwise) {
            //如顺时
            canvas.drawArc(rectF, startAngle, (progress / maxProgress) * maxAngle, false, arcPaint);
        } else {
            //逆时针
            canvas.drawArc(rectF, startAngle, -(progress / maxProgress) * maxAngle, false, arcPaint);
        }

        //绘制文本
        String td = String.format("%.0f", progress);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // h is the full line height of the number font. Placing the baseline at h/4 +
        // getHeight()/2 sets the number roughly on the view's vertical middle.
        float h = (float) Math.ceil(textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent);
        float w = textPaint.measureText(td, 0, td.length());

        float uw = 0;
        if (!TextUtils.isEmpty(unit)) {
            unitPaint.setColor(unitColor);
            unitPaint.setTextSize(unitSize);
            uw = unitPaint.measureText(unit, 0, unit.length());//文字宽度
            // The number and unit are centered as one block of width w + uw. The block starts at
            // (getWidth() - w - uw)/2, so the unit starts w later, at (w + getWidth() - uw)/2.
            // Example: width 400, w 60 and uw 40 put the unit at 210, and once w grows to 100, the
            // number at 150.
            canvas.drawText(unit, (w + getWidth() - uw) / 2, h / 4 + getHeight() / 2, unitPaint);
            //进度文本与单位一起居中
            w += uw;
        }

        float dw = 0;
        if (!TextUtils.isEmpty(describe)) {
            // unitPaint is reconfigured only after the unit has been drawn, so the description's
            // color and size do not affect the unit.
            unitPaint.setColor(describeColor);
            unitPaint.setTextSize(describeSize);
            dw = unitPaint.measureText(describe, 0, describe.length());//文字宽度
            // The description is centered on its own width, and its baseline sits one number line
            // height h above the number's baseline.
            canvas.drawText(describe, (getWidth() - dw) / 2, h / 4 + getHeight() / 2 - h, unitPaint);
        }

        //取文字的水平中心和垂直中心作为坐标原点
        canvas.drawText(td, (getWidth() - w) / 2, h / 4 + getHeight() / 2, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth and getMeasuredHeight hold the size just measured. offsetX works out to
        // (paddingLeft + paddingRight) / 2; for example, padding 10 and 30 give 20.
        this.arcWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        this.arcHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        offsetX = (getMeasuredWidth() - arcWidth) / 2f;
        offsetY = (getMeasuredHeight() - arcHeight) / 2f;
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(float max) {
        // Zero passes this check. Changing the maximum neither re-clamps the current progress nor
        // requests a redraw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.maxProgress = max;
    }

    /**
     * 设置进度
     */
    public void setProgress(float progress) {
        // The value is clamped into 0..maxProgress, so 150 with a maximum of 100 is stored as 100.
        if (progress < 0) {
            progress = 0;
        }

        if (progress > this.maxProgress) {
            progress = this.maxProgress;
        }

        // After clamping, this holds for any number. A NaN argument fails every comparison and is
        // not stored.
        if (progress <= maxProgress) {
            this.progress = progress;
            // postInvalidate may be called from a non-UI thread, and the redraw then runs on the
            // UI thread.
            postInvalidate();
        }
    }

}
