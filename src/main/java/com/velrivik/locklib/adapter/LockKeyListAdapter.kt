/*
 * Binds lock key entries into rows showing a nickname, a short ID, a key-kind label and an icon
 * chosen by secret type. Glide loads the icon, with a default image as both placeholder and error
 * fallback.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.locklib.R
import com.velrivik.tsmart.cloud.entity.LockKeyEntity
import java.text.SimpleDateFormat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class LockKeyListAdapter(context: Context, list: MutableList<LockKeyEntity>) :
    BaseRvAdapter<LockKeyEntity>(context, list) {

    var with = context.resources.displayMetrics.widthPixels
    var format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun getLayoutViewId(viewType: Int) = R.layout.item_lock_key_list

    override fun convert(h: BaseRvHolder?, entity: LockKeyEntity?, position: Int) {
        // A null entity skips the bind, leaving the views as the recycled row last had them.
        var tvTimingItemName: TextView? = h?.getViewById(R.id.tv_lock_key_item_name) as TextView?
        var tvTimingItemType: TextView? = h?.getViewById(R.id.tv_lock_key_item_type) as TextView?
        var tvLockKeyItemId: TextView? = h?.getViewById(R.id.tv_lock_key_item_id) as TextView?
        var ivLockKeyItemLogo: ImageView? = h?.getViewById(R.id.iv_lock_key_item_logo) as ImageView?

        entity?.let { lockKeyEntity ->
            tvTimingItemName?.text = lockKeyEntity.nickname
            tvLockKeyItemId?.text = "ID："+lockKeyEntity.secretShortId

            // secretKind 1 gets the general-key label, and any other value gets the hijack-key
            // label.
            tvTimingItemType?.text = if (lockKeyEntity.secretKind == 1) context.getString(R.string.lock_general_key) else context.getString(R.string.lock_hijack_key)

            // Types 21, 22 and 23 map to the password, ic and fingerprint drawables, and every
            // other type falls back to the face drawable.
            val ivDefId = when (lockKeyEntity.secretType) {
                21 -> R.drawable.user_icon_password
                22 -> R.drawable.user_icon_ic
                23 -> R.drawable.user_icon_fingerprint
                else -> R.drawable.user_icon_face
            }

            ivLockKeyItemLogo?.let {
                // The drawable is a local resource id, so the error image appears only if that
                // resource fails to load.
                val requestBuilder = Glide.with(context).load(ivDefId)
                    .apply(RequestOptions.placeholderOf(R.drawable.home_equipmentdefault_image1))
                    .apply(RequestOptions.errorOf(R.drawable.home_equipmentdefault_image1))
                requestBuilder.into(it)
            }
        }
    }
}
