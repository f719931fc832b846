/*
 * Fills each sub-account row with the user's name and a phone line prefixed by the 账号 label.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.locklib.R
import com.velrivik.tsmart.cloud.entity.SubUserBean

class SubAccountAdapter(context: Context, list: List<SubUserBean>) : BaseRvAdapter<SubUserBean>(context, list) {
    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.item_sub_account_list
    }

    override fun convert(h: BaseRvHolder?, entity: SubUserBean?, position: Int) {
        val tvUserNickName = h?.getViewById(R.id.tv_sub_account_name) as TextView?
        val tvPhone = h?.getViewById(R.id.tv_sub_account_account) as TextView?
        tvUserNickName?.text = entity?.name
        // The label is hard-coded here rather than read from resources, so it stays the same
        // whatever the app's locale.
        tvPhone?.text = "账号 ${entity?.phone}"
    }

}
