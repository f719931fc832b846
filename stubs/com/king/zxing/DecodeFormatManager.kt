// Stand-in for ZXingLite 1.x (see OnCaptureCallback.kt): the barcode format sets a scan decodes.
package com.king.zxing

import com.google.zxing.BarcodeFormat
import java.util.EnumSet

object DecodeFormatManager {
    @JvmField
    val QR_CODE_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.QR_CODE)
}
