/*
 * Shows a battery icon whose fill image is clipped to the charge level. The fill is green at 20
 * and above and red below 20.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import push.util.PushUtils;

import com.velrivik.base.R;

public class BatterView extends RelativeLayout {

    public ImageView batteryImage;

    public BatterView(Context context) {
        this(context, null);
    }

    /**
     * This constructor creates batteryImage; the single-argument constructor delegates here.
     */
    public BatterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        batteryImage = new ImageView(context);
        // The 2dp padding on each side keeps the clipped fill inside the battery outline that the
        // background draws.
        batteryImage.setPadding(PushUtils.dpToPx(context, 2f)
                , PushUtils.dpToPx(context, 2f)
                , PushUtils.dpToPx(context, 2f)
                , PushUtils.dpToPx(context, 2f));

        addView(batteryImage);
    }

    public void setProgress(int progress) {
        // Both branches set the same background, so only the fill image changes at the threshold
        // of 20.
        if (progress >= 20) {
            setBackgroundResource(R.drawable.home_battery_green1);
            batteryImage.setImageResource(R.drawable.batter_green);
        } else {
            setBackgroundResource(R.drawable.home_battery_green1);
            batteryImage.setImageResource(R.drawable.batter_red);
        }
        // The cast requires both fill drawables to be ClipDrawable resources. Levels run from 0 to
        // 10000, so progress * 100 maps a 0 to 100 value onto that range: 45 becomes 4500 and
        // shows 45 percent of the fill.
        ClipDrawable ed = (ClipDrawable) batteryImage.getDrawable();
        ed.setLevel(progress * 100);

    }
}
