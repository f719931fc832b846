package com.velrivik.util.update

import updater.UpdateInfo

/**
 * The version the updater found: what the mine tab compares with the installed one and shows in
 * its update dialog.
 */
data class TBUpdateResponse(
    val versionCode: Int,
    val versionName: String?,
    val updateLog: String?
) {
    companion object {
        /** null when the updater returned no version information (a failed check). */
        @JvmStatic
        fun toTBUpdateResponse(updateInfo: UpdateInfo?): TBUpdateResponse? {
            return updateInfo?.let { TBUpdateResponse(it.versionCode, it.versionName, it.updateLog) }
        }
    }
}
