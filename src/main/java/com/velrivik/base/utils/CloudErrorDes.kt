/*
 * Turns an error code into a localized message and shows it as a toast. Code 60 shows nothing.
 * Each listed code replaces msg with its string resource. Any other code of zero or below falls
 * back to the error_404 text. Any other positive code shows the caller's msg unchanged.
 */
package com.velrivik.base.utils

import com.velrivik.base.BaseApplication
import com.velrivik.base.R

object CloudErrorDes {
    fun showErrorDes(code: Int, msg: String?) {
        var error = msg
        if (code == 60) {
            return
        }
        when (code) {
            9 -> error = BaseApplication.baseApp.getString(R.string.error_200303)
            259 -> error = BaseApplication.baseApp.getString(R.string.error_259)
            260 -> error = BaseApplication.baseApp.getString(R.string.error_260)
            404, 405, 502 -> error = BaseApplication.baseApp.getString(R.string.error_404)
            48 -> error = BaseApplication.baseApp.getString(R.string.error_48)
            70 -> error = BaseApplication.baseApp.getString(R.string.lock_face_num_limit_tip)
            71 -> error = BaseApplication.baseApp.getString(R.string.lock_finger_num_limit_tip)
            72 -> error = BaseApplication.baseApp.getString(R.string.lock_key_total_num_limit_tip)
            -2 -> error = BaseApplication.baseApp.getString(R.string.error_http_exception)
            else -> {
                // For example, code -5 shows the error_404 text, while code 100 keeps msg.
                if (code <= 0)
                    error = BaseApplication.baseApp.getString(R.string.error_404)
            }
        }
        ToastUtils.showToast(BaseApplication.baseApp, error)
    }
}
