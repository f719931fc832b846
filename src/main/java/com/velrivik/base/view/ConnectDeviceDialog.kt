/*
 * Shows a centred dialog over a half-dimmed screen that switches between a progress panel and an
 * error panel within one inflated layout. Either setProgress or error may come first, since each
 * shows the dialog when it is hidden; progress blocks cancelling while error allows it again.
 */
package com.velrivik.base.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivik.base.R

class ConnectDeviceDialog(context: Context) : Dialog(context) {
    private val dialogView =
        LayoutInflater.from(context).inflate(R.layout.dialog_connect_device, null) as View

    init {
        setContentView(dialogView)
        window?.apply {
            setWindowAnimations(R.style.Dialog_Anim_Scale_center)
            setGravity(Gravity.CENTER)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this.setDimAmount(0.5f)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.run {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Meant to be called repeatedly; the value goes unchecked into the label, so 42 becomes "42%",
     * and into the progress view.
     */
    fun setProgress(progress: Int) {
        if (!isShowing) {
            show()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<ConstraintLayout>(R.id.cl_progress).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_error).visibility = View.GONE
        findViewById<TextView>(R.id.text_progress).text = "${progress}%"
        findViewById<CircularProgressView>(R.id.progressBar).setProgress(progress)
    }

    /**
     * The last progress text stays in place while hidden; a later setProgress call brings the
     * progress panel back.
     */
    fun error() {
        if (!isShowing) {
            show()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ConstraintLayout>(R.id.cl_progress).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_error).visibility = View.VISIBLE
    }
}
