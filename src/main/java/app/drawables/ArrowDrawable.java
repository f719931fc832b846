/*
 * Draws a filled, downward-pointing arrow that spans the drawable's full bounds, using the paint
 * inherited from PaintDrawable. The outline is built into arrowPath. It is rebuilt only when the
 * bounds' width or height differs from lastWidth and lastHeight, so repeated draws at one size
 * reuse the cached path.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PaintDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();

        // Both cached sizes start at 0, so the first draw with a non-zero width or height builds
        // the path.
        if (lastWidth != width || lastHeight != height) {
            //箭头的基准尺寸为 225 x 225
            int armWidth = 30 * width / 225;  //箭杆部分宽度
            // armWidth above is truncated by integer division: width 225 gives 30, and width 100
            // gives 3000 / 225 = 13. Multiplying by √2/2 gives the 45° leg used to offset the wing
            // corners.
            float armRootWidth = armWidth * 0.70710677f;  //斜线部分，箭杆竖线所占的长度

            float lineWidth = armWidth / 0.70710677f;  //斜线部分, 斜线边与水平/竖向箭头的交点距离箭头顶点的像素值, 即斜线部分的实际宽度
            arrowPath.reset();
            // The outline runs from the tip at bottom centre to the head's left corner at
            // mid-height, then in along the left wing and up the shaft's left side to the top. It
            // goes across and down the right side, then out along the right wing to the right
            // corner, and closes back to the tip.
            arrowPath.moveTo(width / 2f, height);
            arrowPath.lineTo(0, height / 2f);
            arrowPath.lineTo(armRootWidth, height / 2f - armRootWidth);
            arrowPath.lineTo(width / 2f - armWidth / 2f, height - lineWidth - armWidth / 2f);
            arrowPath.lineTo(width / 2f - armWidth / 2f, 0);
            arrowPath.lineTo(width / 2f + armWidth / 2f, 0);
            arrowPath.lineTo(width / 2f + armWidth / 2f, height - lineWidth - armWidth / 2f);
            arrowPath.lineTo(width - armRootWidth, height / 2f - armRootWidth);
            arrowPath.lineTo(width, height / 2f);
            arrowPath.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(arrowPath, paint);
    }
}
