package decoder

import android.graphics.BitmapFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * The scanner's second try at a picked photo: the image at its full size, read as it is and then
 * inverted (a light code on a dark ground).
 */
class ImageDecoder private constructor() {

    /** The QR code's text, or null when the image holds none that can be read. */
    fun decodeQrCode(path: String?): String? {
        val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))
        for (luminance in listOf(source, source.invert())) {
            try {
                return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(luminance)), hints).text
            } catch (e: ReaderException) {
            }
        }
        return null
    }

    companion object {
        private val decoder by lazy { ImageDecoder() }

        @JvmStatic
        fun getInstance(): ImageDecoder = decoder
    }
}
