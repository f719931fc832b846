/*
 * Shows one lock album picture full screen with its time text, loading the image from the "imgUrl"
 * extra with Glide; the back image closes the screen.
 */
package com.velrivik.locklib.ui.album

import android.view.View
import com.bumptech.glide.Glide
import com.velrivik.base.BaseViewModel
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import kotlinx.android.synthetic.main.activity_photo_view.*

class PhotoViewActivity : LockFunctionActivity<BaseViewModel>() {
    override fun getCenterLayoutId(): Int {
        return R.layout.activity_photo_view
    }

    override fun initData() {
        super.initData()
        // A missing uid extra becomes an empty string, so lockUid is never null.
        lockUid = intent.getStringExtra("uid") ?: ""
        text_title.text = getString(R.string.net_scan_qr_right_text)
        val intent = getIntent()
        if (intent != null) {
            val time = intent.getStringExtra("time")
            // Without a time extra, the layout's own text stays.
            if (time != null) {
                text_time.text = time
            }
        }
        val intent1 = getIntent()
        if (intent1 != null) {
            // No image is requested when imgUrl is absent.
            intent1.getStringExtra("imgUrl")?.let {
                Glide.with(this).load(it).into(container)
            }
        }
    }

    override fun initLiveData() {
        // Registered here so that onClick can send image_back to onBackPressed.
        image_back.setOnClickListener(this)
    }

    override fun initUi() {
        setStatusBarColor(R.color.black)
        // The layout's own bar with image_back takes the place of the shared title bar.
        setTitleBarVisibility(View.GONE)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.image_back -> onBackPressed()
        }
    }
}
