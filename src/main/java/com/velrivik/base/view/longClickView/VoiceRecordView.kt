/*
 * A press-and-hold button that records AAC voice clips into the app's files directory. The owner
 * starts recording through start(), and lifting or cancelling the touch ends it through
 * finishRecord(). While recording, a background thread reports elapsed time once a second and
 * stops the recording at 60 s. finishRecord() always runs on the main thread. It rejects clips
 * shorter than 2 s with error 2, and otherwise passes the file path and duration in seconds to the
 * listener. Setup failures report error 1.
 */
package com.velrivik.base.view.longClickView

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import java.io.File

class VoiceRecordView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    /**
     * Recordings shorter than this, in milliseconds, are deleted and reported as error 2.
     */
    private val MIN_INTERVAL_TIME = 2000  // 2s
    /**
     * Once wall-clock time since start passes this, the timer thread ends the recording itself.
     */
    private val MAX_INTERVAL_TIME = 60000  // 60s
    private var useMP3 = false
    private var startTime: Long = 0
    private var recordTime: Long = 0
    var recordListener: OnRecordListener? = null
    private var mRecorder: MediaRecorder? = null
    private var mThread: ObtainDecibelThread? = null
    private var mFileName: String? = null
    /**
     * True only between a successful start and stopRecording(); touch release ends a recording
     * only while it is set.
     */
    private var runningFlag = false
    /**
     * Loop condition for the timer thread, cleared by stopRecording() so the thread exits after
     * its current sleep.
     */
    private var runningObtainDecibelThread = true

    interface OnRecordListener {
        fun onRecordStart()
        fun onRecording(time: Long)
        fun onRecordFinish(audioPath: String, duration: Int)
        fun onRecordError(error: Int)
        fun onPress()
    }

    inner class ObtainDecibelThread : Thread() {
        override fun run() {
            // Each pass sleeps a second and then adds 1000 ms. The reported time counts ticks,
            // while the 60 s limit is checked against the wall clock.
            while (runningObtainDecibelThread) {
                try {
                    sleep(1000)
                } catch (e: InterruptedException) {
                    // interrupt() from stopRecording() lands here, and the flag check below then
                    // ends the loop.
                    e.printStackTrace()
                }
                if (mRecorder == null || !runningObtainDecibelThread) {
                    break
                }
                recordTime += 1000
                val time = recordTime
                // The value is copied first so the posted callback sees this tick's time even if
                // recordTime changes before it runs.
                post { recordListener?.onRecording(time) }
                if (System.currentTimeMillis() - startTime > MAX_INTERVAL_TIME) {
                    finishRecord() // 录音时间超过60秒
                    break
                }
            }
        }
    }

    private fun finishRecord(){
        // Recorder teardown and listener calls run on the main thread; a call from the timer
        // thread re-posts itself.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post { finishRecord() }
            return
        }
        // Measured before stopping, from startTime set right after the recorder started.
        val intervalTime = System.currentTimeMillis() - startTime
        val mFileNameTmp = mFileName
        val cacheFile = File(mFileNameTmp!!)
        stopRecording()
        if (!cacheFile.exists()) {
            return
        }
        // A 1500 ms clip gives error 2 and the file is removed.
        if (intervalTime < MIN_INTERVAL_TIME) {
            // 保护过短录音
            recordListener?.onRecordError(2)
            cacheFile.delete()
            return
        }
        var fileName: String? = null
        var duration = 0
        val mp = MediaPlayer()
        // The player reads the clip's length in milliseconds. Any failure leaves duration at 0,
        // and the player is always released.
        try {
            mp.setDataSource(mFileNameTmp)
            mp.prepare()
            duration = mp.duration
        } catch (ignored: Exception) {
        } finally {
            mp.release()
        }
        if (recordListener != null) {
            if (!useMP3) {
                // 不转成 mp3
                fileName = mFileNameTmp
                if (fileName != null) {
                    // Seconds are truncated from wall-clock time, so 5700 ms reports 5.
                    recordListener?.onRecordFinish(fileName, (intervalTime / 1000).toInt())
                }
            } else {
                // 转成 mp3 文件
                object : Mp3Converter.Callback(){
                    override fun onFailure(error: Exception) {
                        error.addSuppressed(RuntimeException("wav 转 mp3 失败"))
                        error.printStackTrace()
                        Toast.makeText(context, "转码失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(convertedFile: File) {
                        if (recordListener != null) {
                            recordListener?.onRecordFinish(
                                convertedFile.path,
                                (duration / 1000)
                            )
                        }
                    }
                }.onFailure(Exception("FFmpeg not loaded"))
            }
        }
    }

    private fun initDialogAndStartRecord() {
        //初始化文件名字
        updateFileName()
        // onRecordStart fires only if the recorder actually started.
        if (startRecord()) {
            //开始录音
            runningFlag = true
            recordListener?.onRecordStart()
        }
    }

    private fun startRecord(): Boolean {
        // A leftover recorder is reset and reused, otherwise a new one is made.
        if (mRecorder != null) {
            mRecorder!!.reset()
        } else {
            mRecorder = MediaRecorder()
        }
        val file = File(mFileName!!)
        if (mRecorder != null) {
            // MediaRecorder requires this order: source, then output format, then encoder and
            // file, all before prepare().
            mRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mRecorder!!.setOutputFile(mFileName)
        }
        try {
            mRecorder?.prepare()
            mRecorder?.start()
            // Counters reset only after start() succeeds, so the 2 s and 60 s limits measure
            // actual recording time.
            recordTime = 0
            startTime = System.currentTimeMillis()
            runningObtainDecibelThread = true
            mThread = ObtainDecibelThread()
            mThread!!.start()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // On a failed prepare or start, the recorder is released and dropped so the next start
            // builds a fresh one.
            mRecorder?.release()
            mRecorder = null
            recordListener?.onRecordError(1)
            return false
        }
    }

    private fun stopRecording() {
        runningFlag = false
        // Flags are cleared before the interrupt, so the woken thread sees them and exits.
        runningObtainDecibelThread = false
        if (mThread != null) {
            mThread!!.interrupt()
            mThread = null
        }
        if (null != mRecorder) {
            try {
                // MediaRecorder.stop() throws RuntimeException when too little data was recorded.
                // The finally block still frees the recorder.
                mRecorder?.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                mRecorder?.reset()
                mRecorder?.release()
                mRecorder = null
            }
        }
    }

    private fun updateFileName() {
        // The millisecond timestamp gives each recording its own file name.
        mFileName = context.filesDir.toString() + "/" + "voice_" + System.currentTimeMillis() + ".aac"
    }

    /**
     * 取消录音
     */
    fun cancelRecord() {
        // Stops without notifying the listener and deletes the partial file; mFileName must
        // already be set.
        stopRecording()
        val file = File(mFileName!!)
        file.delete()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // A press only notifies the listener; recording begins when the owner calls start().
            MotionEvent.ACTION_DOWN -> recordListener?.onPress()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (runningFlag) {
                finishRecord()
            }
        }
        // Every event is consumed, so this view receives the matching release or cancel.
        return true
    }

    /**
     * 按下长按录音按钮
     */
    fun start(){
        // 检查是否有音频正在播放
        val player = AudioPlayer.mediaPlayer
        // If the shared player is playing, it is reset and its completion listener is called with
        // null before recording begins.
        if (player != null && player.isPlaying) {
            AudioPlayer.mediaPlayer?.reset() // 停止当前播放的音频
            val listener = AudioPlayer.completionListener
            listener?.onCompletion(null) // 触发播放完成的回调
        }
        // 开始录音
        initDialogAndStartRecord()
    }
}
