/*
 * Holds two helpers. One changes an Activity window's alpha and adds background dimming; the other
 * measures the gap between two dates after cutting the start down to whole minutes.
 */
package com.velrivik.base.utils;

import android.app.Activity;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WindowDateUtils {
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * 摘要：计算两个时间的差值
     * 参数：date1：起始时间
     * 参数：date2：结束时间
     **/
    public static int getMinuteDiff( Date date1, Date date2) {
        // The pattern has minute precision, so 10:05:42 becomes 10:05:00 after format and parse,
        // while date2 keeps its seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        Date d1 = null;
        // 起始时间截断到分钟
        String date = simpleDateFormat.format(date1);

        try {
            d1 = simpleDateFormat.parse(date);
            Date d2 = date2;
            // The difference of the two getTime() values is narrowed to int, and a parse failure
            // returns 0.
            return (int)( d2.getTime() - d1.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
