/*
 * Wraps the left, title, right1 and right2 TextViews of the title bar and exposes setters for
 * their text, color and compound drawables. The String text setters hide a view when given empty
 * text and show it otherwise. The string-resource overloads resolve the id through context and
 * delegate to the String versions. Any view may be null, in which case the safe calls skip it,
 * though TextHelper still receives it.
 */
package com.velrivik.base

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.velrivik.base.utils.TextHelper

class BaseActivityTitleHandle (var context: Context,var tv_left: TextView?, val tv_title: TextView?, val tv_right1: TextView?, val tv_right2: TextView?){
    /**
     * A negative value hides the view and any other shows it; either way the value is still passed
     * to TextHelper in the first drawable position.
     */
    fun setLeftDrawable(colorInt: Int) {
        if (colorInt < 0) {
            tv_left?.visibility = View.GONE
        } else {
            tv_left?.visibility = View.VISIBLE
        }
        TextHelper.setDrawables(context, tv_left, colorInt, 0, 0, 0)
    }

    fun setLeftText(s: String) {
        // The text is assigned even when empty, so setLeftText("") leaves an empty, gone view.
        if (TextUtils.isEmpty(s)) {
            tv_left?.visibility = View.GONE
        } else {
            tv_left?.visibility = View.VISIBLE
        }
        tv_left?.text = s
    }

    /**
     * Throws Resources.NotFoundException if the id does not exist.
     */
    fun setLeftText(@StringRes stringRes: Int) {
        val s = context.resources.getString(stringRes)
        setLeftText(s)
    }

    fun setLeftTextColor(@ColorInt colorInt: Int) {
        tv_left?.setTextColor(colorInt)
    }

    /**
     * Same visibility rule as setLeftDrawable: negative hides, any other value shows.
     */
    fun setRight1Drawable(colorInt: Int) {
        if (colorInt < 0) {
            tv_right1?.visibility = View.GONE
        } else {
            tv_right1?.visibility = View.VISIBLE
        }
        TextHelper.setDrawables(context, tv_right1, colorInt, 0, 0, 0)
    }

    fun setRight1Text(s: String) {
        if (TextUtils.isEmpty(s)) {
            tv_right1?.visibility = View.GONE
        } else {
            tv_right1?.visibility = View.VISIBLE
        }
        tv_right1?.text = s
    }

    fun setRight1Text(@StringRes stringRes: Int) {
        val s = context.resources.getString(stringRes)
        setRight1Text(s)
    }

    fun setRight1TextColor(@ColorInt colorInt: Int) {
        tv_right1?.setTextColor(colorInt)
    }

    fun setRight2Drawable(colorInt: Int) {
        if (colorInt < 0) {
            tv_right2?.visibility = View.GONE
        } else {
            tv_right2?.visibility = View.VISIBLE
        }
        // Here the value goes in the third position, while left and right1 use the first.
        TextHelper.setDrawables(context, tv_right2, 0, 0, colorInt, 0)
    }

    fun setRight2Text(s: String) {
        if (TextUtils.isEmpty(s)) {
            tv_right2?.visibility = View.GONE
        } else {
            tv_right2?.visibility = View.VISIBLE
        }
        tv_right2?.text = s
    }

    fun setRight2Text(@StringRes stringRes: Int) {
        val s = context.resources.getString(stringRes)
        setRight2Text(s)
    }

    fun setRight2TextColor(@ColorInt colorInt: Int) {
        tv_right2?.setTextColor(colorInt)
    }

    /**
     * Passes all four ids straight through and, unlike the other drawable setters, leaves
     * visibility untouched.
     */
    fun setTitleDrawable(leftRes: Int, topRes: Int, rightRes: Int, bottomRes: Int) {
        TextHelper.setDrawables(context, tv_title, leftRes, topRes, rightRes, bottomRes)
    }

    /**
     * Empty text hides the title, just as for the side views.
     */
    fun setTitleText(s: String) {
        if (TextUtils.isEmpty(s)) {
            tv_title?.visibility = View.GONE
        } else {
            tv_title?.visibility = View.VISIBLE
        }
        tv_title?.text = s
    }

    fun setTitleText(@StringRes stringRes: Int) {
        val s = context.resources.getString(stringRes)
        setTitleText(s)
    }

    fun setTitleTextColor(@ColorInt colorInt: Int) {
        tv_title?.setTextColor(colorInt)
    }
}
