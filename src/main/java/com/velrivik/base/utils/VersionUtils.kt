package com.velrivik.base.utils

import android.content.Context
import android.content.pm.PackageManager

object VersionUtils {

    /**
     * The installed versionName from the package manager, or "" without a context or package.
     */
    @JvmStatic
    fun getVersionName(context: Context?): String {
        context ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
