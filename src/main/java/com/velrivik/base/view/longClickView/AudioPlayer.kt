package com.velrivik.base.view.longClickView

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * The one player of voice notes, shared by every screen: starting a clip stops the one playing,
 * whose owner hears about it through its completion listener.
 */
object AudioPlayer {
    @JvmStatic
    var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    var completionListener: MediaPlayer.OnCompletionListener? = null

    @JvmStatic
    fun play(context: Context, url: String, listener: MediaPlayer.OnCompletionListener) {
        val player = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        if (player.isPlaying) {
            player.reset()
            completionListener?.onCompletion(null)
        }
        player.reset()
        completionListener = listener
        player.setOnCompletionListener(listener)
        player.setDataSource(context, Uri.parse(url))
        player.prepare()
        player.start()
    }
}
