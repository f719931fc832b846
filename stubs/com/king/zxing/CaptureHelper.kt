// Stand-in for ZXingLite 1.x (com.king.zxing; Maven Central serves only its 2.x line, which has no
// CaptureHelper): runs the camera preview on the SurfaceView (android.hardware.Camera), reads each
// preview frame's luminance with ZXing core and hands the text of a QR code it finds to the
// OnCaptureCallback, with a vibration and a beep when asked. With continuousScan off it stops after
// the first code; without fullScreenScan it reads only the ViewfinderView's frame.
package com.king.zxing

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Vibrator
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

@Suppress("DEPRECATION")
class CaptureHelper(
    private val activity: Activity,
    private val surfaceView: SurfaceView,
    private val viewfinderView: ViewfinderView?,
    private val torchView: View?
) : Camera.PreviewCallback, SurfaceHolder.Callback {

    private var onCaptureCallback: OnCaptureCallback? = null
    private var camera: Camera? = null
    private var vibrate = false
    private var playBeep = false
    private var fullScreenScan = false
    private var continuousScan = false
    private var decodeFormats: Collection<BarcodeFormat> = DecodeFormatManager.QR_CODE_FORMATS
    private val reader = MultiFormatReader()
    private var toneGenerator: ToneGenerator? = null

    init {
        torchView?.setOnClickListener(ClickDispatcher(this, 0))
    }

    fun setOnCaptureCallback(callback: OnCaptureCallback): CaptureHelper = apply { onCaptureCallback = callback }
    fun vibrate(vibrate: Boolean): CaptureHelper = apply { this.vibrate = vibrate }
    fun playBeep(playBeep: Boolean): CaptureHelper = apply { this.playBeep = playBeep }
    fun fullScreenScan(fullScreenScan: Boolean): CaptureHelper = apply { this.fullScreenScan = fullScreenScan }
    fun continuousScan(continuousScan: Boolean): CaptureHelper = apply { this.continuousScan = continuousScan }
    fun decodeFormats(formats: Collection<BarcodeFormat>): CaptureHelper = apply { decodeFormats = formats }

    fun onCreate() {
        surfaceView.holder.addCallback(this)
    }

    /** Opens the back camera and starts the preview; frames arrive in onPreviewFrame. */
    fun onResume() {
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to decodeFormats))
        val opened = Camera.open() ?: return
        camera = opened
        opened.setPreviewDisplay(surfaceView.holder)
        opened.setPreviewCallback(this)
        opened.startPreview()
    }

    fun onPause() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    fun onDestroy() {
        surfaceView.holder.removeCallback(this)
        toneGenerator?.release()
        toneGenerator = null
    }

    /** Touches are not used (no pinch zoom here). */
    fun onTouchEvent(event: MotionEvent?): Boolean = false

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        val size = camera?.parameters?.previewSize ?: return
        data ?: return
        val frame = viewfinderView?.takeIf { !fullScreenScan && it.width > 0 }?.frameRect()
        val source = if (frame == null || frame.right > size.width || frame.bottom > size.height) {
            PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        } else {
            PlanarYUVLuminanceSource(data, size.width, size.height, frame.left, frame.top, frame.width(), frame.height(), false)
        }
        val text = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        } finally {
            reader.reset()
        }
        if (!continuousScan) onPause()
        if (vibrate) (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(200L)
        if (playBeep) {
            val tone = toneGenerator ?: ToneGenerator(AudioManager.STREAM_MUSIC, 80).also { toneGenerator = it }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        }
        onCaptureCallback?.onResultCallback(text)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.setPreviewDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    companion object {
        /** The torch view's click: switches the camera's flash light on or off. */
        @JvmStatic
        fun c(helper: CaptureHelper, view: View?) {
            val on = !(view?.isSelected ?: false)
            helper.camera?.let { camera ->
                camera.parameters = camera.parameters.apply {
                    flashMode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
                }
            }
            view?.isSelected = on
        }
    }
}
