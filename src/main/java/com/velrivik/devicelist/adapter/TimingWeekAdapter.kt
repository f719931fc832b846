/*
 * Shows weekday items whose selection lives in each WeekEntity. Tapping one flips isSelect on that
 * entity and redraws the whole list.
 */
package com.velrivik.devicelist.adapter

import android.content.Context
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.bean.WeekEntity
import com.velrivik.tsmart.devicelist.R

class TimingWeekAdapter(context: Context, list: List<WeekEntity>) :
    BaseRvAdapter<WeekEntity>(context, list) {

    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.device_list_item_timing_week
    }

    override fun convert(holder: BaseRvHolder?, data: WeekEntity?, position: Int) {
        data ?: return
        holder ?: return

        holder.getViewById<TextView>(R.id.tv_title)?.let {
            it.text = data.week
            it.isSelected = data.isSelect
            it.setOnClickListener {
                // The flip is made on the entity object itself, so any holder of these WeekEntity
                // objects sees the choice. notifyDataSetChanged then rebinds every row with the
                // new states.
                data.isSelect = !data.isSelect
                notifyDataSetChanged()
            }
        }
    }
}
