/*
 * Shows the add-device success layout; the base activity's data, LiveData and UI setup hooks are
 * left empty.
 */
package com.velrivik.devicelist.ui.scan

import com.velrivik.base.BaseActivity
import com.velrivik.base.BaseViewModel
import com.velrivik.tsmart.devicelist.R

class ActivityAddDeviceSuccess : BaseActivity<BaseViewModel>() {
    override fun getCenterLayoutId(): Int {
        return R.layout.device_list_activity_add_device_success
    }

    override fun initData() {

    }

    override fun initLiveData() {

    }

    override fun initUi() {

    }
}
