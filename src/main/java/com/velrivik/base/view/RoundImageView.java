/*
 * An ImageView that clips its drawing to a rounded rectangle. Radii come from XML in pixels, and
 * onLayout caches the view size. onDraw then builds a path with a quadratic curve at each corner,
 * clips the canvas to it and lets ImageView draw inside. A positive iRadius overrides all four
 * corner values.
 */
package com.velrivik.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrivik.base.R;

/**
 * 自定义带圆角的imageView
 *
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * 默认圆角弧度
     */
    public float radius;
    /**
     * 四个角的圆角弧度
     */
    public float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    /**
     * 图像区域宽，高
     */
    public float viewWidth, viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Without attrs every radius stays 0, so the path becomes a plain rectangle.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

            //默认随机角圆弧度
            radius = typedArray.getDimension(R.styleable.RoundImageView_iRadius, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_topLeftRadius, 0);
            topRightRadius = typedArray.getDimension(R.styleable.RoundImageView_topRightRadius, 0);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_bottomLeftRadius, 0);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundImageView_bottomRightRadius, 0);

            typedArray.recycle();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Clipping happens only when width and height both exceed every radius; otherwise the
        // image is drawn unclipped. Before the first layout both sizes are 0, so no clip is
        // applied.
        if (viewWidth > radius && viewHeight > radius) {
            if (viewWidth > topLeftRadius && viewHeight > topLeftRadius) {
                if (viewWidth > topRightRadius && viewHeight > topRightRadius) {
                    if (viewWidth > bottomLeftRadius && viewHeight > bottomLeftRadius) {
                        if (viewWidth > bottomRightRadius && viewHeight > bottomRightRadius) {

                            Path mPath = new Path();
                            //外层角度参数大于0时由外层角度参数统一设置,否则由四个角参数设置
                            if (radius > 0) {
                                // This overwrites the four corner fields, so after a positive
                                // radius has been applied they keep that value on later draws.
                                topLeftRadius = radius;
                                topRightRadius = radius;
                                bottomLeftRadius = radius;
                                bottomRightRadius = radius;
                            }
                            // Trace with width 100, height 60 and all radii 10: start at (10,0),
                            // line to (90,0), curve through (100,0) to (100,10), down to (100,50),
                            // curve to (90,60), left to (10,60), curve to (0,50), up to (0,10),
                            // then curve back to (10,0).
                            mPath.moveTo(topLeftRadius, 0);
                            mPath.lineTo(viewWidth - topRightRadius, 0);
                            mPath.quadTo(viewWidth, 0, viewWidth, topRightRadius);
                            mPath.lineTo(viewWidth, viewHeight - bottomRightRadius);
                            mPath.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
                            mPath.lineTo(bottomLeftRadius, viewHeight);
                            mPath.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
                            mPath.lineTo(0, topLeftRadius);
                            mPath.quadTo(0, 0, topLeftRadius, 0);
                            //设置可绘制区域
                            canvas.clipPath(mPath);
                        }
                    }
                }
            }
        }
        // The image is drawn after the clip is set, so the clip applies to it.
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here for onDraw and refreshed on every layout pass.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
