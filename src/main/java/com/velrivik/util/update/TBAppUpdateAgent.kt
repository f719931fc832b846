/*
 * Runs app update checks through the shared CheckoutevelopMode state and relays their results to
 * one AppUpdateCallback. A single lazily created instance is shared. setUpdateListener stores the
 * callback and registers an internal listener that converts each UpdateInfo into a
 * TBUpdateResponse. checkoutUpdate starts a check task unless one is already marked as running,
 * and startInstall reuses the context saved by the last check.
 */
package com.velrivik.util.update

import android.content.Context

import java.lang.ref.WeakReference

import common.AppContextHolder

import updater.CheckoutevelopMode
import updater.ContextInitializer
import updater.UpdateEnvironment
import updater.UpdateInfo
import updater.UpdateListener

/**
 * 应用升级
 */
class TBAppUpdateAgent : ITBAppUpdateAgent {

    companion object {

        val instance: TBAppUpdateAgent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TBAppUpdateAgent() }
    }

    private var mAppUpdateCallback: AppUpdateCallback? = null

    var debug = true

    /**
     * Forwards each status and converted result to whichever callback was set last. With none set,
     * the result is dropped.
     */
    private val mXiaomiUpdateListener = object : UpdateListener {
        override fun onUpdateReturned(updateStatus: Int, updateInfo: UpdateInfo?) {
            mAppUpdateCallback?.onAppUpdate(updateStatus, TBUpdateResponse.toTBUpdateResponse(updateInfo))
        }
    }

    override fun setCheckUpdateOnlyWifi(checkUpdateOnlyWifi: Boolean) {
        CheckoutevelopMode.checkUpdateOnlyWifi = checkUpdateOnlyWifi
    }

    override fun checkoutUpdate(context: Context) {
        // debug is read before locking and copied into the shared state each time a check starts.
        val debug = this.debug
        // Locking on the CheckoutevelopMode class serialises callers. Because checking is set true
        // below, a second call does nothing while that flag stays true.
        synchronized(CheckoutevelopMode::class.java) {
            // 正在检查时不重复发起
            if (!CheckoutevelopMode.checking) {
                AppContextHolder.appContext = context.applicationContext
                CheckoutevelopMode.debug = debug
                CheckoutevelopMode.checking = true
                ContextInitializer.init(context)
                CheckoutevelopMode.contextRef = WeakReference(context)
                // Cached app and update info are cleared and the environment is set up only while
                // initialized is still false.
                if (!CheckoutevelopMode.initialized) {
                    CheckoutevelopMode.localAppInfo = null
                    CheckoutevelopMode.updateInfo = null
                    UpdateEnvironment.init()
                    CheckoutevelopMode.initialized = true
                }
                CheckoutevelopMode.CheckUpdateTask(null).execute()
            }
        }
    }

    override fun setUpdateListener(callback: AppUpdateCallback) {
        mAppUpdateCallback = callback
        CheckoutevelopMode.silent = false
        CheckoutevelopMode.updateListener = mXiaomiUpdateListener
    }

    override fun startInstall() {
        // contextRef is set only in checkoutUpdate, so install depends on an earlier check. If
        // that context has since been collected, nothing happens.
        val context = CheckoutevelopMode.contextRef.get()
        if (context != null) {
            ContextInitializer.init(context)
            CheckoutevelopMode.startInstall()
        }
    }
}
