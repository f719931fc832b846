/*
 * A dialog built in code from a title TextView, a WheelPicker filled with the labels, and an OK
 * text. A tap on OK copies the wheel's value into selectedIndex, closes the dialog, then calls
 * onItemSelected.
 */
package picker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.velrivik.base.view.wheel.WheelPicker

/**
 * Wheel dialog over a list of labels. Confirm stores the wheel's index in selectedIndex and
 * reports it to onItemSelected (also reachable as onSelectListener).
 */
class IndexPicker(context: Context, items: List<String>) : Dialog(context) {

    fun interface OnIndexSelectedListener {
        fun onIndexSelected(index: Int)
    }

    private val titleView = TextView(context)
    val wheelView = WheelPicker(context)
    /**
     * Stays 0 until the first confirm.
     */
    var selectedIndex = 0
    var onItemSelected: ((Int) -> Unit)? = null
    /**
     * Delegates to the onItemSelected property, so setting either name replaces the same single
     * callback.
     */
    var onSelectListener: ((Int) -> Unit)? by this::onItemSelected
    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        wheelView.setData(items)
        titleView.gravity = Gravity.CENTER
        val confirm = TextView(context).apply {
            setText(android.R.string.ok)
            gravity = Gravity.CENTER
            setOnClickListener {
                selectedIndex = wheelView.value
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another dialog does so after this one has closed.
                dismiss()
                onItemSelected?.invoke(selectedIndex)
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(wheelView)
            addView(confirm)
        })
    }

    /**
     * Sends a resource title to the TextView. The base Dialog's window title is never set.
     */
    override fun setTitle(titleId: Int) {
        title = context.getString(titleId)
    }
}
