/*
 * Declares a DialogFragment with empty title, message and button-text fields, whose Builder
 * ignores its context and returns a new instance with those defaults.
 */
package com.velrivik.base.view

import android.content.Context
import androidx.fragment.app.DialogFragment

class SCommonTipDialog : DialogFragment() {
    private var title = ""
    private var msg = ""
    private var leftText: String = ""
    private var rightText: String = ""

    class Builder(context: Context) {
        fun build(): SCommonTipDialog {
            return SCommonTipDialog()
        }
    }
}
