/*
 * Receives the outcome of an update check: a TBUpdateStatus code plus the update details, which
 * may be null.
 */
package com.velrivik.util.update

interface AppUpdateCallback {
    /**
     * @param updateStatus -> 可用状态[TBUpdateStatus]包含STATUS_NO_UPDATE(系统版本最新);
     * STATUS_NO_WIFI(需要应用开发者设置[ITBAppUpdateAgent.setCheckUpdateOnlyWifi]为false，否则不会收到此回调);
     * STATUS_UPDATE(检测到新版本);STATUS_NO_NET(网络异常)；STATUS_FAILED(请求更新失败)
     */
    fun onAppUpdate(updateStatus: Int, updateInfo: TBUpdateResponse?)
}
