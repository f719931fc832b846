/*
 * Holds the splash screen's data: the token login result and the ads stored locally. appTokenLogin
 * posts the user, or null on failure, to loginResult. init loads every AdEntity row on the IO
 * dispatcher into adResult.
 */
package com.velrivik.tsmart.app.vm

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.db.DaoManager
import com.velrivik.tsmart.cloud.entity.AdEntity
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WelcomeVM : BaseViewModel() {

    val adResult = MutableLiveData<List<AdEntity>>()
    val loginResult = MutableLiveData<TBUser?>()

    fun appTokenLogin() {
        // If TSmartUser() returns null, no request is sent and nothing is posted.
        TSmartApi.TSmartUser()?.appTokenLogin(object : HttpFormatCallback<TBUser>() {
            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                loginResult.postValue(null)
            }

            override fun onSuccess(action: IHttpBaseTask?, data: TBUser?) {
                loginResult.postValue(data)
            }
        })
    }

    fun init() {
        GlobalScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread rather than the main thread.
            adResult.postValue(DaoManager.getInstance().daoSession.adEntityDao.loadAll())
        }
    }
}
