/*
 * Binds each LockTaskEntity to a list row that shows an icon, a credential-type label and a
 * validity period. convert maps taskType to an icon and label pair, loads the icon through Glide,
 * then shows either the forever-valid string or a start-to-end range.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.locklib.R
import com.velrivik.tsmart.cloud.entity.LockTaskEntity
import com.bumptech.glide.Glide

class LockTaskAdapter(context: Context, list: MutableList<LockTaskEntity>) :
    BaseRvAdapter<LockTaskEntity>(context, list) {
    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.item_lock_task_list
    }

    override fun convert(holder: BaseRvHolder?, entity: LockTaskEntity?, position: Int) {
        val ivLogo = holder?.getViewById<ImageView>(R.id.iv_lock_user_item_logo)
        val tvPwdType = holder?.getViewById<TextView>(R.id.tv_lock_user_item_pwd_type)
        val tvIndate = holder?.getViewById<TextView>(R.id.tv_lock_user_item_indate)
        // taskType values 1, 3, 6 and 11 get their own pairs; any other value, and a null entity,
        // falls to the else branch labelled 指纹.
        val iconAndLabel = when (entity?.taskType) {
            1 -> {
                Pair(R.drawable.usermanagement_icon6, "身份证")
            }
            3 -> {
                Pair(R.drawable.usermanagement_icon2_general_effective, "密码")
            }
            6 -> {
                Pair(R.drawable.usermanagement_icon5, "IC卡")
            }
            11 -> {
                Pair(R.drawable.usermanagement_icon3, "人脸")
            }
            else -> {
                Pair(R.drawable.usermanagement_icon4, "指纹")
            }
        }
        if (ivLogo != null) {
            Glide.with(context).load(iconAndLabel.first)
                .into(ivLogo)
        }
        tvPwdType?.text = iconAndLabel.second
        // isForever equal to 1 wins; otherwise the range is built from startTime and endTime,
        // which StringBuilder prints as null when the entity or the field is null.
        if (entity?.isForever == 1) {
            tvIndate?.text = context.getString(R.string.lock_valid_forever)
        } else {
            tvIndate?.text = StringBuilder("有效时间：").append(entity?.startTime).append(" 至 ")
                .append(entity?.endTime).toString()
        }


    }
}
