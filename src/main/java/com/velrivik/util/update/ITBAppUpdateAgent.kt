/*
 * Contract for an app update agent: configure the Wi-Fi-only option and a result listener, run a
 * check with a context, then start installing.
 */
package com.velrivik.util.update

import android.content.Context

/**
 * 应用更新监听类
 */
interface ITBAppUpdateAgent {

    /**
     * 是否只在wifi下检查更新，如果是，则setUpdateListener的回调不会监听到异常结果
     */
    fun setCheckUpdateOnlyWifi(checkUpdateOnlyWifi: Boolean)

    /**
     * 检查更新后，会根据当前更新工具返回的不同的结果而分发不同的回调接口中，用户需要根据自己不同的场景选择合适的监听器
     * @param context，传入ApplicationContext
     */
    fun checkoutUpdate(context: Context)

    fun startInstall()

    /**
     * 设置更新回调
     */
    fun setUpdateListener(callback: AppUpdateCallback)
}
