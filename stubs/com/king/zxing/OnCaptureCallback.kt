// Stand-in for ZXingLite 1.x (com.king.zxing; Maven Central serves only its 2.x line, which has no
// CaptureHelper): the scan result callback. Returning true means the caller handled the result.
package com.king.zxing

interface OnCaptureCallback {
    fun onResultCallback(result: String?): Boolean
}
