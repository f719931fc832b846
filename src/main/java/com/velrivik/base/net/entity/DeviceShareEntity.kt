/*
 * Immutable, serializable share record for one receiver, whose numeric status code is turned into
 * localized text.
 */
package com.velrivik.base.net.entity

import android.content.Context
import com.velrivik.base.R
import java.io.Serializable

data class DeviceShareEntity(
    val id: String,
    val receiver: String,
    val receiverName: String,
    val infoStatus: Int,
    val phone: String
) : Serializable {
    /**
     * Maps infoStatus 1, 2 and 3 to untreated, joined and refused; any other code, such as 0,
     * falls back to untreated.
     */
    fun getStatus(context: Context): String {
        return when (infoStatus) {
            1 -> context.getString(R.string.user_untreated)
            2 -> context.getString(R.string.user_joined)
            3 -> context.getString(R.string.user_refused)
            else -> context.getString(R.string.user_untreated)
        }
    }
}
