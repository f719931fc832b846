package com.velrivik.base.bean

import android.view.View

/**
 * The last click that clickDelay let through: which view (its hash) and when.
 */
object ViewClickDelay {
    const val SPACE_TIME: Long = 1000L
    var hash: Int = 0
    var lastClickTime: Long = 0L
}

/**
 * Sets a click listener that ignores repeated clicks on the same view within [delay] ms.
 *
 * Usage: view.clickDelay { ...Your action... }
 */
fun View.clickDelay(delay: Long = ViewClickDelay.SPACE_TIME, clickAction: () -> Unit) {
    setOnClickListener {
        // One hash and time are shared by every view, so clicking a different view always runs the
        // action and restarts the window.
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        } else {
            val currentTime = System.currentTimeMillis()
            // A click exactly delay ms later is still ignored.
            if (currentTime - ViewClickDelay.lastClickTime > delay) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction()
            }
        }
    }
}
