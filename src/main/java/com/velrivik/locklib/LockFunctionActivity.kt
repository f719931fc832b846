/*
 * Base for lock screens that must react when their lock goes offline. initData registers the
 * activity on the default EventBus and builds a non-cancelable offline dialog, and onDestroy
 * unregisters it. onOfflineEvent shows that dialog when an online-change event names this screen's
 * lockUid. Subclasses that override initData must call super, or the dialog config is never built
 * and showDeviceOffline fails on the uninitialised lateinit.
 */
package com.velrivik.locklib

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.velrivik.base.BaseActivity
import com.velrivik.base.BaseViewModel
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LockFunctionActivity<VM : BaseViewModel> : BaseActivity<VM>() {
    /**
     * Empty until a subclass fills it; it is compared with the event's uid.
     */
    var lockUid = ""
    private lateinit var offlineDialogEntity: DialogConfig

    override fun initData() {
        EventBus.getDefault().register(this)
        // Its only button just dismisses the dialog; the dialog cannot be closed by back or an
        // outside touch.
        offlineDialogEntity = DialogConfig().apply {
            val builder = this
          builder.title =getString(R.string.lock_lock_offline)
          builder.content =getString(R.string.lock_lock_offline_tips)
          builder.cancelable = false
          builder.canceledOnTouchOutside = false
          builder.contentGravity = Gravity.START
          builder.contentColor = ContextCompat.getColor(this@LockFunctionActivity, R.color.color_text_normal)
          builder.confirmText =getString(R.string.device_list_i_know)
          builder.confirmColorRes = R.color.color_007aff
          builder.confirmListener = View.OnClickListener { DialogManager.dismissCurrentDialog() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineEvent(event: XgEvent) {
        // Only the action string and the uid carried in strArg are checked, and a null strArg is
        // ignored.
        if ("com.velrivik.tsmart.base.TAG_FOR_LOCK_ONLINE_CHANGE" == event.action) {
            event.strArg?.let { uid ->
                if (uid == lockUid) {
                    // 离线通知
                    showDeviceOffline()
                }
            }
        }
    }

    /**
     * Public so subclasses can show the same dialog from their own data, as LockDetailsActivity
     * does when online is 0.
     */
    fun showDeviceOffline() {
        DialogManager.showListDialog(this, offlineDialogEntity)
    }
}
