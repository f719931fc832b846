/*
 * Shows each data point of a timed action as a title and value. The label is pointAttribute,
 * falling back to pointName. The value comes from a matching enum entry or, for ranged points, the
 * raw value plus its unit.
 */
package com.velrivik.devicelist.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.tsmart.cloud.entity.DataPointEntity
import com.velrivik.tsmart.devicelist.R

class TimingActionAdapter(context: Context, list: List<DataPointEntity>) :
    BaseRvAdapter<DataPointEntity>(context, list) {
    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.device_list_item_timing_action
    }

    override fun convert(holder: BaseRvHolder?, data: DataPointEntity?, position: Int) {
        val tvTitle = holder?.getViewById<TextView>(R.id.tv_title)
        val tvValue = holder?.getViewById<TextView>(R.id.tv_value)
        data?.let { it: DataPointEntity ->
            tvTitle?.text = it.pointAttribute ?: it.pointName
            // Reset on each bind so recycled rows show no stale value; an empty dataValue stops
            // here with the value blank.
            tvValue?.text = ""

            if(TextUtils.isEmpty(it.dataValue)){
                return
            }

            // Matches dataValue against each entryValue and shows that entry's name plus unit. For
            // example, entry ("0", "Off") with value "0" gives "Off". No match shows nothing.
            if (it.dataPointEnums.isNotEmpty()) {
                for (item in it.dataPointEnums) {
                    if (it.dataValue == item.entryValue) {
                        tvValue ?: return
                        tvValue.text = item.entryName + (it.unit ?: "")
                        break
                    }
                }
            } else if (it.maxValue > it.minValue) {
                // Used only with no enum entries and maxValue above minValue; for example, "30"
                // with unit "min" shows "30min".
                tvValue?.text = it.dataValue + (it.unit ?: "")
            }
        }
    }
}
