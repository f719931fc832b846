/*
 * Help page that shows a fixed layout under the lock help title; its initData and initLiveData do
 * nothing.
 */
package com.velrivik.locklib.ui.userManager

import com.velrivik.base.BaseActivity
import com.velrivik.base.BaseViewModel
import com.velrivik.locklib.R

class UserMangerHelpActivity : BaseActivity<BaseViewModel>() {

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_user_manager_help
    }

    override fun initData() {

    }

    override fun initLiveData() {

    }


    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.lock_title_help))
    }
}
