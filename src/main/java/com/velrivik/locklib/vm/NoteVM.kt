/*
 * Loads the list of leave messages for one user through the list base class and plays their audio
 * through the shared AudioPlayer. init must run before any load, because loadListData sends no
 * request while uid is null.
 */
package com.velrivik.locklib.vm

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import com.velrivik.base.BaseListViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.LeaveWordEntity
import com.velrivik.base.view.longClickView.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteVM : BaseListViewModel<LeaveWordEntity>() {
    private var uid: String? = null

    fun init(uid: String) {
        this.uid = uid
    }

    override fun loadListData(pageIndex: Int) {
        // The call to super comes first, so the base class handles pageIndex; the request itself
        // sends only the uid, and the results land in listData.
        super.loadListData(pageIndex)
        uid?.let {
            HttpManager.getLeaveWordList(
                it, object : HttpUICallback<List<LeaveWordEntity>>(listData) {})
        }
    }

    fun playSound(context: Context, url: String, callback: MediaPlayer.OnCompletionListener) {
        // Runs AudioPlayer.play on the IO dispatcher, and the listener fires when playback
        // completes.
        viewModelScope.launch(Dispatchers.IO) {
            AudioPlayer.play(context, url, callback)
        }
    }

    fun playStop() {
        // Pauses only while the shared player is playing, and release relies on this for cleanup.
        if (AudioPlayer.mediaPlayer?.isPlaying == true) {
            if (AudioPlayer.mediaPlayer?.isPlaying == true) {
                AudioPlayer.mediaPlayer?.pause()
            }
        }
    }

    fun release() {
        playStop()
    }
}
