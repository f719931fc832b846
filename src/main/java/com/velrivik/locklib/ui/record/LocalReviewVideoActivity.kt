/*
 * Plays one video, whose URL comes from the launching intent, on a SurfaceView with MediaPlayer,
 * and offers play/pause, a seek bar and elapsed/total time labels. loadVideo builds the player and
 * sets its source; surfaceCreated then attaches the display and calls prepareAsync; onPrepared
 * fills the labels and starts playback through play(). While playing, a 500 ms Timer drives
 * progress ticks on the UI thread and a delayed runnable hides the controls after 3 s. A destroyed
 * surface releases the player, and the next surfaceCreated rebuilds it. isPlayError blocks play
 * and rebuild until the error dialog's reload clears it.
 */
package com.velrivik.locklib.ui.record

import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.ui.listener.ActivityTouchListener
import app.ui.listener.LocalReviewClickListener
import app.ui.listener.LocalReviewTask
import app.dialog.DialogConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseViewModel
import com.velrivik.base.utils.DialogManager
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import java.util.Timer
import java.util.TimerTask
import me.jessyan.autosize.internal.CancelAdapt

@Route(path = "/lock/LocalReviewVideoActivity")
class LocalReviewVideoActivity : LockFunctionActivity<BaseViewModel>(), CancelAdapt,
    SurfaceHolder.Callback,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnVideoSizeChangedListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Built once in initUi and reused by both the setDataSource failure path and onError.
     */
    private var errorTipDialog: DialogConfig? = null
    /**
     * Set by either error path; play() ignores taps and surfaceCreated skips rebuilding while it
     * is true.
     */
    private var isPlayError: Boolean = false

    var player: MediaPlayer? = null
    /**
     * Replaced on every start, because a cancelled Timer cannot be scheduled again.
     */
    private var timer: Timer? = null

    override fun getCenterLayoutId(): Int = R.layout.lock_activity_local_review_video

    override fun initData() {
        super.initData()
        loadVideo()
    }

    override fun initLiveData() {
        findViewById<ImageView>(R.id.record_review_back).setOnClickListener(this@LocalReviewVideoActivity)
        findViewById<ImageView>(R.id.video_review_play).setOnClickListener(this@LocalReviewVideoActivity)
        findViewById<SeekBar>(R.id.video_review_progress).setOnSeekBarChangeListener(this@LocalReviewVideoActivity)
        findViewById<SurfaceView>(R.id.video_surface_view).setOnTouchListener(ActivityTouchListener(this, 0))
    }

    override fun initUi() {
        hintViewTop()
        // Keeps the video surface beneath the window so the control group drawn over it stays
        // visible.
        findViewById<SurfaceView>(R.id.video_surface_view).setZOrderOnTop(false)
        // Ties the player to the surface lifecycle: setDisplay and prepareAsync only happen once
        // the surface exists.
        findViewById<SurfaceView>(R.id.video_surface_view).holder.addCallback(this@LocalReviewVideoActivity)
        errorTipDialog = DialogConfig().apply {
            title = getString(R.string.lock_dialog_title_tip)
            message = getString(R.string.lock_load_video_failed)
            // Neither back nor an outside tap closes the dialog, so the user must pick close or
            // reload.
            isCancelable = false
            isOutsideCancelable = false
            style = 1
            messageColor = ContextCompat.getColor(this@LocalReviewVideoActivity, R.color.color_text_normal)
            negativeText = getString(R.string.common_close)
            negativeColor = R.color.color_text_normal
            negativeListener = LocalReviewClickListener(this@LocalReviewVideoActivity, 0)
            positiveText = getString(R.string.lock_common_reload)
            positiveColor = R.color.color_007aff
            positiveListener = LocalReviewClickListener(this@LocalReviewVideoActivity, 1)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.record_review_back -> onBackPressed()
            R.id.video_review_play -> play()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        if (null != mp) {
            findViewById<TextView>(R.id.video_play_time).text = toHourType(mp.duration.toLong())
            findViewById<TextView>(R.id.video_total_time).text = toHourType(mp.duration.toLong())
            // Sets the bar to full on completion, since the last 500 ms tick may have left it
            // short of the end.
            findViewById<SeekBar>(R.id.video_review_progress).max = mp.duration
            findViewById<SeekBar>(R.id.video_review_progress).progress = mp.duration

            // At natural completion the player is no longer playing, so the ticking stops and the
            // controls stay shown with the button in its play state.
            if (!mp.isPlaying) {
                timer?.cancel()
                findViewById<ImageView>(R.id.video_review_play).isSelected = false
                mHandler.removeCallbacks(hideControlRunnable)
                findViewById<Group>(R.id.group_control).visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every pending post, including the delayed control hide.
        mHandler.removeCallbacksAndMessages(null)
        timer?.cancel()
        timer = null
        isPlayError = false
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        DialogManager.showListDialog(this, errorTipDialog)
        isPlayError = true
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false

    override fun onPrepared(mp: MediaPlayer?) {
        if (null != mp) {
            findViewById<TextView>(R.id.video_play_time).text = toHourType(mp.currentPosition.toLong())
            findViewById<TextView>(R.id.video_total_time).text = toHourType(mp.duration.toLong())
            findViewById<SeekBar>(R.id.video_review_progress).max = mp.duration
            findViewById<SeekBar>(R.id.video_review_progress).progress = mp.currentPosition
            play()
        }
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek; the progress set by the tick also lands here, and seeking on it
        // would fight playback.
        if (fromUser) {
            player?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A rebuilt player starts from its new source and is not sought back to the position the
        // old one had reached.
        if (player == null && !isPlayError) loadVideo()
        player?.setDisplay(holder)
        player?.prepareAsync()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The player cannot outlive its surface, so it is released and nulled here and rebuilt
        // when the surface returns.
        player?.stop()
        player?.release()
        player = null
    }

    private fun hideControl() {
        findViewById<Group>(R.id.group_control).visibility = View.GONE
    }

    private val hideControlRunnable: Runnable = LocalReviewTask(this, 0)


    /**
     * Reads the extras "videoUrl", "startTime", "title" and "uid". A setDataSource failure releases
     * the player and shows the error dialog. A reload releases the player before and makes a new one
     * with the listeners.
     */
    private fun loadVideo() {
        intent?.let {
            it.getStringExtra("videoUrl")?.let { url ->
                try {
                    // Releases any earlier player so a reload never leaves two instances holding
                    // resources.
                    player?.release()
                    player = MediaPlayer()
                    player?.setOnCompletionListener(this)
                    player?.setOnErrorListener(this)
                    player?.setOnInfoListener(this)
                    player?.setOnPreparedListener(this)
                    player?.setOnSeekCompleteListener(this)
                    player?.setOnVideoSizeChangedListener(this)
                    player?.setDataSource(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    player?.release()
                    player = null
                    isPlayError = true
                    DialogManager.showListDialog(this@LocalReviewVideoActivity, errorTipDialog)
                }
            }
            it.getStringExtra("startTime")?.let { time ->
                findViewById<TextView>(R.id.video_record_time).text = time
            }
            it.getStringExtra("title")?.let { title ->
                findViewById<TextView>(R.id.video_record_title).text = title
            }
            // A missing "uid" extra becomes the four-letter string "null" through Any?.toString(),
            // not a Kotlin null.
            lockUid = it.getStringExtra("uid").toString()
        }
    }

    private fun play() {
        if (player != null && !isPlayError) {
            if (player!!.isPlaying) {
                player?.pause()
                findViewById<ImageView>(R.id.video_review_play).isSelected = false
                // A paused video keeps its controls on screen, so the pending hide is dropped and
                // the tick timer stopped.
                mHandler.removeCallbacks(hideControlRunnable)
                findViewById<Group>(R.id.group_control).visibility = View.VISIBLE
                timer?.cancel()
            } else {
                player?.start()
                findViewById<ImageView>(R.id.video_review_play).isSelected = true
                // Cleared before posting so repeated starts never queue more than one hide.
                mHandler.removeCallbacks(hideControlRunnable)
                mHandler.postDelayed(hideControlRunnable, 3000)

                timer?.cancel()
                timer = Timer()
                // Starts at once and repeats every 500 ms; TimerTask runs off the main thread,
                // hence runOnUiThread.
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread(LocalReviewTask(this@LocalReviewVideoActivity, 1))
                    }
                }, 0, 500)
            }
        }
    }

    /**
     * 更新播放进度
     * */
    private fun updatePlaybackProgress() {
        // Skips updates while paused, so a drag on the bar is not overwritten by a stale position.
        if (player != null && player!!.isPlaying) {
            findViewById<SeekBar>(R.id.video_review_progress).progress = player?.currentPosition ?: 0
            findViewById<TextView>(R.id.video_play_time).text = toHourType((player?.currentPosition ?: 0).toLong())
        }
    }

    /**
     * ms转时分秒
     */
    internal fun toHourType(extraValue: Long): String {
        // Truncates to whole seconds; e.g. 3725000 ms gives 3725 s, so sec 5, min 62 % 60 = 2,
        // hour 1, giving "01:02:05". Hours are not wrapped, so 100 h prints as "100:00:00".
        return (extraValue / 1000).let {
            val sec = it % 60
            val mim = it / 60 % 60
            val hour = it / 3600
            String.format("%02d:%02d:%02d", hour, mim, sec)
        }
    }

    companion object {
        @JvmStatic
        fun onPrimaryClick(activity: LocalReviewVideoActivity, view: View) = activity.finish()

        /** Reload: a new player, prepared at once when the surface is already there. */
        @JvmStatic
        fun onSecondaryClick(activity: LocalReviewVideoActivity, view: View) = with(activity) {
            // loadVideo already creates the player here, so a later surfaceCreated skips its own
            // loadVideo and only attaches and prepares.
            DialogManager.dismissCurrentDialog()
            isPlayError = false
            loadVideo()
            val holder = findViewById<SurfaceView>(R.id.video_surface_view).holder
            // The system will not call surfaceCreated again for a surface that still exists, so it
            // is called by hand to attach and prepare.
            if (holder.surface?.isValid == true) surfaceCreated(holder)
        }

        @JvmStatic
        fun hideControlsOnTimeout(activity: LocalReviewVideoActivity) = activity.hideControl()

        @JvmStatic
        fun onProgressTick(activity: LocalReviewVideoActivity) = activity.updatePlaybackProgress()

        @JvmStatic
        fun onVideoTouch(activity: LocalReviewVideoActivity, v: View, event: MotionEvent): Boolean = with(activity) {
            // Touches toggle the controls only while playing; when paused they stay visible.
            if (event.action == MotionEvent.ACTION_DOWN && player != null && player!!.isPlaying) {
                findViewById<Group>(R.id.group_control).visibility =
                    if (findViewById<Group>(R.id.group_control).visibility == View.GONE)
                        View.VISIBLE.also { mHandler.removeCallbacks(hideControlRunnable) }
                    else View.GONE

                // Whichever way the group flipped, the hide is pushed back to 3 s after this
                // touch.
                mHandler.removeCallbacks(hideControlRunnable)
                mHandler.postDelayed(hideControlRunnable, 3000)
            }
            v.performClick()
            // Returning false leaves the event unconsumed for the SurfaceView.
            false
        }
    }
}
