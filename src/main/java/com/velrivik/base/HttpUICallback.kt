/*
 * Single-object HTTP callback that posts the parsed result to an optional LiveData and closes the
 * loading dialog. Failures post null, show the error description for code i and message s, and log
 * the call.
 */
package com.velrivik.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.base.utils.DialogManager
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.interfaces.HttpFormatCallback

open class HttpUICallback<T>(private val liveData: MutableLiveData<T> ?= null) :
    HttpFormatCallback<T>() {
    override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: T) {
        // postValue delivers the value on the main thread, whichever thread runs this callback.
        liveData?.postValue(t)
        DialogManager.dismissLoadingDialog()
        Log.d("HttpUICallback", "onSuccess() called with: iHttpBaseTask = $iHttpBaseTask, t = $t")
    }

    override fun onFailure(
        iHttpBaseTask: IHttpBaseTask?,
        i: Int,
        s: String
    ) {
        // Null tells observers the request failed, since success always posts t.
        liveData?.postValue(null)
        DialogManager.dismissLoadingDialog()

       CloudErrorDes.showErrorDes(i, s)
        Log.d(
            "HttpUICallback",
            "onFailure() called with: iHttpBaseTask = $iHttpBaseTask, i = $i, s = $s"
        )
    }
}
