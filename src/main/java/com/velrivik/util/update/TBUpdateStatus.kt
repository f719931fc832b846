package com.velrivik.util.update

/**
 * 更新状态
 */
object TBUpdateStatus {

    /**
     * 无新版本可更新
     */
    const val STATUS_NO_UPDATE = 1

    /**
     * 无WIFI
     */
    const val STATUS_NO_WIFI = 2

    /**
     * 无网络
     */
    const val STATUS_NO_NET = 3

    /**
     * 请求失败
     */
    const val STATUS_FAILED = 4

    /**
     * 有更新
     */
    const val STATUS_UPDATE = 0

    /**
     * 尝试使用本地应用商店安装更新失败
     */
    const val STATUS_LOCAL_APP_FAILED = 5

}
