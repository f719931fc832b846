/*
 * Base for list screens tied to one lock that shows a fixed "lock offline" dialog whenever an
 * online-change event names that lock. initData registers on EventBus and builds the dialog
 * settings. Matching events arrive on the main thread and reuse those settings, and onDestroy
 * unregisters.
 */
package com.velrivik.locklib.ui

import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import app.dialog.DialogConfig

import com.velrivik.base.BaseListActivity
import com.velrivik.base.BaseListViewModel
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.locklib.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LockListFunctionActivity<VM : BaseListViewModel<*>, D> : BaseListActivity<VM, D>() {
    /**
     * Built once in initData and reused for every notice; since it is lateinit, calling
     * showDeviceOffline before initData throws.
     */
    private lateinit var offlineDialogEntity: DialogConfig
    /**
     * Subclasses set this; each event's strArg is compared against it.
     */
    var lockUid: String = ""

    override fun initData() {
        EventBus.getDefault().register(this)
        offlineDialogEntity = DialogConfig().apply {
            title = getString(R.string.lock_lock_offline)
            message = getString(R.string.lock_lock_offline_tips)
            isCancelable = false
            isCanceledOnTouchOutside = false
            gravity = Gravity.START
            textColor = ContextCompat.getColor(this@LockListFunctionActivity, R.color.color_text_normal)
            positiveText = getString(R.string.device_list_i_know)
            positiveColor = R.color.color_007aff
            // Dismissing goes only through this button, because back and outside touches are
            // disabled above.
            callback = View.OnClickListener { DialogManager.dismissCurrentDialog() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineEvent(event: XgEvent) {
        if (event.action == "com.velrivik.tsmart.base.TAG_FOR_LOCK_ONLINE_CHANGE" && event.strArg == lockUid) {
            showDeviceOffline()
        }
    }

    fun showDeviceOffline() {
        DialogManager.showListDialog(this, offlineDialogEntity)
    }
}
