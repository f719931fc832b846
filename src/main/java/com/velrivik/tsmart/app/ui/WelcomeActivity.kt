/*
 * Shows a full-screen splash screen and, one second after the live-data setup, decides where the
 * app goes next. On a first launch it opens AdActivity. Without a stored refresh token it opens
 * the login screen. Otherwise it asks WelcomeVM for a token login and routes on the user that
 * WelcomeVM posts to loginResult. Screen transition animations are turned off both when the
 * activity is created and when it finishes.
 */
package com.velrivik.tsmart.app.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.app.vm.WelcomeVM
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.TSmartApi

@Route(path = "/app/WelcomeActivity")
class WelcomeActivity : BaseActivity<WelcomeVM>() {

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initUi() {
        hintViewTop()
        fullScreenMode()
    }

    override fun initData() {
        
    }

    override fun initLiveData() {
        // The routing is delayed by 1000 ms, while the observer below is registered at once, so it
        // is already listening when appTokenLogin posts a result.
        mHandler.postDelayed({
            routeOnLaunch(this)
        }, 1000)
        //login result.
        vm.loginResult.observe(this) {
            routeByLoginResult(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        @JvmStatic
        private fun routeOnLaunch(activity: WelcomeActivity) {
            // The default of true means a missing key counts as a first launch.
            if (PreferenceHelper.getPreferences().getBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_FIRST_LAUNCH", true)) {
                activity.startActivity(Intent(activity, AdActivity::class.java))
                activity.finish()
            } else {
                // A null or empty refresh token goes straight to login without any network call.
                if (TextUtils.isEmpty(TSmartApi.TSmartUser().refreshToken)) {
                    Navigator.getInstance().navigateToLogin(activity, null)
                } else {
                    // The outcome comes back through the loginResult observer and
                    // routeByLoginResult.
                    activity.vm.appTokenLogin()
                }
            }
        }

        @JvmStatic
        private fun routeByLoginResult(activity: WelcomeActivity, result: TBUser?) {
            // A null result covers both a failed login and a success that carried no user; both go
            // to login.
            if (result != null) {
                Navigator.getInstance().navigateToHome(activity, false)
            } else {
                Navigator.getInstance().navigateToLogin(activity, null)
            }
        }
    }
}
