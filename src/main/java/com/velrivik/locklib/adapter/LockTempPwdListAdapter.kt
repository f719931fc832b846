/*
 * Binds temporary-password entries to list rows, showing the nickname, the formatted password, a
 * start time with validity text, and a status badge. convert derives the row state from
 * passwordStatus. PASSWORD_STATUS_NOT_USED and PASSWORD_STATUS_DELETED keep the texts enabled, use
 * the normal icon and hide the badge, while any other status disables the texts, swaps in the
 * disabled icon and shows the badge. The validity text comes from getValidTimeString applied to
 * the parsed start time.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.TempPasswordEntity
import com.velrivik.locklib.R
import com.velrivik.locklib.ui.sendPwd.getValidTimeString
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.TimeZone

class LockTempPwdListAdapter(
    context: Context, list: MutableList<TempPasswordEntity>
) : BaseRvAdapter<TempPasswordEntity>(context, list) {

    /**
     * These are the passwordStatus codes; convert also tests the literal values 1 and 4, which
     * equal PASSWORD_STATUS_NOT_USED and PASSWORD_STATUS_DELETED.
     */
    companion object {
        const val PASSWORD_STATUS_NOT_USED = 1
        const val PASSWORD_STATUS_EXPIRED = 2
        const val PASSWORD_STATUS_HAVE_USED = 3
        const val PASSWORD_STATUS_DELETED = 4
    }

    var with = context.resources.displayMetrics.widthPixels
    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.lock_item_lock_temp_key_list
    }

    override fun convert(holder: BaseRvHolder?, entity: TempPasswordEntity?, position: Int) {
        val tvOverDue = holder?.getViewById<TextView>(R.id.tv_lock_user_item_over_due)
        val tvNickName = holder?.getViewById<TextView>(R.id.tv_lock_user_item_nickname)
        val tvId = holder?.getViewById<TextView>(R.id.tv_lock_user_item_id)
        val tvIndate = holder?.getViewById<TextView>(R.id.tv_lock_user_item_indate)
        val ivLogo = holder?.getViewById<ImageView>(R.id.iv_lock_user_item_logo)
        entity?.run {
            tvNickName?.text = nickname
            tvId?.run {
                text = String.format(context.getString(R.string.lock_add_password_label), password)
            }
            // startTime is read as yyyy-MM-dd HH:mm:ss in GMT+8, so the epoch millis passed to
            // getValidTimeString do not depend on the device time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT+8") }
            tvIndate?.run {
                text = String.format(
                    context.getString(R.string.lock_password_expiry_date), startTime,
                    getValidTimeString(sdf.parse(startTime).time)
                )

            }
            // INVISIBLE rather than GONE keeps the badge's space in the row layout while it is
            // hidden.
            tvOverDue?.run { visibility = if (!(passwordStatus == 1 || passwordStatus == 4)) View.VISIBLE else View.INVISIBLE }
            tvNickName?.isEnabled =
                passwordStatus == PASSWORD_STATUS_DELETED || passwordStatus == PASSWORD_STATUS_NOT_USED
            tvId?.isEnabled =
                passwordStatus == PASSWORD_STATUS_DELETED || passwordStatus == PASSWORD_STATUS_NOT_USED
            // Only the expired and used statuses get badge text; any unlisted status gets empty
            // text while the badge stays visible, since that status is neither 1 nor 4.
            tvOverDue?.text = when (passwordStatus) {
                PASSWORD_STATUS_NOT_USED -> ""
                PASSWORD_STATUS_EXPIRED -> {
                    context.getString(R.string.lock_user_over_due)
                }
                PASSWORD_STATUS_HAVE_USED -> {
                    context.getString(R.string.lock_password_used)
                }
                PASSWORD_STATUS_DELETED -> ""
                else -> ""
            }
            //设置图标
            val logoRes = if (!(passwordStatus == 1 || passwordStatus == 4)
            ) {
                R.drawable.temporary_icon4_nickname_disable
            } else {
                R.drawable.temporary_icon4_nickname
            }
            if (ivLogo != null) {
                val request = Glide.with(context).load(logoRes)
                    .apply(RequestOptions.placeholderOf(R.drawable.home_equipmentdefault_image1))
                    .apply(RequestOptions.errorOf(R.drawable.home_equipmentdefault_image1))
                request.into(ivLogo)
            }
        }


    }

}
