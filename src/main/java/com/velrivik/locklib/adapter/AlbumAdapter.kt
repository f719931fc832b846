/*
 * Binds a mixed album list in which String items are date section headers and AlbumEntity items
 * are photo cells. getItemViewType picks the type from each item's runtime class, getLayoutViewId
 * turns that type into a layout, and convert fills whichever views that layout has. All four views
 * are looked up for either layout; the ones a layout lacks come back null and are skipped through
 * safe calls.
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
import com.velrivik.base.net.entity.AlbumEntity
import com.velrivik.locklib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AlbumAdapter(context: Context, dataList: List<Any?>) : BaseRvAdapter<Any>(context, dataList) {
    /**
     * These local type ids are returned by getItemViewType and compared in convert and
     * getLayoutViewId.
     */
    private val typeCategory = 2
    private val typeDetail = 3
    /**
     * Section strings must follow this pattern, because getWeekStr parses them with it, and
     * SimpleDateFormat.parse throws ParseException on text it cannot read.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    override fun convert(holder: BaseRvHolder?, entity: Any?, position: Int) {
        val ivPic = holder?.itemView?.findViewById<ImageView>(R.id.iv_picture)
        val tvSectionDate = holder?.itemView?.findViewById<TextView>(R.id.tv_section_date)
        val tvPicSelect = holder?.itemView?.findViewById<TextView>(R.id.tv_pic_select)
        val ivAlbumType = holder?.itemView?.findViewById<ImageView>(R.id.iv_album_type)
        when (getItemViewType(position)) {
            typeCategory -> {
                // The header shows the date string followed by its weekday name.
                tvSectionDate?.text = getWeekStr(entity as String)
            }

            typeDetail -> {
                entity?.let { data ->
                    (data as AlbumEntity).let {
                        if (ivPic != null) {
                            // The placeholder image also serves as the error image, so a failed
                            // load looks the same as one still in progress.
                            Glide.with(context).load(it.imgUrl)
                                .apply(RequestOptions().placeholder(R.drawable.default_icon).error(R.drawable.default_icon))
                                .into(ivPic)
                        }
                        // The selection badge appears only while the entity allows selection, and
                        // its selected state mirrors isSelect.
                        tvPicSelect?.visibility = if (it.isCanSelect) View.VISIBLE else View.GONE
                        // Only infoType 1 shows the type marker; every other value hides it.
                        ivAlbumType?.visibility = if (it.infoType == 1)View.VISIBLE else View.GONE
                        tvPicSelect?.isSelected = it.isSelect
                    }
                }
            }
        }
    }

    override fun getLayoutViewId(viewType: Int): Int {
        return if (typeCategory == viewType) R.layout.item_lock_open_record_setion else R.layout.item_album_pic
    }

    /**
     * Positions past the list end fall back to the base adapter's type. Any non-String item,
     * including null, counts as a photo cell.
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

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so lock_day_of_week1 is used
     * for Sundays. The result is the input text, a space, then the weekday name.
     */
    private fun getWeekStr(timeStr: String): String{
        val date = sdf.parse(timeStr)
        val cal = Calendar.getInstance()
        cal.time = date
        val weekIdx = cal[Calendar.DAY_OF_WEEK]
        val weekStr = when (weekIdx) {
            1 -> context.getString(R.string.lock_day_of_week1)
            2 -> context.getString(R.string.lock_day_of_week2)
            3 -> context.getString(R.string.lock_day_of_week3)
            4 -> context.getString(R.string.lock_day_of_week4)
            5 -> context.getString(R.string.lock_day_of_week5)
            6 -> context.getString(R.string.lock_day_of_week6)
            7 -> context.getString(R.string.lock_day_of_week7)
            else -> ""
        }
        return "$timeStr $weekStr"
    }
}
