/*
 * Activity that only gives the activity_photography layout to its base class and leaves its UI,
 * data and LiveData setup hooks empty.
 */
package com.velrivik.locklib.ui.record

import com.velrivik.base.BaseActivity
import com.velrivik.base.BaseViewModel
import com.velrivik.locklib.R

class ActivityPhotography : BaseActivity<BaseViewModel>() {
    override fun getCenterLayoutId(): Int {
        return R.layout.activity_photography
    }

    override fun initUi() {
    }

    override fun initData() {
    }

    override fun initLiveData() {
    }
}
