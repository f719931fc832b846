/*
 * Lists scheduled tasks, each with an enable switch plus a time and repeat-days text that CronUtil
 * derives from the task's cron expression. Switch changes are forwarded to onCheckedChangeListener
 * together with the row position, so the caller decides what a toggle does.
 */
package com.velrivik.devicelist.adapter

import android.content.Context
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.utils.CronUtil
import com.velrivik.tsmart.cloud.entity.TaskEntity
import com.velrivik.tsmart.devicelist.R

class TimingListAdapter(context: Context, list: List<TaskEntity>) :
    BaseRvAdapter<TaskEntity>(context, list) {

    var onCheckedChangeListener: OnCheckedChangeListener? = null

    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.device_list_item_timing_list
    }

    override fun convert(holder: BaseRvHolder?, data: TaskEntity?, position: Int) {
        data?.let {
            // The old listener is removed before isChecked is set, so binding a recycled row does
            // not report a change the user never made. An enable value of 0 shows the switch on.
            holder?.getViewById<Switch>(R.id.tv_state)?.let { s ->
                s.setOnCheckedChangeListener(null)
                s.isChecked = data.enable == 0
                // The position passed on is the one captured when this row was bound.
                s.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked, position)
                }
            }

            holder?.getViewById<TextView>(R.id.tv_time)?.apply {
                text = CronUtil.getTime(data.cron)
            }

            holder?.getViewById<TextView>(R.id.tv_repeat)?.apply {
                text = CronUtil.getWeekCycle(this@TimingListAdapter.context, data.cron)
            }
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, position: Int)
    }
}
