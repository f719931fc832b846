/*
 * Shows a modal slider captcha: a background image with a movable piece whose horizontal offset
 * follows a SeekBar. show() scales and places the piece once the background image has been laid
 * out. On release, the offset goes to the listener in thousandths of the background width. The
 * caller then reports the result through verification(). A failed result rewinds the slider and
 * hides the tip after a delay. A Handler holds that pending hide, and touching the slider again, a
 * new verification() or dismiss() clears it.
 */
package com.velrivik.base.view

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrivik.base.R
import com.velrivik.base.utils.TextHelper
import com.velrivik.tsmart.utils.AppLanguageUtils
import java.util.Locale

class SwipeCaptchaDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Rewinds the slider after a failed verification; it is cancelled when the user grabs the
     * slider again.
     */
    private var mAnimation: ObjectAnimator? = null
    private var mOnSwipeCaptchaListener: OnSwipeCaptchaListener? = null
    private val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_swipe_captcha, null)
    /**
     * Holds only the delayed hideTip() posted on failure, so clearing all its callbacks cancels
     * exactly that hide.
     */
    private val mHandle: Handler

    init {
        mHandle = Handler()

        setContentView(dialogView)
        setCancelable(false)
        setCanceledOnTouchOutside(false) //点击外部不可取消
        initUI()
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Scale_center)
            window.setGravity(Gravity.CENTER)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.5f)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initUI() {
        findViewById<ImageView>(R.id.image_cancel).setOnClickListener(this)
        // The progress drawable is chosen by app language, using the Chinese artwork only for
        // Locale.CHINA.
        findViewById<SeekBar>(R.id.seek_swipe).progressDrawable =
            if (AppLanguageUtils.getAppLanguage() == Locale.CHINA) {
                ContextCompat.getDrawable(context, R.drawable.seekbar_swipe_progress_chinese)
            } else {
                ContextCompat.getDrawable(context, R.drawable.seekbar_swipe_progress_english)
            }
        findViewById<SeekBar>(R.id.seek_swipe).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The piece moves over the free span, background width minus piece width. With
                // widths 600 and 100 and progress 50 of 100, it sits at 500 * 50 / 100 = 250 px.
                findViewById<ImageView>(R.id.image_swipe).translationX =
                    findViewById<ImageView>(R.id.image_captcha).width.minus(findViewById<ImageView>(R.id.image_swipe).width).times(seekBar.progress).toFloat().div(seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // A new drag stops any rewind animation and pending tip hide so neither fights the
                // user's input.
                mAnimation?.cancel()
                mHandle.removeCallbacksAndMessages(null)
                findViewById<View>(R.id.v_tip_bg).visibility = View.GONE
                findViewById<TextView>(R.id.text_tip).visibility = View.GONE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The offset is reported in thousandths of the background width, truncated: 250 px
                // on a 600 px image gives 416.
                val x = findViewById<ImageView>(R.id.image_swipe).translationX.div(findViewById<ImageView>(R.id.image_captcha).width).times(1000).toInt()
                mOnSwipeCaptchaListener?.onSwipe(x)
            }
        })
    }

    override fun dismiss() {
        // Pending callbacks are cleared so hideTip() does not run on a dismissed dialog.
        super.dismiss()
        mHandle.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.image_cancel) {
            // The dialog is dismissed before onCancel, so the listener sees it already closed.
            dismiss()
            mOnSwipeCaptchaListener?.onCancel()
        }
    }

    fun setOnSwipeCaptchaListener(listener: OnSwipeCaptchaListener) {
        mOnSwipeCaptchaListener = listener
    }

    /**
     * The piece's y is in thousandths of the background height, the same scale as the x sent to
     * onSwipe.
     */
    fun show(captcha: Bitmap, swipe: Bitmap, y: Int) {
        if (!isShowing) {
            show()
        }
        findViewById<View>(R.id.v_tip_bg).visibility = View.GONE
        findViewById<TextView>(R.id.text_tip).visibility = View.GONE
        // Sizing waits for a post because the background has no width or height until laid out
        // after show().
        findViewById<ImageView>(R.id.image_captcha).post {
            val params = findViewById<ImageView>(R.id.image_swipe).layoutParams as ConstraintLayout.LayoutParams
            // The piece keeps its share of the bitmap: a 600 px view, 300 px captcha bitmap and 50
            // px piece bitmap make the piece 600 / 300 * 50 = 100 px wide.
            params.width = findViewById<ImageView>(R.id.image_captcha).width.toFloat().div(captcha.width).times(swipe.width).toInt()
            params.height = findViewById<ImageView>(R.id.image_captcha).height.toFloat().div(captcha.height).times(swipe.height).toInt()
            findViewById<ImageView>(R.id.image_captcha).setImageBitmap(captcha)
            findViewById<ImageView>(R.id.image_swipe).setImageBitmap(swipe)
            findViewById<ImageView>(R.id.image_swipe).translationX = 0f
            // With y 250 and a 300 px high background, the piece sits 75 px down.
            findViewById<ImageView>(R.id.image_swipe).translationY = findViewById<ImageView>(R.id.image_captcha).height.times(y).toFloat().div(1000)
        }
        // This runs before the posted block, so the slider is at 0 before the piece offset is
        // reset there.
        findViewById<SeekBar>(R.id.seek_swipe).progress = 0
    }

    /**
     * Called with the server's answer; success leaves the tip showing until the next drag or
     * show().
     */
    fun verification(success: Boolean) {
        mHandle.removeCallbacksAndMessages(null)
        findViewById<View>(R.id.v_tip_bg).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
        if (success) {
            findViewById<View>(R.id.v_tip_bg).setBackgroundColor(ContextCompat.getColor(context, R.color.color_green))
            findViewById<TextView>(R.id.text_tip).text = context.getString(R.string.user_validation_successful)
            TextHelper.setDrawables(context, findViewById<TextView>(R.id.text_tip), R.drawable.login_code_success_icon, 0, 0, 0)
        } else {
            findViewById<View>(R.id.v_tip_bg).setBackgroundColor(ContextCompat.getColor(context, R.color.color_red))
            findViewById<TextView>(R.id.text_tip).text = context.getString(R.string.user_validation_failed)
            TextHelper.setDrawables(context, findViewById<TextView>(R.id.text_tip), R.drawable.login_code_failure_icon, 0, 0, 0)
            // On failure the slider animates from its current progress back to 0 over 500 ms, and
            // onProgressChanged moves the piece back with it.
            mAnimation = ObjectAnimator.ofInt(findViewById<SeekBar>(R.id.seek_swipe), "progress", *intArrayOf(findViewById<SeekBar>(R.id.seek_swipe).progress, 0))
            mAnimation?.duration = 500
            mAnimation?.interpolator = LinearInterpolator()
            mAnimation?.start()
            // The red tip stays for 2 s unless the user starts dragging first.
            mHandle.postDelayed({ hideTip() }, 2000)
        }
    }

    private fun hideTip() {
        findViewById<View>(R.id.v_tip_bg).visibility = View.GONE
        findViewById<TextView>(R.id.text_tip).visibility = View.GONE
    }

    interface OnSwipeCaptchaListener {
        fun onCancel()
        /**
         * x is in thousandths of the background width.
         */
        fun onSwipe(x: Int)
    }
}
