/*
 * Binds each data point to a title-and-value row. The title uses the attribute label, or the name
 * when the label is null. The value is the matching enum entry's name, or for ranged points the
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

class AttributeAdapter(context: Context, list : List<DataPointEntity>) : BaseRvAdapter<DataPointEntity>(context, list){
    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.device_list_item_attribute
    }

    override fun convert(holder: BaseRvHolder?, data: DataPointEntity?, position: Int) {
        val tvTitle = holder?.getViewById<TextView>(R.id.tv_title)
        val tvValue = holder?.getViewById<TextView>(R.id.tv_value)
        data?.let{
            tvTitle?.text = it.pointAttribute ?: it.pointName
            // Cleared on every bind so a recycled row never keeps the previous point's value; an
            // empty dataValue returns here and leaves it blank.
            tvValue?.text = ""

            if(TextUtils.isEmpty(it.dataValue)){
                return
            }

            // Enum points show the entry whose entryValue equals dataValue. For example, value "1"
            // with entry ("1", "On") and a null unit gives "On". No match leaves the value blank.
            if(it.dataPointEnums.isNotEmpty()){
                for(item in it.dataPointEnums){
                    if(it.dataValue == item.entryValue){
                        tvValue?:return
                        tvValue.text = item.entryName + (it.unit ?: "")
                        break
                    }
                }
            }else if(it.maxValue > it.minValue){
                // Reached only for points with no enum entries and maxValue above minValue; for
                // example, "25" with unit "%" shows "25%". Any other point stays blank.
                tvValue?.text = it.dataValue + (it.unit ?: "")
            }

        }
    }


}
