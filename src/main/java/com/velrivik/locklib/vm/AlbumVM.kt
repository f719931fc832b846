/*
 * Holds a user id, loads album pages for it and deletes albums by id. Each request hands its
 * LiveData to the callback, so screens observe listData or deleteAlbumLiveData instead of reading
 * return values.
 */
package com.velrivik.locklib.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpPageUICallback
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.AlbumEntity

class AlbumVM : BaseViewModel() {

    var uid: String? = null
    var listData: MutableLiveData<List<AlbumEntity>> = MutableLiveData()

    var deleteAlbumLiveData: MutableLiveData<JsonObject> = MutableLiveData()

    /**
     * Must run before loadListData, which otherwise sends the still-null uid.
     */
    fun init(uid: String) {
        this.uid = uid
    }

    fun loadListData(pageIndex: Int) {
        HttpManager.getAlbumList(uid, pageIndex, 20, object : HttpPageUICallback<AlbumEntity>(listData) {})
    }

    fun delete(ids: MutableList<String>) {
        showLoading(true)
        HttpManager.deleteAlbum(ids, object : HttpUICallback<JsonObject>(deleteAlbumLiveData) {})
    }

}
