/*
 * Callback that reports a row position and its new checked state.
 */
package com.velrivik.locklib.adapter

interface OnCheckedChangeListener {
    fun onCheckedChanged(position:Int,isChecked: Boolean)
}
