package com.velrivik.locklib.view.datapicker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Wheel dialog for a date and time between startDate and endDate ("yyyy/MM/dd HH:mm"): a day
 * column, then hour and minute columns. Confirm hands the picked date to the listener.
 */
class DatePickerDialog(
    context: Context,
    private val listener: OnDateSelectedListener,
    startDate: String,
    endDate: String
) : Dialog(context) {

    fun interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }

    private val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
    private val dayFormat = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
    private val days = ArrayList<String>()
    private val dayWheel = NumberPicker(context)
    private val hourWheel = NumberPicker(context)
    private val minuteWheel = NumberPicker(context)
    val titleView = TextView(context)

    init {
        val endDay = dayFormat.format(format.parse(endDate)!!)
        val calendar = Calendar.getInstance()
        calendar.time = format.parse(startDate)!!
        while (days.lastOrNull() != endDay) {
            days.add(dayFormat.format(calendar.time))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        dayWheel.minValue = 0
        dayWheel.maxValue = days.size - 1
        dayWheel.displayedValues = days.toTypedArray()
        hourWheel.minValue = 0
        hourWheel.maxValue = 23
        minuteWheel.minValue = 0
        minuteWheel.maxValue = 59
        val confirm = TextView(context).apply {
            setText(android.R.string.ok)
            gravity = Gravity.CENTER
            setOnClickListener {
                dismiss()
                listener.onDateSelected(
                    format.parse(days[dayWheel.value] + " " + hourWheel.value + ":" + minuteWheel.value)!!
                )
            }
        }
        titleView.gravity = Gravity.CENTER
        val wheels = LinearLayout(context).apply {
            addView(dayWheel)
            addView(hourWheel)
            addView(minuteWheel)
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(wheels)
            addView(confirm)
        })
    }

    /** The day at index, as "yyyy/MM/dd". */
    fun getItem(index: Int): String = days[index]

    fun setShowTime(show: Boolean) {
        hourWheel.visibility = if (show) View.VISIBLE else View.GONE
        minuteWheel.visibility = hourWheel.visibility
    }

    fun showSpecificTime(show: Boolean) = setShowTime(show)

    /** Whether the wheels wrap around from the last value to the first. */
    fun setLoop(loop: Boolean) {
        dayWheel.wrapSelectorWheel = loop
        hourWheel.wrapSelectorWheel = loop
        minuteWheel.wrapSelectorWheel = loop
    }

    fun setIsLoop(loop: Boolean) = setLoop(loop)

    /** Turns the wheels to time ("yyyy/MM/dd HH:mm") and shows the dialog. */
    fun setSelectedDate(time: String) {
        val date = format.parse(time)!!
        val calendar = Calendar.getInstance()
        calendar.time = date
        dayWheel.value = days.indexOf(dayFormat.format(date)).coerceAtLeast(0)
        hourWheel.value = calendar.get(Calendar.HOUR_OF_DAY)
        minuteWheel.value = calendar.get(Calendar.MINUTE)
        show()
    }

    fun show(time: String) = setSelectedDate(time)
}
