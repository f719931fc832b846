/*
 * Renders a mixed list of String date headers and LockVisitorEntity visit records. getItemViewType
 * tags String elements as headers and all others as records, and getLayoutViewId picks the section
 * or host-record layout from that tag. convert then fills either the header with the date plus
 * weekday, or the record with a thumbnail from thumbnailUrl, an opened or not-opened label from
 * openStatus, and an HH:mm visit time.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.LockVisitorEntity
import com.velrivik.locklib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LockVisitorAdapter(context: Context, list: List<Any>) :
    BaseRvAdapter<Any>(context, list) {
    /**
     * sdf1 reads visitorTime with seconds, and sdf2 prints it again so convert can keep the text
     * after the space, e.g. 19:30:07 shows as 19:30.
     */
    private var sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private var sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Appends the localized weekday to the given string, parsing only its leading yyyy-MM-dd;
     * Calendar.DAY_OF_WEEK 1 is Sunday and 7 is Saturday.
     */
    private fun getWeekStr(timeStr: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: Date = sdf.parse(timeStr)
        val calendar = Calendar.getInstance()
        calendar.time = date
        var weekNumber = ""
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            1 -> weekNumber = context.getString(R.string.lock_day_of_week1)
            2 -> weekNumber = context.getString(R.string.lock_day_of_week2)
            3 -> weekNumber = context.getString(R.string.lock_day_of_week3)
            4 -> weekNumber = context.getString(R.string.lock_day_of_week4)
            5 -> weekNumber = context.getString(R.string.lock_day_of_week5)
            6 -> weekNumber = context.getString(R.string.lock_day_of_week6)
            7 -> weekNumber = context.getString(R.string.lock_day_of_week7)
        }
        return "$timeStr $weekNumber"
    }

    private val typeCategory = 2
    private val typeDetail = 3
    override fun getLayoutViewId(viewType: Int): Int {
        return if (viewType == typeCategory) {
            R.layout.item_lock_open_record_setion
        } else {
            R.layout.item_lock_host_record
        }
    }

    override fun convert(holder: BaseRvHolder?, entity: Any?, position: Int) {
        val tvDataSection = holder?.getViewById<TextView>(R.id.tv_section_date)
        val ivRecordImage = holder?.getViewById<ImageView>(R.id.iv_record_image)
        val tvLockOpenStatus = holder?.getViewById<TextView>(R.id.tv_lock_open_status)
        val tvTime = holder?.getViewById<TextView>(R.id.tv_time)

        // The detail branch casts entity to LockVisitorEntity, so a non-null entity of any other
        // non-String class throws ClassCastException there.
        when (getItemViewType(position)) {
            typeCategory -> {
                tvDataSection?.text = getWeekStr((entity as String))
            }
            typeDetail -> {
                (entity as LockVisitorEntity?)?.let {
                    if (ivRecordImage != null) {
                        Glide.with(context).load(it.thumbnailUrl)
                            .apply(RequestOptions.placeholderOf(R.drawable.record_icon_video_default))
                            .apply(RequestOptions.errorOf(R.drawable.record_icon_video_default))
                            .into(ivRecordImage)
                        // An openStatus equal to 1 shows the opened label; every other value,
                        // including 0, shows the not-opened one.
                        tvLockOpenStatus?.text = context.getString(
                            if (it.openStatus == 1)
                                R.string.device_list_open_door else R.string.lock_not_open_door
                        )
                    }

                    tvTime?.text = sdf1.parse(it.visitorTime)?.let { date -> sdf2.format(date).split(" ")[1] }
                }

            }
        }
    }

    /**
     * Positions at or beyond data.size defer to the base class type, which getLayoutViewId maps to
     * the record layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < data.size) {
            if (data[position] is String) {
                typeCategory
            } else {
                typeDetail
            }
        } else {
            super.getItemViewType(position)
        }
    }
}
