/*
 * Shows the accounts of one lock in a pull-to-refresh list, reading the device from the "device"
 * extra and asking OtherUserVM for that lock's account list. The list arrives through
 * lockAccountListLiveData and is copied into the shared dataList in place, so the adapter and the
 * companion click handlers index the same entries. Refresh and row clicks go to a
 * LockUserManagerListener built around this activity. The add button and the bottom bar open the
 * invite page for a new account, up to MAX_LOCK_USER accounts. An event with the user-list-change
 * action starts a new refresh.
 */
package com.velrivik.locklib.ui.userManager

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.LockAccountEntity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.velrivik.base.utils.Navigator
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.UserManagerAdapter
import com.velrivik.locklib.vm.OtherUserVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

import kotlinx.android.synthetic.main.activity_lock_user_manager.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//用户管理
@Route(path = "/lock/LockUserManagerActivity")
class LockUserManagerActivity : LockFunctionActivity<OtherUserVM>() {

    /**
     * Set from the "device" extra in initData, and reading it earlier throws
     * UninitializedPropertyAccessException; its uid is what refreshes and invites use.
     */
    lateinit var lockDevice: LockDeviceBean
    private var userManagerAdapter: UserManagerAdapter? = null
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private var dataList = arrayListOf<LockAccountEntity>()

    companion object {
        // Adding is refused once dataList holds this many entries: with 20 accounts the limit tip
        // shows, and with 19 the invite page opens.
        const val MAX_LOCK_USER = 20

        // Takes the activity as a parameter and runs with it as receiver; the refresh event is
        // unused, and the result comes back through lockAccountListLiveData.
        @JvmStatic
        fun onRefreshAccountList(activity: LockUserManagerActivity, event: RefreshLayout) = with(activity) {
            //刷新账号列表
            vm.getLockAccountList(lockDevice.uid)
        }

        @JvmStatic
        fun onAccountItemClick(activity: LockUserManagerActivity, view: View, position: Int) = with(activity) {
            //点击item，进入密码管理页面
            val accountEntity = dataList[position]
            // Entries whose validFlag is 3 open nothing.
            if(accountEntity.validFlag == 3){
                return@with
            }
            startActivity(Intent(this, KeyManagerActivity::class.java).apply {
                // The tapped entry is passed whole under "lockAccount"; position indexes dataList,
                // the same list the adapter draws.
                putExtra("lockAccount", accountEntity)
            })
        }

        @JvmStatic
        fun onAccountEditClick(activity: LockUserManagerActivity, view: View, position: Int) = with(activity) {
            //点击item里面的编辑按钮
            if(dataList[position].validFlag ==3){
                return@with
            }
            // Opens the invite page in edit mode (true) with the existing entry, unlike the add
            // button, which passes false and null.
            Navigator.getInstance()
                .navigateToInviteUser(this, lockDevice.uid, true, dataList[position])
        }
    }

    /**
     * 修改了以后接受改变界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        // Only this action is handled, and other XgEvent actions are ignored; autoRefresh reloads
        // the list so the count checked against the limit is current.
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_LOCK_USER_LIST_CHANGE" -> {
                //刷新一下主要是为了数量
                srl_lock_user_manager.autoRefresh()
            }
        }
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_lock_user_manager
    }

    override fun initData() {
        super.initData()
        //获取设备，刷新一次数据
        lockDevice = intent.getSerializableExtra("device") as LockDeviceBean
        // Sets the inherited lockUid from the same device.
        this.lockUid = lockDevice.uid
        srl_lock_user_manager.autoRefresh()
    }


    override fun initLiveData() {
        //某个用户的账号列表
        vm.lockAccountListLiveData.observe(this) {
            //停止刷新
            srl_lock_user_manager.finishRefresh()

            // finishRefresh above runs even for a null emission, so the spinner stops; a null
            // leaves the old list and the views unchanged.
            if (it != null) {
                dataList.clear()
                dataList.addAll(it)
                userManagerAdapter?.notifyDataSetChanged()
                // With an empty list the empty group shows and both the bottom add bar and the top
                // tip hide; with any entries it is the reverse.
                group_lock_user_empty.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
                group_bottom_add.visibility = if(dataList.isEmpty()) View.GONE else View.VISIBLE
                lock_lock_user_list_top_tip.visibility = if(dataList.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initUi() {
        mTitleBar.setTitleText(R.string.lock_user_manager)


        srl_lock_user_manager.setEnableLoadMore(false) //不使能上拉加载更多

        //监听
        val listener = LockUserManagerListener(this)
        // One listener object serves both the refresh and the row clicks.
        srl_lock_user_manager.setOnRefreshListener(listener)


        userManagerAdapter = UserManagerAdapter(this, dataList) //适配器
        userManagerAdapter!!.setOnRvItemClickListener(listener)
        // Edit taps are reported only for the view with id iv_user_manage_item_edit inside a row.
        userManagerAdapter!!.setOnRvViewInItemClickListener(listener, R.id.iv_user_manage_item_edit)

        rv_lock_user_manager.layoutManager = LinearLayoutManager(this)
        rv_lock_user_manager.adapter = userManagerAdapter


        btn_lock_user_add.setOnClickListener(this)
        v_bottom_add.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_lock_user_add,R.id.v_bottom_add -> {
                if (dataList.size >= MAX_LOCK_USER) {
                    val tip =
                        String.format(getString(R.string.lock_user_account_limit_tip), MAX_LOCK_USER)
                    playToast(tip)
                    return
                }
                Navigator.getInstance().navigateToInviteUser(this, lockDevice.uid, false, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }



}
