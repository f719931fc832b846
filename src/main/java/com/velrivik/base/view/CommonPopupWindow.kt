/*
 * Wraps a caller-supplied view in a popup that dims a full-size background view after it shows,
 * and fades that dim away on close. Builder collects sizes, touch flags, optional enter and exit
 * animations and the content view. build() passes the Builder itself to the private constructor,
 * and the window keeps reading its fields later. Every showAsDropDown overload funnels into the
 * four-argument one, which runs the enter animation and then fades the dim in. dismiss() runs the
 * exit animation and a dim fade-out before the real close, and the dismiss listener resets state
 * so the same window can be shown again.
 */
package com.velrivik.base.view

import com.king.zxing.ClickDispatcher
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import com.velrivik.base.R

class CommonPopupWindow private constructor(
    context: Context,
    private val builder: Builder
) : PopupWindow() {

    /**
     * Inflated with no parent, so the layout root's own layout params are dropped and the popup's
     * width and height below decide the size.
     */
    private val root = LayoutInflater.from(context)
        .inflate(R.layout.layout_common_popup, null) as ViewGroup
    private lateinit var vBackground: View
    /**
     * Set by dismiss() and cleared only by the dismiss listener, so it stays true for the whole
     * exit animation.
     */
    private var isDismissing = false

    init {
        contentView = this.root
        // builder.view must be set through view() before build(), or this lateinit read throws; a
        // view that already has a parent also makes addView throw.
        root.addView(builder.view)

        // Zero, the Builder default, means WRAP_CONTENT; any other value, including MATCH_PARENT
        // (-1), is used as given.
        width = if (builder.width == 0) ViewGroup.LayoutParams.WRAP_CONTENT else builder.width
        height = if (builder.height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else builder.height
        isOutsideTouchable = builder.cancelTouchable
        isFocusable = builder.isFocusable
        isTouchable = builder.isTouchable
        setBackgroundDrawable(ColorDrawable(0x0000))

        vBackground = root.findViewById(R.id.v_background)
        vBackground.setOnClickListener(ClickDispatcher(this, 1))
        // Runs on every close, whichever path caused it; clearing the colour means the next show
        // starts undimmed until its own enter fade.
        setOnDismissListener {
            isDismissing = false
            vBackground.setBackgroundColor(Color.parseColor("#00000000"))
        }
    }

    /**
     * The guard turns repeated calls into no-ops until the window has actually closed. The window
     * closes from outAnimation's end callback, or at once when there is no outAnimation.
     */
    override fun dismiss() {
        if (!isDismissing) {
            isDismissing = true
            if (builder.outAnimation == null) {
                super.dismiss()
                return
            }
            // The listener is set on the Builder's shared animation each time, replacing any
            // listener it had before, including one the caller attached.
            builder.outAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    super@CommonPopupWindow.dismiss()
                }

                override fun onAnimationStart(animation: Animation?) {}
            })
            builder.view.startAnimation(builder.outAnimation)
            // The dim fades out over a fixed 100 ms whatever outAnimation's length is; fillAfter
            // keeps it at alpha 0 until the window actually closes.
            vBackground.startAnimation(
                AlphaAnimation(1f, 0.0f).apply {
                    duration = 100
                    isFillEnabled = true
                    fillAfter = true
                }
            )
        }
    }

    fun getChildView(viewId: Int): View {
        return builder.view.findViewById(viewId)
    }

    override fun showAsDropDown(anchor: View) {
        // Both short overloads pass gravity 0 so that every drop-down show goes through the dim
        // logic in the four-argument version.
        showAsDropDown(anchor, 0, 0, 0)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        showAsDropDown(anchor, xoff, yoff, 0)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        // The dim appears after the content's enter animation ends, or at once without one. It is
        // set to half-opaque black (alpha 0x7f) unless isTransparency is set, then fades in over
        // 100 ms.
        val enterListener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                vBackground.setBackgroundColor(
                    Color.parseColor(
                        if (builder.isTransparency)
                            "#00000000"
                        else
                            "#7f000000"
                    )
                )
                vBackground.startAnimation(
                    AlphaAnimation(0.0f, 1f).apply {
                        duration = 100
                        isFillEnabled = true
                        fillAfter = true
                    }
                )
            }

            override fun onAnimationStart(animation: Animation?) {}
        }
        val inAnimation = builder.inAnimation
        if (inAnimation == null) {
            // Without an enter animation the listener is called by hand with a null animation, so
            // the dim starts right after the window shows.
            enterListener.onAnimationEnd(null)
        } else {
            // This replaces any listener already set on the Builder's inAnimation.
            inAnimation.setAnimationListener(enterListener)
            builder.view.startAnimation(inAnimation)
        }
    }


    /**
     * Each setter returns the same Builder for chaining; defaults are size 0 (wrap), not
     * transparent, and outside-touch cancel, focusable and touchable all true.
     */
    class Builder(var context: Context) {
        private var animationDuration = 300L
        internal var inAnimation: Animation? = null
        internal var outAnimation: Animation? = null
        internal var width = 0
        internal var height = 0
        internal var isTransparency = false
        internal var cancelTouchable = true
        internal var isFocusable = true
        internal var isTouchable = true
        internal lateinit var view: View

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        fun isTransparency(transparency: Boolean): Builder {
            this.isTransparency = transparency
            return this
        }

        fun inAnimation(animation: Animation): Builder {
            this.inAnimation = animation
            return this
        }

        fun outAnimation(animation: Animation): Builder {
            this.outAnimation = animation
            return this
        }

        fun animationDuration(duration: Long): Builder {
            this.animationDuration = duration
            return this
        }

        fun cancelTouchable(cancelTouchable: Boolean): Builder {
            this.cancelTouchable = cancelTouchable
            return this
        }

        fun isFocusable(focusable: Boolean): Builder {
            this.isFocusable = focusable
            return this
        }

        fun isTouchable(touchable: Boolean): Builder {
            this.isTouchable = touchable
            return this
        }

        /**
         * Inflates with no parent, so the resource root's layout params are ignored; calling
         * either view() overload again replaces the earlier view.
         */
        fun view(resView: Int): Builder {
            this.view = LayoutInflater.from(context).inflate(resView, null)
            return this
        }

        fun view(view: View): Builder {
            this.view = view
            return this
        }

        /**
         * The window keeps this Builder, so later changes to it, such as isTransparency or the
         * animations, still affect later show and dismiss calls.
         */
        fun build(): CommonPopupWindow {
            return CommonPopupWindow(context, this)
        }
    }

    companion object {
        /** A tap on the dimmed background (com.king.zxing.ClickDispatcher kind 1): the window closes. */
        @JvmStatic
        fun dismissOnBackgroundClick(popup: CommonPopupWindow, view: View?) {
            popup.dismiss()
        }
    }
}
