// Stand-in for ZXingLite 1.x (see ../OnCaptureCallback.kt): reads a QR code from an image file with
// ZXing core (the image scaled to at most 800 px a side, then the hybrid and the global-histogram
// binarizer in turn).
package com.king.zxing.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.king.zxing.DecodeFormatManager

object CodeUtils {

    /** The text of the QR code in the image at bitmapPath, or null when none is found. */
    @JvmStatic
    fun parseCode(bitmapPath: String?): String? {
        bitmapPath ?: return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(bitmapPath, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 800) sample *= 2
        val bitmap = BitmapFactory.decodeFile(bitmapPath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        return parseCode(bitmap)
    }

    private fun parseCode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to DecodeFormatManager.QR_CODE_FORMATS, DecodeHintType.TRY_HARDER to true))
        }
        for (binary in listOf(BinaryBitmap(HybridBinarizer(source)), BinaryBitmap(GlobalHistogramBinarizer(source)))) {
            try {
                return reader.decodeWithState(binary).text
            } catch (e: NotFoundException) {
                reader.reset()
            }
        }
        return null
    }
}
