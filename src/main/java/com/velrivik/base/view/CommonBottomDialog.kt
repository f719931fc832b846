/*
 * A bottom sheet dialog is built and shown from a DialogCommonBottomEntity, which supplies its
 * texts, click listeners, sizes, colors and cancel behavior. The layout is chosen by whether a
 * title is present. initView styles each text view only when the entity gives a positive size or a
 * color other than -1, so those values leave the layout defaults in place. The dialog shows itself
 * at the end of construction, so creating an instance is enough to display it.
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

class CommonBottomDialog(context: Context, var entity: DialogCommonBottomEntity) :
    Dialog(context) {

    /**
     * Only the titled layout is searched for tv_title, since initView looks it up only when a
     * title is set.
     */
    private val root: View by lazy {
        if (entity.title.isNullOrEmpty())
            LayoutInflater.from(context).inflate(R.layout.dialog_common_bottom_no_title, null)
        else
            LayoutInflater.from(context).inflate(R.layout.dialog_common_bottom, null)
    }

    init {
        setContentView(root)

        setCancelable(entity.cancelable)
        setCanceledOnTouchOutside(entity.canceledOnTouchOutside)
        setOnDismissListener(entity.dismissListener)
        initView()

        window?.run {
            setWindowAnimations(R.style.Dialog_Anim_Bottom)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5F)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Called last so the content and window attributes are all set before display.
        show()
    }

    private fun initView() {
        val tv_content1 = root.findViewById<TextView>(R.id.tv_content1)
        val tv_content2 = root.findViewById<TextView>(R.id.tv_content2)
        val tv_cancel = root.findViewById<TextView>(R.id.tv_cancel)
        if (!entity.title.isNullOrEmpty()) {
            val tv_title = root.findViewById<TextView>(R.id.tv_title)

            tv_title.text = entity.title
            // The textSize setter takes the value in sp.
            if (entity.titleSize > 0F) tv_title.textSize = entity.titleSize.toFloat()
            if (entity.titleColor != -1) tv_title.setTextColor(entity.titleColor)
        }
        // content1 is hidden when empty, while content2's visibility is never changed, so it shows
        // even with empty text.
        if (entity.contentText1.isNullOrEmpty()) {
            tv_content1.visibility = View.GONE
        } else {
            tv_content1.visibility = View.VISIBLE
            tv_content1.text = entity.contentText1
            // These listeners come straight from the entity; nothing here dismisses the dialog
            // after a click.
            tv_content1.setOnClickListener(entity.contentClick1)
            if (entity.contentSize1 > 0F) tv_content1.textSize = entity.contentSize1.toFloat()
            if (entity.contentColor1 != -1) tv_content1.setTextColor(entity.contentColor1)
        }

        tv_content2.text = entity.contentText2
        tv_content2.setOnClickListener(entity.contentClick2)
        if (entity.contentSize2 > 0F) tv_content2.textSize = entity.contentSize2.toFloat()
        if (entity.contentColor2 != -1) tv_content2.setTextColor(entity.contentColor2)

        // Without cancel text the layout's own label stays, but the click listener and styling
        // still apply.
        if (!entity.cancel.isNullOrEmpty()) {
            tv_cancel.text = entity.cancel
        }
        tv_cancel.setOnClickListener(entity.cancelClick)
        if (entity.cancelSize > 0F) tv_cancel.textSize = entity.cancelSize.toFloat()
        if (entity.cancelColor != -1) tv_cancel.setTextColor(entity.cancelColor)
    }
}
