/*
 * Plays a recorded video from a URL passed in the intent, over a SurfaceView with a play/pause
 * button, a 0–100 seek bar and elapsed and total time labels. initUi creates the player and ties
 * it to the surface's lifecycle. initLiveData attaches the click, seek and player listeners, and
 * initData then loads the URL and prepares the player. Player callbacks come back through the
 * companion-object functions, which start playback, track position, and handle errors and
 * completion. The latest player state is kept in playState and decides what the button and seek
 * bar do. A shared runnable on mHandler hides the control group three seconds after play starts or
 * resumes.
 */
package com.velrivik.locklib.ui.record

import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import app.dialog.DialogConfig

import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.listener.ActivityTouchListener
import app.ui.listener.RecordPlayClickListener
import app.ui.listener.RecordPlayPlayerListener
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.AliPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.velrivik.base.BaseViewModel
import com.velrivik.base.utils.DialogManager
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R

import me.jessyan.autosize.internal.CancelAdapt

@Route(path = "/lock/RecordPlayActivity")
class RecordPlayActivity : LockFunctionActivity<BaseViewModel>(), CancelAdapt {

    /**
     * 阿里播放器
     */
    private var aliPlayer: AliPlayer? = null

    /**
     * 播放状态
     */
    private var playState = 0

    /**
     * 隐藏控制UI runnable
     */
    private val runnable: Runnable = Runnable {
        // Posted on mHandler with a 3000 ms delay whenever play starts or resumes; every path that
        // must keep the controls on screen removes it first.
        findViewById<Group>(R.id.group_control).visibility = View.GONE
    }

    /**
     * 获取布局id
     */
    override fun getCenterLayoutId(): Int {
        return R.layout.activity_review_video
    }

    override fun initData() {
        super.initData()
        // loadVideo uses the player built in initUi; if it is still null, the data source and
        // prepare calls are skipped and nothing plays.
        loadVideo()
    }

    override fun initLiveData() {
        findViewById<ImageView>(R.id.record_review_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.video_review_play).setOnClickListener(this)
        findViewById<SeekBar>(R.id.video_review_progress).setOnSeekBarChangeListener(listener)
        findViewById<SurfaceView>(R.id.video_surface_view).setOnTouchListener(ActivityTouchListener(this, 1))
        // Listeners are attached only if initUi has already created the player; with a null player
        // none of them is set, including the state tracker that feeds playState.
        aliPlayer?.let { player ->
            val playerListener = RecordPlayPlayerListener(player, this)
            //当视频准备播放时
            player.setOnPreparedListener(playerListener)
            //当视频准备播放时错误
            player.setOnErrorListener(playerListener)
            //当视频正常播放结束
            player.setOnCompletionListener(playerListener)
            //视频播放信息
            player.setOnInfoListener(playerListener)
            //获取播放器状态
            player.setOnStateChangedListener { state ->
                playState = state
                // State 3 is the one in which the play button pauses, so the screen stays on
                // there; states 4 to 7 clear the flag so the screen can sleep again.
                when (state) {
                    3 -> {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                    4, 5, 6, 7 -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            }
            // Shows the loading indicator while the player buffers and hides it when buffering
            // ends; the progress callback is ignored.
            player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    showLoading()
                }

                override fun onLoadingProgress(percent: Int, netSpeed: Float) {}
                override fun onLoadingEnd() {
                    dismissLoading()
                }
            })
        }
    }

    override fun initUi() {
        //在播放界面不需要顶部界面
        hintViewTop()
        // The surface callbacks below dereference this with !!, so they rely on it being created
        // here before the surface appears.
        aliPlayer = AliPlayerFactory.createAliPlayer(this).apply {
            setTraceId("traceId")
        }
        // The player renders only into a live surface, so the surface is handed over on creation,
        // resized on change and detached on destruction.
        findViewById<SurfaceView>(R.id.video_surface_view).holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                //surface创建成功
                aliPlayer!!.setSurface(holder.surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                aliPlayer!!.surfaceChanged()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                //surface销毁
                aliPlayer!!.setSurface(null)
            }
        })
        // Describes a non-cancelable dialog with close and reload buttons, each handled by a
        // RecordPlayClickListener given a different index.
        errorTipDialog = DialogConfig().apply {
            title = getString(R.string.lock_dialog_title_tip)
            message = getString(R.string.lock_load_video_failed)
            isCancelable = false
            isCanceledOnTouchOutside = false
            dialogType = 1
            negativeColor = ContextCompat.getColor(this@RecordPlayActivity, R.color.color_text_normal)
            negativeText = getString(R.string.common_close)
            negativeColorRes = R.color.color_text_normal
            negativeListener = RecordPlayClickListener(this@RecordPlayActivity, 0)
            positiveText = getString(R.string.lock_common_reload)
            positiveColorRes = R.color.color_007aff
            positiveListener = RecordPlayClickListener(this@RecordPlayActivity, 1)
        }
    }

    /**
     * 播放视屏
     */
    private fun loadVideo() {
        intent?.apply {
            // Without a videoUrl extra nothing is prepared, but the time, title and uid extras are
            // still read.
            getStringExtra("videoUrl")?.let {
                aliPlayer?.setDataSource(UrlSource().apply { uri = it })
                aliPlayer?.prepare()
            }
            getStringExtra("startTime")?.let {
                findViewById<TextView>(R.id.video_record_time).text = it
            }
            getStringExtra("title")?.let {
                findViewById<TextView>(R.id.video_record_title).text = it
            }
            lockUid = getStringExtra("uid").toString()
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.record_review_back -> {
                onBackPressed()
            }
            R.id.video_review_play -> {
                // States 0 and 5 to 7 prepare again, and play resumes through onPlayerPrepared; 3
                // pauses and pins the controls visible; 4 resumes and restarts the 3 s hide timer;
                // any other state ignores the click.
                when (playState) {
                    0, 5, 6, 7 -> {
                        aliPlayer?.prepare()
                    }
                    3 -> {
                        aliPlayer?.pause()
                        findViewById<ImageView>(R.id.video_review_play).isSelected = false
                        mHandler.removeCallbacks(runnable)
                        findViewById<Group>(R.id.group_control).visibility = View.VISIBLE
                    }
                    4 -> {
                        aliPlayer?.start()
                        findViewById<ImageView>(R.id.video_review_play).isSelected = true
                        mHandler.removeCallbacks(runnable)
                        mHandler.postDelayed(runnable, 3000)
                    }
                }
            }
        }
    }

    /**
     * 进度条改变监听
     */
    private val listener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Ignores every change until the player reports a positive duration.
            if ((aliPlayer?.duration ?: 0L) <= 0) {
                //如果没在播放暂停中等状态，无进度需要进行拖动
                return
            } else {
                // Only user drags in state 3 seek; position updates set by onPlayerInfo arrive
                // with fromUser false and do nothing here.
                if (playState == 3) {
                    //如果用户是手动拖动的，就设置到指定时间戳
                    if (fromUser) {
                        // Progress is a percentage: progress 25 with a 200000 ms duration seeks to
                        // 50000 ms, and the label is updated at once instead of waiting for the
                        // next position report.
                        val seekTo = (progress.toFloat() / 100 * (aliPlayer?.duration ?: 0L)).toLong()
                        aliPlayer?.seekTo(seekTo, IPlayer.SeekMode.Accurate)
                        findViewById<TextView>(R.id.video_play_time).text = toHourType(seekTo)
                    }
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            //当拖动条开始拖动的时候调用。
            mHandler.removeCallbacks(runnable)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The hide timer restarts after a drag only in state 3; in any other state the
            // controls stay visible.
            if (playState == 3) {
                mHandler.removeCallbacks(runnable)
                mHandler.postDelayed(runnable, 3000)
            }
        }
    }

    /**
     * 播放错误提示对话框
     */
    private var errorTipDialog: DialogConfig? = null

    /**
     * 将long类型的毫秒转成  时分秒
     */
    private fun toHourType(extraValue: Long): String {
        // For example, 3725000 ms gives 3725 s, hour 1, minute 62 reduced to 2, second 5, so
        // "01:02:05"; hours are not wrapped.
        var seconds = extraValue / 1000
        val hour = seconds / 3600
        var minute = seconds / 60
        seconds %= 60
        minute %= 60
        return String.format("%02d:%02d:%02d", hour, minute, seconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and releases the player when the screen goes away.
        aliPlayer?.stop()
        aliPlayer?.release()
    }

    companion object {
        /**
         * Closes the screen directly, skipping the back-press handling used by the back icon.
         */
        @JvmStatic
        fun onBackClick(activity: RecordPlayActivity, view: View) = activity.finish()

        @JvmStatic
        fun onReloadClick(activity: RecordPlayActivity, view: View) = with(activity) {
            // Closes whatever dialog DialogManager has open, then loads the same intent URL again
            // and prepares it.
            DialogManager.dismissCurrentDialog()
            loadVideo()
        }

        @JvmStatic
        fun onVideoTouch(activity: RecordPlayActivity, view: View, event: MotionEvent): Boolean = with(activity) {
            // Only a press in state 3 toggles the controls; either way the 3 s timer restarts, so
            // controls shown by a tap hide again after three seconds.
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (playState == 3) {
                    if (findViewById<Group>(R.id.group_control).visibility == View.GONE) {
                        findViewById<Group>(R.id.group_control).visibility = View.VISIBLE
                        mHandler.removeCallbacks(runnable)
                    } else {
                        findViewById<Group>(R.id.group_control).visibility = View.GONE
                    }
                    mHandler.removeCallbacks(runnable)
                    mHandler.postDelayed(runnable, 3000)
                }
            }
            // performClick keeps the touch reported as a click for accessibility.
            view.performClick()
            //false:表示接下来的onClick点击事件还会进去执行
            false
        }

        @JvmStatic
        fun onPlayerPrepared(player: AliPlayer, activity: RecordPlayActivity) = with(activity) {
            // Play starts automatically as soon as preparation finishes; the bar resets to 0 and
            // the total time comes from the now-known duration.
            player.start()
            findViewById<SeekBar>(R.id.video_review_progress).progress = 0
            findViewById<TextView>(R.id.video_total_time).text = toHourType(player.duration)
            findViewById<ImageView>(R.id.video_review_play).isSelected = true
            mHandler.removeCallbacks(runnable)
            mHandler.postDelayed(runnable, 3000)
        }

        @JvmStatic
        fun onPlayerError(player: AliPlayer, activity: RecordPlayActivity, info: ErrorInfo) = with(activity) {
            // Stopping moves playState out of state 3, so the next button press prepares the video
            // again.
            player.stop()
            playToast(info.msg)
        }

        @JvmStatic
        fun onPlayerCompletion(player: AliPlayer, activity: RecordPlayActivity) = with(activity) {
            // Stopped rather than left at the end, so the next button press prepares and plays
            // from the start; the controls stay pinned on screen.
            player.stop()
            findViewById<ImageView>(R.id.video_review_play).isSelected = false
            mHandler.removeCallbacks(runnable)
            findViewById<Group>(R.id.group_control).visibility = View.VISIBLE
        }

        @JvmStatic
        fun onPlayerInfo(activity: RecordPlayActivity, player: AliPlayer, info: InfoBean) = with(activity) {
            // Only position reports move the bar: 30000 ms into a 120000 ms video sets progress to
            // 25 and the elapsed label to "00:00:30".
            if (info.code == InfoCode.CurrentPosition) {
                val extraValue = info.extraValue
                findViewById<SeekBar>(R.id.video_review_progress).progress = (extraValue.toFloat() / player.duration * 100).toInt()
                findViewById<TextView>(R.id.video_play_time).text = toHourType(extraValue)
            }
        }
    }
}
