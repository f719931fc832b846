/*
 * Binds PhotographyItem entries to RecyclerView rows, choosing between a section-header layout and
 * a record layout by view type. It can also turn a weekday number into its localized name.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.locklib.R
import photography.PhotographyItem

/**
 * @Description: 开锁抓拍记录RecyclerView的Adapter
 */
class PhotographyAdapter(context: Context, private var mDataList: List<PhotographyItem>) : BaseRvAdapter<PhotographyItem>(context, mDataList) {
    override fun getItemViewType(position: Int): Int {
        mDataList[position]
        return 0
    }

    override fun getLayoutViewId(viewType: Int): Int {
        // View type 0 maps to the section layout, and any other type maps to the record layout.
        return if (viewType == 0) R.layout.item_lock_open_record_setion else R.layout.item_photography
    }

    /**
     * Weekdays 1 through 7 map to the lock_day_of_week1 to lock_day_of_week7 strings. Any other
     * value, such as 0 or 8, yields an empty string, so the result is never null.
     */
    fun getWeekStr(week: Int): String? {
        when (week) {
            1 -> return context.getString(R.string.lock_day_of_week1)
            2 -> return context.getString(R.string.lock_day_of_week2)
            3 -> return context.getString(R.string.lock_day_of_week3)
            4 -> return context.getString(R.string.lock_day_of_week4)
            5 -> return context.getString(R.string.lock_day_of_week5)
            6 -> return context.getString(R.string.lock_day_of_week6)
            7 -> return context.getString(R.string.lock_day_of_week7)
        }
        return ""
    }

    override fun convert(h: BaseRvHolder?, entity: PhotographyItem?, position: Int) {
        if (entity != null) {
            val sectionDataText = h?.getViewById(R.id.tv_section_date) as TextView?
        } else {//记录item
            val ivPhotoIcon = h?.getViewById(R.id.iv_photo_icon) as ImageView?
            val tvPhotoContent = h?.getViewById(R.id.tv_photo_content) as TextView?
            val tvPhotoTime = h?.getViewById(R.id.tv_photo_time) as TextView?
            tvPhotoContent?.text = "开锁抓拍"
            // Clearing the time keeps a recycled holder from showing an earlier row's time.
            tvPhotoTime?.text = null
        }
    }
}
