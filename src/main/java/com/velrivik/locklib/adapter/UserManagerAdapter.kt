/*
 * Binds lock user accounts to rows showing a nickname, a validity line and an overdue marker, all
 * driven by the entity's validFlag.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.LockAccountEntity
import com.velrivik.locklib.R

class UserManagerAdapter(context: Context, list: List<LockAccountEntity>) : BaseRvAdapter<LockAccountEntity>(context, list) {

    var with = context.resources.displayMetrics.widthPixels

    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.item_lock_user_list
    }

    override fun convert(h: BaseRvHolder?, entity: LockAccountEntity?, position: Int) {
        val tvUserNickName = h?.getViewById(R.id.tv_lock_user_item_nickname) as TextView?
        val tvUserNickDate = h?.getViewById(R.id.tv_lock_user_item_indate) as TextView?
        val ivEdit = h?.getViewById(R.id.iv_user_manage_item_edit) as ImageView?
        val tvOverdueFlag = h?.getViewById(R.id.lock_user_tv_overdue_flag) as TextView?
        val avatar = h?.getViewById(R.id.iv_lock_user_item_logo) as ImageView?
        if (entity != null) {
            // This branch is the only place views are updated, so a null entity leaves the holder
            // showing whatever it last displayed.
            tvUserNickName?.text = entity.nickname
            if (tvUserNickDate != null) {
                // validFlag 1 shows the permanent-validity text. Any other value fills the
                // lock_password_expiry_date format with startTime and then endTime as its two
                // arguments.
                tvUserNickDate.text = if (entity.validFlag ==1) context.getString(R.string.lock_valid_forever) else String.format(context.getString(R.string.lock_password_expiry_date),
                        entity.startTime,
                        entity.endTime)
            }

            // validFlag 3 shows the overdue label and sets the nickname view disabled. Every other
            // value hides the label and keeps the nickname enabled.
            tvOverdueFlag?.visibility = if (entity.validFlag == 3) View.VISIBLE else View.GONE
            tvUserNickName?.isEnabled = entity.validFlag != 3
        }
    }

}
