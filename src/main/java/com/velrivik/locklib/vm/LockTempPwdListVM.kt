/*
 * Loads temporary passwords for a lock page by page, 20 per page, into tempPwdListLiveData through
 * HttpPageUICallback.
 */
package com.velrivik.locklib.vm

import androidx.lifecycle.MutableLiveData

import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpPageUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.TempPasswordEntity
import com.velrivik.lib.httplib.http.IHttpBaseTask

class LockTempPwdListVM : BaseViewModel() {
    private val pageSize = 20
    private var pageIndex = 1
    var tempPwdListLiveData = MutableLiveData<List<TempPasswordEntity>>()
    fun getLockTempPwdList(refresh: Boolean,uid: String) {
        // The page number changes before the request is sent: refresh restarts at 1, and any other
        // call moves to the next page.
        if (refresh) pageIndex = 1
        else pageIndex++
        HttpManager.getTempPasswordList(uid,pageIndex, pageSize,object : HttpPageUICallback<TempPasswordEntity>(
                tempPwdListLiveData
            ) {
                override fun onFailure(iHttpBaseTask: IHttpBaseTask?, i: Int, s: String) {
                    // A failed load-more undoes the increment so a retry asks for the same page:
                    // from page 3 the request asks for 4, then pageIndex returns to 3. A failed
                    // refresh stays at 1.
                    if (!refresh) pageIndex--
                    super.onFailure(iHttpBaseTask, i, s)
                }
            })
    }

}
