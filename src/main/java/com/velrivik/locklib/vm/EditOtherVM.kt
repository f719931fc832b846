package com.velrivik.locklib.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.k_2
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.locklib.R

class EditOtherVM : BaseViewModel() {

    var updateNameLiveData: MutableLiveData<k_2> = MutableLiveData()
    var deleteLiveData: MutableLiveData<k_2> = MutableLiveData()

    fun deleteUserPassword(id: String) {
        showLoading(true)
        HttpManager.deleteSecret(id, object : HttpUICallback<k_2>(deleteLiveData) {})
    }

    /**
     * An empty name is rejected before loading is shown; password may be null and is passed on
     * unchanged.
     */
    fun updateFingerAndIcUser(id: String, secretShortId: String, name: String, password: String?) {
        if (name.isEmpty()) {
            showToast(R.string.user_please_input_nick_name)
            return
        }
        showLoading(true)
        HttpManager.updateSecret(id, secretShortId, name, password, object : HttpUICallback<k_2>(updateNameLiveData) {})
    }
}
