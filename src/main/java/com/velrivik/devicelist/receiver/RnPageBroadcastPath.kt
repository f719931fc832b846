/*
 * Listens for one broadcast action and, when its page extra names the service page, opens the
 * common web page activity with the URL taken from a serializable parameter map.
 */
package com.velrivik.devicelist.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velrivik.base.CommonWebPageActivity
import com.velrivik.base.utils.WebAppInterface

class RnPageBroadcastPath : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action is ignored.
        if (intent?.action == "com.velrivik.tsmart.RN_PAGE_ACTION") {
            val pagePath: String? = intent?.getStringExtra("page")

            // The safe cast gives null when the extra is missing or not a Map, and then every
            // parameter read below is null too.
            val parmas = intent?.getSerializableExtra("parmas") as? Map<*, *>

            if (pagePath == "servicePage") {
                val productId = parmas?.get("productId") as? String
                val deviceId = parmas?.get("deviceId") as? String
                val uid = parmas?.get("uid") as? String
                val url = parmas?.get("url") as? String

                // Nothing opens unless deviceId is a String, but url may still be null and is
                // passed on as it is.
                deviceId?.let {
                    WebAppInterface.instance.setDeviceId(it)
                    Intent(context, CommonWebPageActivity::class.java).apply {
                        // NEW_TASK is needed because a receiver's context is not an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
                        putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE_HINT", true)
                        context?.startActivity(this)
                    }
                }
            }
        }
    }

}
