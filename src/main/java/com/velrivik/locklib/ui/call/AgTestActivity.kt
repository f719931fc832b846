/*
 * Asks for microphone and then camera permission, and once both are held creates an Agora
 * RtcEngine, renders the local camera into one container and joins a fixed channel. initData is
 * the entry point and runs again from onRequestPermissionsResult after each fully granted request,
 * so the two permissions are obtained one per round. The event handler reacts to a remote join by
 * adding a view for that uid to the second container on the UI thread. onDestroy leaves the
 * channel and destroys the engine.
 */
package com.velrivik.locklib.ui.call

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.velrivik.base.BaseActivity
import com.velrivik.base.BaseViewModel
import com.velrivik.locklib.R
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

class AgTestActivity : BaseActivity<BaseViewModel>() {

    private var mRtcEngine: RtcEngine? = null

    /**
     * Request codes: 0x16 is 22 for audio and the camera code is 23; onRequestPermissionsResult
     * only acts on these two.
     */
    private val PERMISSION_REQ_ID_RECORD_AUDIO = 0x16
    private val PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1
    val REQUESTED_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )
    val PERMISSION_REQ_ID = 22

    /**
     * APP_ID is passed to RtcEngine.create, and CHANNEL and TOKEN are passed to joinChannel.
     */
    private val APP_ID : String = "YOUR_AGORA_APP_ID"
    private val CHANNEL : String = "10010"
    private val TOKEN : String = "YOUR_AGORA_TOKEN"


    override fun getCenterLayoutId(): Int {
        return R.layout.lock_activity_ag_test
    }

    override fun initUi() {
    }

    override fun initData() {
        // The && short-circuits, so if audio is missing only audio is requested this round; camera
        // is asked for on the next round, after the audio grant runs initData again.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID_RECORD_AUDIO) &&
            checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID_CAMERA)
        ) {
            initializeAndJoinChannel()
        }
    }

    override fun initLiveData() {
    }

    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if ((requestCode == PERMISSION_REQ_ID_RECORD_AUDIO || requestCode == PERMISSION_REQ_ID_CAMERA) &&
            grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            initData()
        }
    }

    private fun initializeAndJoinChannel() {
        try {
            // Property initializers run at construction, so mRtcEventHandler already exists here.
            // If creation throws, mRtcEngine stays null, nothing is shown or joined, and onDestroy
            // skips leaveChannel.
            mRtcEngine = RtcEngine.create(baseContext, APP_ID, mRtcEventHandler)
        } catch (e: Exception) {
            Log.e("AgTestActivity", "RtcEngine creation failed", e)
            return
        }

        mRtcEngine!!.enableVideo()


        val surfaceView = RtcEngine.CreateRendererView(baseContext)

        val container = findViewById<FrameLayout>(R.id.local_video_view_container)
        container.addView(surfaceView)

        // Uid 0 in the canvas and in joinChannel refers to the local user; the SDK assigns the
        // real uid on join.
        mRtcEngine!!.setupLocalVideo(VideoCanvas(surfaceView,VideoCanvas.RENDER_MODE_FIT,0))
        mRtcEngine!!.joinChannel(TOKEN,CHANNEL,"",0)

    }

    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        // Agora callbacks arrive off the main thread, so the view work is posted to the UI thread.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            runOnUiThread {
                setupRemoteVideo(
                    uid
                )
            }
        }
    }

    /**
     * Each call adds one more SurfaceView, so a uid that joins again gets a second view. The
     * overlay flag draws the remote surface above the local one.
     */
    private fun setupRemoteVideo(uid: Int) {

        val surfaceView = RtcEngine.CreateRendererView(baseContext)
        surfaceView.setZOrderMediaOverlay(true)
        val container = findViewById<FrameLayout>(R.id.remote_video_view_container)
        container.addView(surfaceView)
        mRtcEngine!!.setupRemoteVideo(
            VideoCanvas(
                surfaceView,
                VideoCanvas.RENDER_MODE_FIT,
                uid
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        if (mRtcEngine != null) {
            mRtcEngine!!.leaveChannel()
        }

        // This runs even when creation failed, and it releases the SDK's shared engine.
        RtcEngine.destroy()
    }
}
