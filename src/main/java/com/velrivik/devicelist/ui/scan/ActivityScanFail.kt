/*
 * Explains why a scanned device could not be added, choosing messages from the intent's result
 * code and device uid. The code read in initData picks the error text and button label, and is
 * kept in a field for the rescan handler. Both back paths also remove the QR scanner activity from
 * the shared activity stack, while the rescan button closes only this screen.
 */
package com.velrivik.devicelist.ui.scan

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivity
import com.velrivik.base.BaseViewModel
import com.velrivik.tsmart.devicelist.R
import stack.ActivityStack

@Route(path = "/device_list/ActivityScanFail")
class ActivityScanFail : BaseActivity<BaseViewModel>() {
    /**
     * Filled from the intent's uid extra and placed into the error message for codes 200140 and
     * 200740.
     */
    private var uid = ""
    /**
     * Stays -1 when the intent has no code extra, which falls into the else branch below.
     */
    private var code = -1
    override fun getCenterLayoutId(): Int {
        return R.layout.activity_scan_fail
    }

    override fun initData() {
        // The string template turns a missing extra into the text null rather than a Kotlin null.
        uid = "${intent.getStringExtra("uid")}"
        code = intent.getIntExtra("code", -1)
        // Unmatched codes change no text, so the layout's default labels stay and only the title
        // is set.
        when (code) {
            200140 -> {
                //二维码失效
                findViewById<TextView>(R.id.tv_qr_error).text = String.format(getString(R.string.net_scan_qr_error_uid), uid)
                findViewById<TextView>(R.id.tv_qr_error_hint).text = getString(R.string.net_scan_qr_invalid)
                findViewById<Button>(R.id.btn_re_scan).text = getString(R.string.net_re_return)
            }
            200740 -> {
                //设备未导入
                findViewById<TextView>(R.id.tv_qr_error).text = String.format(getString(R.string.net_scan_qr_error_uid), uid)
                findViewById<TextView>(R.id.tv_qr_error_hint).text = getString(R.string.net_scan_qr_not_import)
                findViewById<Button>(R.id.btn_re_scan).text = getString(R.string.net_re_return)
            }

            200741 -> {
                //添加设备的二维码识别失败
                titleBar?.setLeftDrawable(R.drawable.equipment_close_icon)
                findViewById<TextView>(R.id.tv_qr_error).text = getString(R.string.net_scan_qr_error)
                findViewById<Button>(R.id.btn_re_scan).text = getString(R.string.net_re_scan)
            }
            else -> {}
        }

        titleBar?.setTitleText(R.string.net_add_device)
    }

    override fun initLiveData() {
        findViewById<Button>(R.id.btn_re_scan).setOnClickListener(::onReScanClick)
    }

    override fun initUi() {
        //返回按钮
        titleBar?.setLeftDrawable(R.drawable.selector_back_press_btn)
        titleBar?.tv_left?.setOnClickListener(::onBackClick)
    }


    /**
     * 重新扫码
     */
    private fun onReScanClick(view: View?) {
        // Every code, known or not, ends in finish(), returning to whatever activity lies beneath.
        when (code) {
            200140 -> finish()
            200740 -> finish()
            200741 -> finish()
            else -> finish()
        }
    }

    override fun onLeftClick(v: View) {
        // The scanner is closed first, so that leaving through the base handling does not return
        // to it.
        ActivityStack.getInstance().finishActivity(ActivityScanQr::class.java)
        super.onLeftClick(v)
    }

    /**
     * 取消扫码
     */
    private fun onBackClick(view: View?) {
        ActivityStack.getInstance().finishActivity(ActivityScanQr::class.java)
        finish()
    }
}
