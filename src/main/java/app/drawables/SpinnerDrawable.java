/*
 * Draws a twelve-spoke spinner whose spokes fade from faint to opaque, and turns it in 30° steps.
 * The ValueAnimator drives onAnimationUpdate, which stores a snapped angle in rotationAngle and
 * invalidates. draw then reads that angle. start attaches this listener and stop removes every
 * listener, so each start pairs with the next stop. The spoke outline is cached in spokePath and
 * rebuilt only when the size changes.
 */
package app.drawables;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotationAngle = 0;
    public Path spokePath = new Path();
    public ValueAnimator animator;


    public SpinnerDrawable() {
        // The values run from 30 to 3600 over 10 s, linearly since a null interpolator is given,
        // and restart forever. That sweeps just under ten turns, so each 30° step lasts about 84
        // ms.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();

        // The radius is 1/22 of the width, clamped to at least 1: width 220 gives 10, and width 11
        // gives 0.5, which is raised to 1.
        float spokeRadius = width / 22f;  //辐条尺寸
        spokeRadius = Math.max(1f, spokeRadius);

        //重新生成辐条轨迹
        if (lastWidth != width || lastHeight != height) {
            spokePath.reset();
            // One spoke is a capsule on the horizontal centre line at the right edge. It is made
            // of circles centred at width - r and width - 5r plus the rect joining their centres,
            // so it covers from width - 6r to width.
            spokePath.addCircle(width - spokeRadius, height / 2f, spokeRadius, Path.Direction.CW);
            spokePath.addRect(width - 5f * spokeRadius, height / 2f - spokeRadius, width - spokeRadius, height / 2f + spokeRadius, Path.Direction.CW);
            spokePath.addCircle(width - 5f * spokeRadius, height / 2f, spokeRadius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        // The rotations compose, so spoke i ends up at rotationAngle + 30 × (i + 1).
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha climbs 68, 85 … 255 for i = 0 to 11. The last spoke, a full turn on and so
            // back at rotationAngle, is opaque, and the earlier ones are fainter.
            paint.setAlpha((i + 4) * 17);
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(spokePath, paint);
        }
        // Restoring drops every rotation, so later drawing on this canvas is not turned.
        canvas.restore();
    }

    //region 动画实现
    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //30度为最小步进
        rotationAngle = ((Integer)animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // Adding the listener only when the animator is idle keeps repeated start calls from
        // registering it twice.
        if (!animator.isRunning()) {
            //开始补间动画
            animator.addUpdateListener(this);

            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            //停止补间动画
            animator.removeAllListeners();
            // With every listener gone before cancel, rotationAngle keeps its last step and the
            // spinner freezes there until start adds this listener back.
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
    //endregion
}
