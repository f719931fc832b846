/*
 * Base for drawables that fill shapes with one shared Paint, created anti-aliased, fill-style and
 * medium grey. setAlpha and setColorFilter write straight into that paint, so subclasses only
 * implement draw, and the settings apply on their next draw.
 */
package app.drawables;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintDrawable extends Drawable {
    public Paint paint;
    public PaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // This returns translucent whatever the paint's colour or alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
