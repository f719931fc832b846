// Stand-in for the Xiaomi market update SDK (not served): the version the market reports.
package updater

class UpdateInfo(
    @JvmField val versionCode: Int,
    @JvmField val versionName: String?,
    @JvmField val updateLog: String?,
    @JvmField val apkUrl: String?
)
