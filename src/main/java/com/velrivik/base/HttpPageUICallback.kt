/*
 * Paged HTTP callback that posts the loaded list to an optional LiveData and closes the loading
 * dialog on either outcome; failure posts null and shows the error description.
 */
package com.velrivik.base

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.base.utils.DialogManager
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.interfaces.HttpPageDataCallback

open class HttpPageUICallback<T>(private val liveData: MutableLiveData<List<T>>?= null) :
    HttpPageDataCallback<T>() {
    override fun onFailure(iHttpBaseTask: IHttpBaseTask?, i: Int, s: String) {
        liveData?.postValue(null)
        DialogManager.dismissLoadingDialog()
        CloudErrorDes.showErrorDes(i, s)
    }

    /**
     * totalData is ignored; only the current page's items reach the LiveData.
     */
    override fun onSuccess(iHttpBaseTask: IHttpBaseTask?, totalData: Int, data: List<T>) {
        liveData?.postValue(data)
        DialogManager.dismissLoadingDialog()
    }
}
