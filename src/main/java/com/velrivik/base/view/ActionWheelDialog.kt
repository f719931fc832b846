/*
 * A bottom-anchored dialog lets the user choose one of a DataPointEntity's dataPointEnums entries
 * on a WheelPicker and returns the entity through OnItemSelectedListener. show(entity) builds
 * labels from each entryName plus the unit, loads them into the wheel and preselects the entry
 * matching the current dataValue. Scrolling stores the index in mPosition. Confirm copies that
 * entry's entryValue into dataValue before the callback, and any dismiss drops the held entity.
 */
package com.velrivik.base.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.velrivik.base.R
import com.velrivik.base.view.wheel.WheelPicker
import com.velrivik.tsmart.cloud.entity.DataPointEntity

class ActionWheelDialog @JvmOverloads constructor(
    context: Context, var listener: OnItemSelectedListener? = null
) : Dialog(context), View.OnClickListener {

    /**
     * Index into dataPointEnums; labels are built in the same order, so wheel positions and enum
     * indices match.
     */
    private var mPosition: Int = 0
    private var mDataPointEntity: DataPointEntity? = null
    private val dialogView by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_action_wheel, null)
    }

    init {
        setContentView(dialogView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        initUI()
        setOnDismissListener {
            mDataPointEntity = null
        }

        window?.apply {
            setWindowAnimations(R.style.Dialog_Anim_Bottom)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5F)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initUI() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<WheelPicker>(R.id.wp_data).setOnItemSelectedListener { picker, _, position ->
            mPosition = position
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                // 取消
                dismiss()
            }
            R.id.tv_confirm -> {
                // 确认
                mDataPointEntity?.let { entity ->
                    entity.dataValue = entity.dataPointEnums[mPosition].entryValue
                    listener?.onCallback(entity)
                }
                dismiss()
            }
        }
    }

    fun show(entity: DataPointEntity) {
        show()
        mDataPointEntity = entity
        // Reset so a selection from an earlier show does not carry over.
        mPosition = 0
        // Selects the entry whose value equals dataValue, or the first entry when dataValue is
        // null. If several match, the last wins. If none match, the first entry is selected.
        entity.dataPointEnums.onEachIndexed { index, dataPointEnum ->
            if (dataPointEnum.entryValue == (entity.dataValue
                    ?: entity.dataPointEnums[0].entryValue)
            ) {
                mPosition = index
            }
        }
        findViewById<TextView>(R.id.tv_title).text = entity.pointAttribute ?: entity.pointName
        val items = ArrayList<String>()
        entity.dataPointEnums.forEach {
            // The unit is prefixed with two spaces, so a non-empty unit adds two more characters
            // than its own length.
            val unit = if (entity.unit.isNullOrEmpty()) "" else "  ${entity.unit}"
            var name = "${it.entryName}$unit"
            if (name.length > 20) {  // 超过20个字符时截断并加省略号
                // Cut labels are exactly 20 characters, e.g. unit "kWh" becomes "  kWh" of 5,
                // leaving 12 name characters, then 3 dots and 5 unit characters.
                name = "${it.entryName!!.substring(0, 17 - unit.length)}...$unit"
            }
            items.add(name)
        }
        findViewById<WheelPicker>(R.id.wp_data).setData(items)
        // Set after setData so the position refers to the new list.
        findViewById<WheelPicker>(R.id.wp_data).setSelectedItemPosition(mPosition)
    }


    interface OnItemSelectedListener {
        fun onCallback(entity: DataPointEntity)
    }
}
