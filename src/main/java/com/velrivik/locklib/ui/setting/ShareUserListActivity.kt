/*
 * Shows the people a lock is shared with and lets the user open one share's details or start a new
 * share. initData reads the LockDeviceBean from the intent and starts a refresh. onRefreshUserList
 * asks DeviceShareVM.getDeviceShareList for the lock's uid, and the answer comes back through
 * shareListLiveData, which refills dataList, the list given to the adapter. The adapter is created
 * in initUi, so initUi must have run before the first non-null list arrives. An XgEvent carrying
 * the share-change action starts the same refresh again.
 */
package com.velrivik.locklib.ui.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.DeviceShareEntity
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.DeviceShareAdapter
import com.velrivik.locklib.vm.DeviceShareVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能门锁-用户列表
 */
class ShareUserListActivity : LockFunctionActivity<DeviceShareVM>() {

    /**
     * 共享用户adapter
     */
    lateinit var deviceShareAdapter: DeviceShareAdapter

    /**
     * 共享用户列表数据
     */
    private val dataList = arrayListOf<DeviceShareEntity>()

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_share_user_list
    }

    override fun initData() {
        super.initData()
        // The cast throws if the intent carries no LockDeviceBean under KEY_DEVICE, so any caller
        // must put one there.
        lockDeviceBean = intent.getSerializableExtra(KEY_DEVICE) as LockDeviceBean
        lockUid = lockDeviceBean.uid
        findViewById<SmartRefreshLayout>(R.id.srl_lock_share).autoRefresh()
    }

    override fun initLiveData() {
        vm.shareListLiveData.observe(this) {
            // A null value marks a failed load: the spinner stops as failed and the rows already
            // shown stay on screen.
            if (it == null) {
                findViewById<SmartRefreshLayout>(R.id.srl_lock_share).finishRefresh(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_lock_share).finishRefresh(true)
                // Cleared and refilled in place, so dataList stays the same object handed to the
                // adapter in initUi.
                dataList.clear()
                dataList.addAll(it)
                deviceShareAdapter.notifyDataSetChanged()
                // The two groups are exclusive. With 0 entries the empty placeholder shows and the
                // add bar is hidden; with 3 entries it is the reverse.
                findViewById<Group>(R.id.group_lock_user_empty).visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
                findViewById<Group>(R.id.group_lock_user_add).visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initUi() {
        mTitleBar.setTitleText(R.string.lock_share_device)
        findViewById<TextView>(R.id.btn_lock_share_add).setOnClickListener(this)
        findViewById<View>(R.id.v_bottom_add).setOnClickListener(this)
        // Load-more is switched off, so only a pull-down refresh reloads the list.
        findViewById<SmartRefreshLayout>(R.id.srl_lock_share).setEnableLoadMore(false)
        // One listener object serves both the pull-to-refresh and the row clicks.
        val listener = ShareUserListListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_lock_share).setOnRefreshListener(listener)
        findViewById<SwipeRecyclerView>(R.id.rv_lock_share_user).layoutManager = LinearLayoutManager(this)
        deviceShareAdapter = DeviceShareAdapter(this, dataList)
        findViewById<SwipeRecyclerView>(R.id.rv_lock_share_user).adapter = deviceShareAdapter
        deviceShareAdapter.setOnRvItemClickListener(listener)
        // The add bar starts hidden until a non-empty list arrives.
        findViewById<Group>(R.id.group_lock_user_add).visibility = View.GONE
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The header button and the bottom bar both open ShareDeviceActivity for the same
            // device.
            R.id.btn_lock_share_add, R.id.v_bottom_add -> {
                Intent(this, ShareDeviceActivity::class.java).run {
                    putExtra(KEY_DEVICE, lockDeviceBean)
                    startActivity(this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * 设备
         */
        private const val KEY_DEVICE = "device"
        private const val KEY_SHARE_INFO = "shareInfo"

        /**
         * Takes the activity as a parameter, so it can be called without an instance reference. It
         * reloads the share list for the lock's uid, and the result arrives through
         * shareListLiveData.
         */
        @JvmStatic
        fun onRefreshUserList(activity: ShareUserListActivity, event: RefreshLayout) = with(activity) {
            vm.getDeviceShareList(lockDeviceBean.uid)
        }

        /**
         * Opens ShareDetailActivity for the tapped row with both the share and the device.
         * position must lie within dataList, or the lookup throws.
         */
        @JvmStatic
        fun onUserItemClick(activity: ShareUserListActivity, view: View, position: Int) = with(activity) {
            Intent(this, ShareDetailActivity::class.java).run {
                putExtra(KEY_SHARE_INFO, dataList[position])
                putExtra(KEY_DEVICE, lockDeviceBean)
                startActivity(this)
            }
        }

    }

    /**
     * 设备
     */
    private lateinit var lockDeviceBean: LockDeviceBean

    /**
     * Runs on the main thread so it can touch the refresh view. Only the share-change action
     * reloads; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_LOCK_SHARE_CHANGE" -> findViewById<SmartRefreshLayout>(R.id.srl_lock_share).autoRefresh()
        }
    }
}
