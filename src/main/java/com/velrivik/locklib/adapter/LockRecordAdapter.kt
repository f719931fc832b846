/*
 * Renders a mixed list where String entries become date section headers and every other entry is
 * cast to LockOpenRecordEntity and shown as one unlock record. getItemViewType classifies each
 * position by the runtime type of its data element. getLayoutViewId maps that type to a header or
 * record layout, and convert repeats the classification to fill the matching views. Headers get a
 * weekday name appended by getWeekStr, and records get an icon chosen from openType plus an HH:mm
 * time cut from openTime.
 */
package com.velrivik.locklib.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.LockOpenRecordEntity
import com.velrivik.locklib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LockRecordAdapter(context: Context, list: List<Any>) : BaseRvAdapter<Any>(context, list) {
    companion object {
        /**
         * These openType codes are matched in convert, and any code not listed here falls to the
         * password icon.
         */
        const val DOOR_OPEN_TYPE_PASSWORD = 21 //通过密码开锁
        const val DOOR_OPEN_TYPE_IC_CARD = 22 //通过卡开锁
        const val DOOR_OPEN_TYPE_FINGERPRINT = 23 //通过指纹开锁
        const val DOOR_OPEN_TYPE_ID_CARD = 25 //通过身份证开锁
        const val DOOR_OPEN_TYPE_FACE_DETECTION = 28 //通过人脸开锁
        const val DOOR_OPEN_TYPE_REMOTE = 30 //通过远程开锁
        //设备昵称转换
        const val NICKNAME_INDOOR_OPEN = "室内开锁"
        const val NICKNAME_REMOTE_OPEN = "远程开锁"
    }
    /**
     * sdf1 parses the full stored timestamp and sdf2 prints it again to minute precision; convert
     * keeps only the part after the space, so seconds are dropped, e.g. 08:05:42 becomes 08:05.
     */
    private var sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private var sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Parses only the leading yyyy-MM-dd of the string, since SimpleDateFormat.parse ignores
     * trailing text, and returns the original string plus a space and the localized weekday;
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so lock_day_of_week1 is the
     * Sunday label.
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

    /**
     * View type ids returned by getItemViewType; getLayoutViewId treats any value other than
     * typeCategory, including a base-class type, as a record row.
     */
    private val typeCategory = 2
    private val typeDetail = 3
    override fun getLayoutViewId(viewType: Int): Int {
        return if (viewType == typeCategory) {
            R.layout.item_lock_open_record_setion
        } else {
            R.layout.item_lock_open_record
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseRvHolder?, entity: Any?, position: Int) {
        val tvDataSection = holder?.getViewById<TextView>(R.id.tv_section_date)
        val ivIcon = holder?.getViewById<ImageView>(R.id.iv_icon)
        val tvName = holder?.getViewById<TextView>(R.id.tv_username)
        val tvTime = holder?.getViewById<TextView>(R.id.tv_time)

        // All four view lookups run for every row, and the null-safe calls skip any lookup that
        // returned null.
        when (getItemViewType(position)) {
            typeCategory -> {
                tvDataSection?.text = getWeekStr((entity as String))
            }
            typeDetail -> {
                (entity as LockOpenRecordEntity?)?.let {
                    val iconRes = when (it.openType) {
                        DOOR_OPEN_TYPE_PASSWORD -> R.drawable.user_icon_password
                        DOOR_OPEN_TYPE_IC_CARD -> R.drawable.user_icon_ic
                        DOOR_OPEN_TYPE_FINGERPRINT -> R.drawable.user_icon_fingerprint
                        // Codes 24 and 26 share the password icon with DOOR_OPEN_TYPE_ID_CARD.
                        DOOR_OPEN_TYPE_ID_CARD, 24, 26 -> R.drawable.user_icon_password
                        DOOR_OPEN_TYPE_FACE_DETECTION -> R.drawable.user_icon_face
                        // Remote opens are split by nickname: a nickname equal to
                        // NICKNAME_INDOOR_OPEN gets the door-unlocking icon, and any other
                        // nickname gets the remote icon.
                        DOOR_OPEN_TYPE_REMOTE -> {
                            if (it.nickname == NICKNAME_INDOOR_OPEN) {
                                R.drawable.user_icon_door_unlocking
                            } else {
                                R.drawable.user_icon_remote
                            }
                        }
                        else -> R.drawable.user_icon_password
                    }
                    if (ivIcon != null) {
                        Glide.with(context).load(iconRes)
                            .apply(RequestOptions.placeholderOf(R.drawable.scene_equipmentdefault_image))
                            .apply(RequestOptions.errorOf(R.drawable.scene_equipmentdefault_image))
                            .apply(RequestOptions.circleCropTransform())
                            .into(ivIcon)
                    }
                    tvName?.text = it.nickname
                    tvTime?.text = sdf1.parse(it.openTime)?.let { date -> sdf2.format(date).split(" ")[1] }
                }

            }
        }
    }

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
