// Stand-in for SmartRefreshLayout 1.x's easing interpolator (not served): only the members the vendor pieces call.
package anim;

import android.view.animation.Interpolator;

/** Eases in and out (slow start, slow end) along half a cosine wave. */
public class EaseInterpolator implements Interpolator {
    public final int type;

    public EaseInterpolator(int type) {
        this.type = type;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1 - Math.cos(input * Math.PI)) / 2f;
    }
}
