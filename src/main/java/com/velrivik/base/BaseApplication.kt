/*
 * Application base that stores itself in baseApp and registers an ActivityLifecycleListener built
 * around a new ActivityStack. It also starts ARouter, turning on its debug mode and logging only
 * in debuggable builds. MultiDex is installed in attachBaseContext, before onCreate runs.
 */
package com.velrivik.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.multidex.MultiDex
import lifecycle.ActivityLifecycleListener
import com.alibaba.android.arouter.launcher.ARouter
import com.velrivik.base.utils.Navigator
import stack.ActivityStack

open class BaseApplication : Application() {
    val lifecycleListener:ActivityLifecycleListener
    init {
        lifecycleListener = ActivityLifecycleListener(ActivityStack())
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object{
        /**
         * Process-wide value, starting at 0, read and written only through the companion
         * accessors.
         */
        private var HOST_TYPE:Int = 0

        /**
         * Set in onCreate; reading it before then throws.
         */
        lateinit var baseApp:BaseApplication

        fun getHOST_TYPE():Int{
            return HOST_TYPE
        }

        fun setHOST_TYPE(i:Int){
            HOST_TYPE = i
        }
    }

    override fun onCreate() {
        super.onCreate()
        baseApp = this
        registerActivityLifecycleCallbacks(lifecycleListener)
        // The returned instance is discarded.
        Navigator.getInstance()
        //打印日志
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // These calls must come before ARouter.init to take effect.
            ARouter.openDebug()
            ARouter.openLog()
        }
        //初始化路由
        ARouter.init(this)
    }

    open fun initCloud(){
    }

    open fun releaseCloud(){}
}
