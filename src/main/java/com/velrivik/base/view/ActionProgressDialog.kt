/*
 * A bottom-anchored dialog lets the user pick a numeric value for a DataPointEntity with a seek
 * bar, then hands the edited entity back through OnItemProgressListener. show(entity) maps
 * minValue, maxValue and step onto integer seek bar positions, where position p stands for min + p
 * * step. Moving the bar updates mProgress and redraws the floating value label through setTextUI.
 * Confirming writes the chosen value into dataValue as a string before the callback, and every
 * dismiss clears the held entity.
 */
package com.velrivik.base.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import com.velrivik.base.R
import com.velrivik.tsmart.cloud.entity.DataPointEntity

class ActionProgressDialog @JvmOverloads constructor(
    context: Context, var listener: OnItemProgressListener? = null
) : Dialog(context), View.OnClickListener {

    /**
     * Entity being edited; null before show and after any dismiss, in which case confirm only
     * dismisses.
     */
    private var mDataPointEntity: DataPointEntity? = null
    /**
     * Seek bar position, not the value itself; the value is min + mProgress * step.
     */
    private var mProgress: Float = 0F
    private var min: Float = 0F
    private var max: Float = 0F
    /**
     * Value covered by one seek bar position; falls back to 1 when the entity has no step.
     */
    private var step: Float = 0F
    private val dialogView by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_action_progress, null)
    }

    init {
        setContentView(dialogView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        initUI()
        // Runs on cancel, confirm and outside touch alike, so each use needs a fresh show(entity).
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
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                mProgress = progress.toFloat()
                // Converts position to value, e.g. min 16, step 0.5, position 4 gives 18.
                setTextUI(min + mProgress * step)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }

    // Positions the value label above the seek bar thumb and shows the value with its unit
    private fun setTextUI(progress: Float) {
        // Posted so that the bar's width and left edge are read after layout has measured them.
        findViewById<SeekBar>(R.id.seekBar).post {
            val seekBar = findViewById<SeekBar>(R.id.seekBar)
            val seekText = findViewById<TextView>(R.id.seek_text)
            // Pixels per seek bar position: the track width minus one thumb width, divided by the
            // position count.
            val step: Float =
                (seekBar.width - seekBar.thumb.intrinsicWidth).toFloat() / seekBar.max
            // Turns the value back into a position and scales it to pixels, e.g. min 0, step 2,
            // value 10 is position 5.
            val textOffset = (progress - min) * step / this.step
            seekText.x =
                textOffset + (seekBar.left + seekBar.thumb.intrinsicWidth / 2).toFloat() - seekText.width / 2F
            val dataType = mDataPointEntity?.dataType
            val unit = mDataPointEntity?.unit ?: ""
            // Codes 1, 3 and 4 show the value truncated to Int, 2 and 7 narrow it further to Short
            // or Byte, 5 uses Long, and any other code prints the raw Float.
            seekText.text =
                "${
                    when (dataType) {
                        1, 3, 4 -> progress.toInt()
                        2 -> progress.toInt().toShort()
                        5 -> progress.toLong()
                        7 -> progress.toInt().toByte()
                        else -> progress
                    }
                }$unit"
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
                mDataPointEntity?.let { dataPointEntity ->
                    val progress = if (dataPointEntity.dataType == 6) {
                        (min + mProgress * (dataPointEntity.step?.toFloat() ?: 1F)).toString()
                    } else {
                        (min + mProgress * (dataPointEntity.step?.toInt() ?: 1)).toInt().toString()
                    }
                    dataPointEntity.dataValue = progress
                    listener?.onCallback(dataPointEntity)
                }
                dismiss()
            }
        }
    }

    /**
     * Use this overload: the inherited no-argument show sets no entity, so confirm would do
     * nothing.
     */
    fun show(entity: DataPointEntity) {
        show()
        mDataPointEntity = entity
        max = entity.maxValue
        min = entity.minValue
        step = entity.step?.toFloat() ?: 1F
        findViewById<TextView>(R.id.tv_title).text = entity.pointAttribute ?: entity.pointName
        // Position count is the number of whole steps, e.g. min 0, max 100, step 5 gives 20.
        findViewById<SeekBar>(R.id.seekBar).max = ((max - min) / step).toInt()
        val dataValue =
            if (entity.dataValue.isNullOrEmpty()) min else entity.dataValue!!.toFloat()
        // The bar position truncates, e.g. value 7 with min 0 and step 2 lands on position 3,
        // while the label still receives the exact 7.
        mProgress = (dataValue - min) / step
        findViewById<SeekBar>(R.id.seekBar).progress = mProgress.toInt()
        setTextUI(dataValue)
    }


    /**
     * Receives the same instance passed to show, with dataValue overwritten.
     */
    interface OnItemProgressListener {
        fun onCallback(entity: DataPointEntity)
    }
}
