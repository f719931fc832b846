/*
 * Stand-in for HappyBubble's BubbleLayout (com.github.xujiaji:happy-bubble), which Maven Central
 * does not serve: a FrameLayout drawn as a rounded bubble with a small pointer ("look") on one
 * side. Only the members the app calls.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    /** The side the pointer sits on. */
    public enum Look { LEFT, TOP, RIGHT, BOTTOM }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.BOTTOM;
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;

    public BubbleLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lookLength = (int) (17 * density + 0.5f);
        lookWidth = (int) (17 * density + 0.5f);
        bubbleRadius = (int) (8 * density + 0.5f);
        paint.setColor(0xFFFFFFFF);
        setWillNotDraw(false);
        applyPadding();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        // The shadow blur here is half the bubble radius, fixed at the time of this call, and the
        // shadow has no offset. HappyBubble itself sets blur and offset through their own setters
        // (setShadowRadius, setShadowX, setShadowY), and this stub has none of those.
        paint.setShadowLayer(bubbleRadius / 2f, 0, 0, color);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        invalidate();
    }

    public Look getLook() { return look; }

    public void setLook(Look look) { this.look = look; applyPadding(); }

    public int getLookLength() { return lookLength; }

    public void setLookLength(int lookLength) { this.lookLength = lookLength; applyPadding(); }

    public int getLookWidth() { return lookWidth; }

    public void setLookWidth(int lookWidth) { this.lookWidth = lookWidth; invalidate(); }

    public int getBubbleRadius() { return bubbleRadius; }

    public void setBubbleRadius(int bubbleRadius) { this.bubbleRadius = bubbleRadius; applyPadding(); }

    /** Keeps the children inside the bubble body, clear of the pointer. */
    private void applyPadding() {
        int p = bubbleRadius;
        super.setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float cx = w / 2f, cy = h / 2f, half = lookWidth / 2f;
        switch (look) {
            case LEFT: triangle(body.left, cy - half, 0, cy, body.left, cy + half); break;
            case TOP: triangle(cx - half, body.top, cx, 0, cx + half, body.top); break;
            case RIGHT: triangle(body.right, cy - half, w, cy, body.right, cy + half); break;
            default: triangle(cx - half, body.bottom, cx, h, cx + half, body.bottom); break;
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        Path t = new Path();
        t.moveTo(x1, y1);
        t.lineTo(x2, y2);
        t.lineTo(x3, y3);
        t.close();
        path.op(t, Path.Op.UNION);
    }
}
