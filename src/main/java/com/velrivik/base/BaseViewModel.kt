/*
 * Exposes LiveData channels that a screen observes to show toasts and loading dialogs. The plain
 * setters assign value and must run on the main thread. The WorkThread variants use postValue,
 * which delivers the update on the main thread.
 */
package com.velrivik.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velrivik.base.bean.LoadingEntity
import com.velrivik.base.utils.DialogManager

open class BaseViewModel : ViewModel() {
    val toastShow = MutableLiveData<String>()
    val toastShowRes = MutableLiveData<Int>()
    val loadingShow = MutableLiveData<Boolean>()
    val loadingShowPlus = MutableLiveData<LoadingEntity>()

    val mHandler = Handler(Looper.getMainLooper())

    fun showToast(resId: Int) {
        toastShowRes.value = resId
    }

    fun showToast(s: String) {
        toastShow.value = s
    }

    fun showToastWorkThread(s: String) {
        toastShow.postValue(s)
    }

    fun showLoading(isShow: Boolean) {
        loadingShow.value = isShow
    }

    fun showLoadingPlus(isShow: Boolean, cancelable: Boolean) {
        loadingShowPlus.value = LoadingEntity(isShow, cancelable)
    }

    fun showLoadingWorkThread(isShow: Boolean) {
        loadingShow.postValue(isShow)
    }

    /**
     * Replaces the cancel listener of the shared loading dialog, if one exists. Cancelling then
     * dismisses the dialog and finishes the given context, which must be an Activity or the cast
     * throws.
     */
    fun onDialogCancel(context: Context) {
        DialogManager.loadingDialog?.setOnCancelListener {
            it.dismiss()
            (context as Activity).finish()
        }
    }
}
