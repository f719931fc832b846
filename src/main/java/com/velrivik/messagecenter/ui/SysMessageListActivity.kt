/*
 * Shows a pageable list of push messages of one type (system, alarm or invitation, chosen by the
 * "message_type" extra) and lets the user enter an edit mode to select and delete them.
 * Pull-to-refresh and load-more ask the view model for a page, and the result comes back through
 * its LiveData into onMessageListChanged, which either replaces dataList or appends to it
 * depending on isRefresh. The visibility of the footer frame doubles as the edit-mode flag: the
 * item-click, load-more and title-button handlers all branch on it, and resetUI hides it to leave
 * edit mode. The companion's static handlers take the activity as a parameter and read and write
 * its private state, including selectCount, which must equal the number of items whose isSelect is
 * set. EventBus events either reload the list or mark one message as read.
 */
package com.velrivik.messagecenter.ui

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.NetworkUtils
import com.velrivik.base.utils.TextHelper
import com.velrivik.messagecenter.adapter.LockMessageListAdapter
import com.velrivik.messagecenter.vm.FragmentMessageListVM
import com.velrivik.tsmart.messagecenter.R
import app.dialog.DialogConfig
import app.messagecenter.wiring.SysMessageAdapterListener
import app.messagecenter.wiring.SysMessageClickListener
import app.messagecenter.wiring.SysMessageDataObserver
import app.messagecenter.wiring.SysMessageTextClickListener
import message.MessageItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import push.util.PushUtils

class SysMessageListActivity : BaseActivity<FragmentMessageListVM>() {
    /**
     * Rows shown by the list, handed to the adapter in initUi; every change to them here is
     * followed by notifyDataSetChanged or updateList so the rows redraw.
     */
    private val dataList = arrayListOf<MessageItem>() //消息列表
    /**
     * Selects the branch in onMessageListChanged: true replaces dataList with the returned page,
     * false appends the page to it.
     */
    private var isRefresh = true  //刷新
    /**
     * Number of items with isSelect set. It is recounted after each toggle, set directly by
     * select-all and reset to 0 by resetUI.
     */
    private var selectCount = 0 //选中条数
    /**
     * Stays 0 if the extra is not 1, 2 or 3, and in that case no title is set. It is passed to
     * every view-model load and delete call.
     */
    private var messageType = 0
    private lateinit var lockMessageListAdapter: LockMessageListAdapter

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_message_list
    }

    override fun initData() {
        // A missing extra defaults to 1, the system-message list.
        when (intent.getIntExtra("message_type", 1)) {
            1 -> {
                messageType = 1
                mTitleBar.setTitleText(getString(R.string.message_center_system_message))
            }
            2 -> {
                messageType = 2
                mTitleBar.setTitleText(getString(R.string.message_center_alarm_message))
            }
            3 -> {
                messageType = 3
                mTitleBar.setTitleText(getString(R.string.message_center_invitation_message))
            }
        }
        // autoRefresh starts the refresh animation and fires the refresh listener, so this loads
        // the first page through the same path as a manual pull.
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).autoRefresh()
    }

    override fun initUi() {
        mTitleBar.tv_right2?.text=getString(R.string.list_text_delete)
        TextHelper.setDrawables(this, mTitleBar.tv_right2, 0, 0, 0, 0)
        mTitleBar.tv_right2?.setTextColor(ContextCompat.getColor(this, R.color.color_text_normal))
        mTitleBar.tv_right2?.setPadding(0,0,PushUtils.dpToPx(this, 17.0),0)
        // Caps the title button text at six characters, for both the delete label and the cancel
        // label.
        mTitleBar.tv_right2?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
        mTitleBar.tv_right2?.visibility=View.GONE
        findViewById<RecyclerView>(R.id.recycler_message_list).layoutManager = LinearLayoutManager(this)
        lockMessageListAdapter = LockMessageListAdapter(this, dataList)
        findViewById<RecyclerView>(R.id.recycler_message_list).adapter = lockMessageListAdapter
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).setEnableLoadMore(true)
        // The footer with the select-all and delete buttons is inflated full width and wrap height
        // (-1, -2) and stays hidden until edit mode is entered.
        findViewById<FrameLayout>(R.id.fl_message_content_footer).addView(
            layoutInflater.inflate(
                R.layout.message_center_footer_for_delete_message,
                null
            ), FrameLayout.LayoutParams(-1, -2)
        )
        //事件注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if a subscriber registers twice, hence the isRegistered check.
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Dereferences lockMessageListAdapter, so it may only run after initUi has assigned it;
     * initLiveData is where it is called.
     */
    private fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).setOnRefreshListener(SysMessageAdapterListener(this))
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).setOnLoadMoreListener(SysMessageAdapterListener(this))
        // The title button, select-all and delete each get their own SysMessageClickListener,
        // which differ only by the int argument 0, 1 or 2.
        mTitleBar.tv_right2?.setOnClickListener(SysMessageClickListener(this, 0))

        findViewById<TextView>(R.id.tv_select_all_message_on_footer).setOnClickListener(
            SysMessageClickListener(
                this,
                1
            )
        )

        findViewById<TextView>(R.id.tv_delete_message_on_footer).setOnClickListener(
            SysMessageClickListener(
                this,
                2
            )
        )

        // Taps on a whole row and taps on the tv_message_select view inside a row are wired as
        // separate listeners.
        lockMessageListAdapter.setOnRvItemClickListener(SysMessageAdapterListener(this))
        lockMessageListAdapter.setOnRvViewInItemClickListener(
            SysMessageAdapterListener(this),
            R.id.tv_message_select
        )
    }

    override fun initLiveData() {
        initListener()
        // The list observer is built with 0 and the delete-result observer with 1.
        vm.messageListLiveData.observe(this, SysMessageDataObserver(this, 0))
        vm.deleteResult.observe(this, SysMessageDataObserver(this, 1))
    }

    /**
     * Leaves edit mode by hiding the footer, restoring the default labels and zeroing selectCount.
     * It does not touch the isShowSelect or isSelect flags on items; callers clear those
     * themselves.
     */
    private fun resetUI() {
        findViewById<TextView>(R.id.tv_not_message).text = getString(R.string.message_center_no_device_message)
        findViewById<TextView>(R.id.tv_select_all_message_on_footer).text = getString(R.string.device_text_for_select_all)
        mTitleBar.tv_right2?.text = getString(R.string.list_text_delete)
        findViewById<TextView>(R.id.tv_delete_message_on_footer).text =
            String.format(getString(R.string.list_text_delete_with_count), 0)
        selectCount = 0
        findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility = View.GONE
    }

    private fun setSelectStatusView() {
        // Example: 3 of 5 selected shows the select-all label, and 5 of 5 shows unselect-all. An
        // empty list with 0 selected also takes the second branch.
        if (selectCount < dataList.size) {
            findViewById<TextView>(R.id.tv_select_all_message_on_footer).text = getString(R.string.device_text_for_select_all)
        } else if (selectCount == dataList.size) {
            findViewById<TextView>(R.id.tv_select_all_message_on_footer).text = getString(R.string.device_text_for_unselect_all)
        }
    }

    /**
     * Builds a non-cancelable two-button dialog for an invitation. The left (refuse) and right
     * (accept) listeners both carry the message id, with 0 and 1 respectively.
     */
    private fun showDeviceInvite(context: Context, id: String, message: String) {
        DialogConfig().apply {
            title = getString(R.string.dailog_tittle_user_invite)
            titleSize = 18
            titleColor = ContextCompat.getColor(context, R.color.color_text_normal)
            cancelable = false
            content = message
            contentColor = ContextCompat.getColor(context, R.color.color_text_normal)
            contentGravity = Gravity.CENTER
            contentSize = 14
            leftText = getString(R.string.user_refused_join)
            leftTextColor = R.color.color_text_normal
            leftClickListener = SysMessageTextClickListener(this@SysMessageListActivity,id,0)
            rightText = getString(R.string.user_accept_invite)
            rightTextColor = R.color.color_007aff
            rightClickListener = SysMessageTextClickListener(this@SysMessageListActivity,id,1)
            DialogManager.showListDialog(context, this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        // A new-message event reloads the list from the first page through the refresh listener.
        if (event.getAction() == "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE") {
            findViewById<SmartRefreshLayout>(R.id.srl_message_list).autoRefresh()
        } else if (event.getAction() == "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE") {
            // A read event without an id argument is ignored. With one, only the first item whose
            // id matches is set to status 2, and nothing changes if no item matches.
            if (!event.getStrArg().isNullOrEmpty()) {
                //消息变已读
                dataList.firstOrNull {
                    it.pushMessage?.id == event.getStrArg()
                }?.pushMessage?.messageStatus = 2
                lockMessageListAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        //刷新
        @JvmStatic
        fun onRefreshTriggered(activity: SysMessageListActivity, event: RefreshLayout) {
            // A refresh also leaves edit mode: selection flags are cleared and the UI is reset
            // before the page is requested.
            activity.isRefresh = true
            activity.dataList.forEach {
                it.isShowSelect = false
                it.isSelect = false
            }
            activity.resetUI()
            activity.lockMessageListAdapter.notifyDataSetChanged()
            activity.vm.getPushMessage(activity.isRefresh, activity.messageType)
        }

        //加载更多
        @JvmStatic
        fun onLoadMoreTriggered(activity: SysMessageListActivity, event: RefreshLayout) {
            // Setting isRefresh to false makes the returned page append to dataList instead of
            // replacing it.
            activity.isRefresh = false
            activity.vm.getPushMessage(activity.isRefresh, activity.messageType)
        }

        //消息监听
        @JvmStatic
        fun onMessageListChanged(activity: SysMessageListActivity, list: MutableList<MessageItem>?) {
            // A null list counts as a failed load, and the matching refresh or load-more animation
            // is finished with failure.
            if (list != null) {
                if (activity.isRefresh) {
                    activity.dataList.clear()
                    activity.dataList.addAll(list)
                    activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishRefresh()
                } else {
                    // In edit mode the appended rows must show their selection boxes like the rows
                    // already listed.
                    if (activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.VISIBLE) {
                        list.forEach {
                            it.isShowSelect = true
                        }
                    }
                    activity.dataList.addAll(list)
                    activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishLoadMore(true)
                    // Appended rows arrive unselected, so after a non-empty page selectCount falls
                    // below the list size and the footer label reverts to select-all.
                    activity.setSelectStatusView()
                }
                // If any loaded item has status 0, a new-message event is posted on EventBus, and
                // this activity is also subscribed to that event.
                if (activity.dataList.firstOrNull {
                        it.pushMessage?.messageStatus == 0
                    } != null) {
                    val event = XgEvent()
                    event.setAction("com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE")
                    EventBus.getDefault().post(event)
                }
                activity.lockMessageListAdapter.notifyDataSetChanged()
            } else if (activity.isRefresh) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishRefresh(false)
            } else {
                activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishLoadMore(false)
            }
            // Runs after both success and failure. An empty list hides the recycler and the title
            // button, shows the empty view and leaves edit mode.
            activity.findViewById<RecyclerView>(R.id.recycler_message_list).visibility = if (activity.dataList.isNullOrEmpty()) View.GONE else View.VISIBLE
            activity.findViewById<View>(R.id.layout_message_empty_view).visibility = if (activity.dataList.isNullOrEmpty()) View.VISIBLE else View.GONE
            activity.mTitleBar.tv_right2?.visibility = if (!activity.dataList.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (activity.dataList.isNullOrEmpty()) {
                activity.resetUI()
            }
        }

        //消息点击
        @JvmStatic
        fun onItemClicked(activity: SysMessageListActivity, view: View?, position: Int) {
            // position indexes dataList directly, so it must match the adapter's positions.
            val pushMessageEntity = activity.dataList[position]
            if (activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.GONE) {
                // Outside edit mode, type 7 items open the invitation dialog and require a
                // non-null id and message. All other types open MessageDetailActivity with the
                // whole item as the "message" extra.
                if (pushMessageEntity.pushMessage?.type != 7) {
                    val intent = Intent(activity, MessageDetailActivity::class.java)
                    intent.putExtra("message", pushMessageEntity)
                    activity.startActivity(intent)
                } else {
                    activity.showDeviceInvite(activity, pushMessageEntity.pushMessage?.id!!, pushMessageEntity.pushMessage?.message!!)
                }
            } else if (activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.VISIBLE) {
                // In edit mode a tap toggles the item's selection. selectCount is then recounted
                // from all items rather than adjusted by one.
                pushMessageEntity.isSelect = !pushMessageEntity.isSelect
                activity.lockMessageListAdapter.updateList(activity.dataList)
                //获取选中数量
                activity.selectCount = 0
                activity.dataList.forEach {
                    if (it.isSelect){
                        activity.selectCount++
                    }
                }
                activity.setSelectStatusView()
                activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text =
                    String.format(activity.getString(R.string.list_text_delete_with_count), activity.selectCount)
            }
        }

        //消息选中
        @JvmStatic
        fun onItemViewClicked(activity: SysMessageListActivity, view: View?, position: Int) {
            // Uses the same toggle and recount as the edit-mode branch of onItemClicked, but does
            // not check whether the footer is visible.
            activity.dataList[position].isSelect = !activity.dataList[position].isSelect
            activity.lockMessageListAdapter.updateList(activity.dataList)
            //更新选中数量
            activity.selectCount = 0
            activity.dataList.forEach {
                if (it.isSelect){
                    activity.selectCount++
                }
            }
            activity.setSelectStatusView()
            activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text =
                String.format(activity.getString(R.string.list_text_delete_with_count), activity.selectCount)
        }

        //编辑切换
        @JvmStatic
        fun onFirstButtonClick(activity: SysMessageListActivity, view: View?) {
            // Entering edit mode shows the footer, relabels the title button as cancel and reveals
            // the selection boxes. Leaving clears both flags on every item and calls resetUI.
            if (activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.GONE) {
                activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility = View.VISIBLE
                activity.mTitleBar.tv_right2?.text = activity.getString(R.string.common_string_cancel)
                activity.dataList.forEach {
                    it.isShowSelect = true
                }
            } else if (activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.VISIBLE) {
                activity.dataList.forEach {
                    it.isShowSelect = false
                    it.isSelect = false
                }
                activity.resetUI()
            }
            activity.lockMessageListAdapter.notifyDataSetChanged()
        }

        //全选
        @JvmStatic
        fun onSecondButtonClick(activity: SysMessageListActivity, view: View?) {
            // The footer label itself holds the state: its current text decides whether to select
            // all items or clear them all.
            if (activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text == activity.getString(R.string.device_text_for_select_all)) {
                activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text = activity.getString(R.string.device_text_for_unselect_all)
                activity.dataList.forEach {
                    it.isSelect = true
                }
                // Example: with 8 rows, all become selected, selectCount becomes 8 and the delete
                // label shows 8.
                activity.selectCount = activity.dataList.size
                activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text =
                    String.format(activity.getString(R.string.list_text_delete_with_count), activity.dataList.size)
            } else if (activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text == activity.getString(R.string.device_text_for_unselect_all)) {
                activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text = activity.getString(R.string.device_text_for_select_all)
                activity.dataList.forEach {
                    it.isSelect = false
                }
                activity.selectCount = 0
                activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text =
                    String.format(activity.getString(R.string.list_text_delete_with_count), 0)
            }
            activity.lockMessageListAdapter.notifyDataSetChanged()
        }

        //删除
        @JvmStatic
        fun onThirdButtonClick(activity: SysMessageListActivity, view: View?) {
            // With nothing selected, only a toast is shown and no request is sent.
            if (activity.selectCount == 0) {
                activity.playToast(activity.getString(R.string.message_center_please_select_message))
            } else {
                // Example: selected ids 12 and 15 build "12,15,". Dropping the trailing comma
                // gives "12,15", and the split yields ["12", "15"].
                val selectListString: StringBuffer = StringBuffer()
                activity.dataList.forEach {
                    if (it.isSelect) {
                        selectListString.append(it.pushMessage?.id+",")
                    }
                }
                // When offline the method returns before the request and before the final
                // notifyDataSetChanged.
                if (!NetworkUtils.isNetworkAvailable(activity)){
                    activity.playToast(R.string.error_259)
                    return
                }
                // A selectCount above zero means at least one id and comma were appended, so there
                // is a trailing comma to remove.
                selectListString.deleteCharAt(selectListString.lastIndex)
                activity.vm.deleteLockMessage(selectListString.toString().split(",").toList(), activity.messageType)
            }
            activity.lockMessageListAdapter.notifyDataSetChanged()
        }

        //删除成功
        @JvmStatic
        fun onJsonResultChanged(activity: SysMessageListActivity, bean: JsonObject?) {
            // A null result is ignored. A non-null one reloads the first page, leaves edit mode,
            // shows a success toast and posts a read-message event.
            if (bean != null) {
                activity.isRefresh = true
                activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).autoRefresh()
                activity.resetUI()
                activity.playToast(activity.getString(R.string.message_center_delete_message_success))
                val event = XgEvent()
                event.setAction("com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE")
                EventBus.getDefault().post(event)
            }
        }

        //接受邀请
        @JvmStatic
        fun onMessageSecondaryActionClick(activity: SysMessageListActivity, id: String, view: View?) {
            // Accept and refuse differ only in the int passed to deviceInviteAccept: 3 here and 4
            // below. Both close the current dialog without waiting for the result.
            activity.vm.deviceInviteAccept(id, 3)
            DialogManager.dismissCurrentDialog()
        }

        //拒绝邀请
        @JvmStatic
        fun onMessageActionClick(activity: SysMessageListActivity, id: String, view: View?) {
            activity.vm.deviceInviteAccept(id, 4)
            DialogManager.dismissCurrentDialog()
        }
    }
}
