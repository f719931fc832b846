/*
 * Deletes or edits one stored lock secret by id, sending each result to its own LiveData; only the
 * edit checks its input locally.
 */
package com.velrivik.locklib.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.locklib.R

class EditOtherVM : BaseViewModel() {

    var updateNameLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    var deleteLiveData: MutableLiveData<JsonObject> = MutableLiveData()

    fun deleteUserPassword(id: String) {
        showLoading(true)
        HttpManager.deleteSecret(id, object : HttpUICallback<JsonObject>(deleteLiveData) {})
    }

    /**
     * An empty name shows a toast and sends nothing. The password may be null and is passed
     * through unchanged alongside secretShortId.
     */
    fun updateFingerAndIcUser(id: String, secretShortId: String, name: String, password: String?) {
        if (name.isEmpty()) {
            showToast(R.string.user_please_input_nick_name)
            return
        }
        showLoading(true)
        HttpManager.updateSecret(id, secretShortId, name, password, object : HttpUICallback<JsonObject>(updateNameLiveData) {})
    }
}
