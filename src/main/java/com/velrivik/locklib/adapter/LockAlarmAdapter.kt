/*
 * Fills a recycler list that mixes date header strings with LockAlarmEntity alarm records.
 * getItemViewType picks a type from each element's runtime class, and getLayoutViewId maps that
 * type to a header or record layout. convert branches on the same type: a header gets its weekday
 * appended, and a record gets an image, an icon choice, a time of day and a label chosen by alarm
 * type. The two formatter fields are shared across all binds.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.LockAlarmEntity
import com.velrivik.locklib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LockAlarmAdapter(context: Context, list: List<Any>) : BaseRvAdapter<Any>(context, list) {

    /**
     * sdf1 parses full alarm timestamps, and sdf2 re-formats them without seconds; both use the
     * device locale.
     */
    private var sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private var sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun getLayoutViewId(viewType: Int) = if (viewType == typeCategory) {
        R.layout.item_lock_open_record_setion
    } else {
        R.layout.item_lock_alarm_record
    }


    override fun convert(holder: BaseRvHolder?, entity: Any?, position: Int) {
        val tvSectionDate: TextView? = holder?.getViewById(R.id.tv_section_date) as TextView?
        val ivIcon: ImageView? = holder?.getViewById(R.id.iv_icon) as ImageView?
        val tvTime: TextView? = holder?.getViewById(R.id.tv_time) as TextView?
        val tvUsername: TextView? = holder?.getViewById(R.id.tv_username) as TextView?
        val ivRecordImage: ImageView? = holder?.getViewById(R.id.iv_record_image) as ImageView?

        val dataType = getItemViewType(position)
        if (dataType == typeCategory) {
            tvSectionDate?.text = getWeekStr(entity as String)
        } else if (dataType == typeDetail) {
            // A null record returns early and leaves the row's views as they were.
            val lockAlarmEntity = (entity as LockAlarmEntity?)
            if (lockAlarmEntity == null) return
            ivRecordImage?.let { imageView ->
                val imageUrl =
                        if (lockAlarmEntity.alarmType == 7) R.drawable.user_icon_electric_quantity else lockAlarmEntity.alarmImage
                // alarmType 7 loads a bundled drawable, and any other type loads alarmImage; the
                // default drawable shows while loading and on failure.
                Glide.with(context).load(imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.record_icon_video_default))
                    .apply(RequestOptions.errorOf(R.drawable.record_icon_video_default))
                    .into(imageView)
            }
            // Type 5 shows the icon and hides the image, and every other type does the reverse;
            // INVISIBLE keeps the hidden view's space.
            ivIcon?.visibility =
                if (lockAlarmEntity.alarmType == 5) View.VISIBLE else View.INVISIBLE
            ivRecordImage?.visibility =
                if (lockAlarmEntity.alarmType == 5) View.INVISIBLE else View.VISIBLE
            // Show only the time of day of the alarm
            tvTime?.text = sdf1.parse(lockAlarmEntity.alarmTime)?.let {
                // sdf2 drops the seconds and the split keeps the part after the space, so a
                // timestamp ending 14:30:59 shows 14:30; a string not matching sdf1 makes parse
                // throw ParseException.
                sdf2.format(it).split(" ")[1]
            }
            // Types without a case, including 5, get an empty label.
            tvUsername?.text = when (lockAlarmEntity.alarmType) {
                1 -> context.getString(R.string.lock_pry_proof_alarm)
                6 -> context.getString(R.string.lock_trial_error_alarm)
                7 -> context.getString(R.string.lock_low_power_alarm)
                2 -> context.getString(R.string.lock_hijack_alarm)
                11 -> context.getString(R.string.lock_setting_wander_label)
                else -> ""
            }
        }
    }

    // Date strings are section headers, everything else is an alarm record
    override fun getItemViewType(position: Int) : Int {
        // Positions past the end of data fall back to the base class's type.
        return if (position < data.size) {
            val entity = data[position]
            if (entity is String) typeCategory else typeDetail
        } else super.getItemViewType(position)
    }

    private fun getWeekStr(timeStr: String): String {
        var weekStr = ""
        val ft = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: Date = ft.parse(timeStr)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar numbers Sunday first, so Sunday takes lock_day_of_week1 and Saturday takes
        // lock_day_of_week7; the result is the date string, a space and the weekday text.
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> weekStr = context.getString(R.string.lock_day_of_week2)
            Calendar.TUESDAY -> weekStr = context.getString(R.string.lock_day_of_week3)
            Calendar.WEDNESDAY -> weekStr = context.getString(R.string.lock_day_of_week4)
            Calendar.THURSDAY -> weekStr = context.getString(R.string.lock_day_of_week5)
            Calendar.FRIDAY -> weekStr = context.getString(R.string.lock_day_of_week6)
            Calendar.SATURDAY -> weekStr = context.getString(R.string.lock_day_of_week7)
            Calendar.SUNDAY -> weekStr = context.getString(R.string.lock_day_of_week1)
        }
        return "$timeStr $weekStr"
    }

    /**
     * The type values compared in getItemViewType, getLayoutViewId and convert.
     */
    private val typeCategory = 2

    private val typeDetail = 3
}
