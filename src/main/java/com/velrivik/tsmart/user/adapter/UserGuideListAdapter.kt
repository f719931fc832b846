/*
 * Binds user guide entries to list rows, each row showing only the entry's title in one shared
 * layout.
 */
package com.velrivik.tsmart.user.adapter

import android.content.Context
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.tsmart.cloud.entity.UserGuideData
import com.velrivik.tsmart.user.R

/**
 * The user guide list adapter
 *
 */
class UserGuideListAdapter(context: Context, list: List<UserGuideData>
) : BaseRvAdapter<UserGuideData>(context, list) {

    /**
     * viewType is ignored, so every row uses this layout.
     */
    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.user_item_user_guide_list
    }

    override fun convert(h: BaseRvHolder?, entity: UserGuideData?, position: Int) {
        // A null entry leaves the title view unchanged.
        if (null != entity) {
            h?.getViewById<TextView>(R.id.tv_user_guide_title)?.text = entity.title
        }
    }
}
