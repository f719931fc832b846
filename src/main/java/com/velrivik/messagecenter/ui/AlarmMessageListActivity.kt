/*
 * Shows a paged, pull-to-refresh list of push messages of one kind, picked by the "message_type"
 * extra, and lets the user mark several and delete them together. The refresh layout's refresh and
 * load-more callbacks ask the view model for a page. Its message list and delete result come back
 * through observers to onMessageListChanged and onDeleteResult, which fill dataList and redraw the
 * adapter. Delete mode is tracked only by whether the footer is visible: the title button toggles
 * it, and while it is on, item taps toggle selection instead of opening a message. Separately,
 * EventBus events trigger a refresh or update one message's status.
 */
package com.velrivik.messagecenter.ui

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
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
import kotlinx.android.synthetic.main.activity_message_list.*
import kotlinx.android.synthetic.main.message_center_footer_for_delete_message.*
import message.MessageItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import push.util.PushUtils
import app.messagecenter.wiring.AlarmAdapterListener
import app.messagecenter.wiring.AlarmClickListener
import app.messagecenter.wiring.AlarmDataObserver
import app.messagecenter.wiring.AlarmTextClickListener

class AlarmMessageListActivity : BaseActivity<FragmentMessageListVM>() {
    /**
     * Shares dataList with the screen, so changes to the list's items show up after
     * notifyDataSetChanged or updateList.
     */
    private lateinit var lockMessageListAdapter: LockMessageListAdapter
    /**
     * Stays 0 if the extra is not 1, 2 or 3, and that 0 is what gets sent with every page and
     * delete request.
     */
    private var messageType = 0
    /**
     * Number of items with select set. It is recounted from dataList after each single toggle and
     * reset to 0 by resetUI; the footer labels and the delete guard read it.
     */
    private var selectCount = 0
    /**
     * Tells onMessageListChanged whether a result replaces the list (true) or is appended as the
     * next page (false).
     */
    private var isRefresh = true
    private var dataList = arrayListOf<MessageItem>()

    override fun initUi() {
        // The title's right button starts as the plain delete label. onRightTitleClick swaps it to
        // cancel while delete mode is on.
        mTitleBar.tv_right2?.text = getString(R.string.list_text_delete)
        TextHelper.setDrawables(this, mTitleBar.tv_right2, 0, 0, 0, 0)
        mTitleBar.tv_right2?.setTextColor(ContextCompat.getColor(this, R.color.color_text_normal))
        mTitleBar.tv_right2?.setPadding(
            0, 0, PushUtils.dpToPx(
                this, 17.0
            ), 0
        )
        // Caps the right button's text at 6 characters, which also applies to the cancel label set
        // later.
        mTitleBar.tv_right2?.filters = arrayOf(
            InputFilter.LengthFilter(
                6
            )
        )
        // Hidden until a loaded list turns out to be non-empty, so delete mode can't be entered on
        // an empty screen.
        mTitleBar.tv_right2?.visibility = View.GONE

        recycler_message_list.layoutManager = LinearLayoutManager(this)
        lockMessageListAdapter = LockMessageListAdapter(this, dataList)
        recycler_message_list.adapter = lockMessageListAdapter

        srl_message_list.setEnableLoadMore(true)
        //底部删除
        fl_message_content_footer.addView(
            layoutInflater.inflate(
                R.layout.message_center_footer_for_delete_message,
                null
            ), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        // A missing extra defaults to 1; any other unlisted value leaves messageType at 0 and the
        // title unset.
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
        // The first load goes through the refresh listener, so it runs the same path as a
        // pull-down, with isRefresh set to true.
        srl_message_list.autoRefresh()

    }

    override fun initLiveData() {
        initListener()
        vm.messageListLiveData.observe(this, AlarmDataObserver(this, 0))
        vm.deleteResult.observe(this, AlarmDataObserver(this, 1))
    }

    /**
     * The wiring classes get this activity and, for the click listener, an index 0 to 2 for the
     * title button, select-all and delete.
     */
    private fun initListener() {
        srl_message_list.setOnRefreshListener(AlarmAdapterListener(this))
        srl_message_list.setOnLoadMoreListener(AlarmAdapterListener(this))

        mTitleBar.tv_right2?.setOnClickListener(AlarmClickListener(this, 0))

        tv_select_all_message_on_footer.setOnClickListener(AlarmClickListener(this, 1))
        tv_delete_message_on_footer.setOnClickListener(AlarmClickListener(this, 2))
        lockMessageListAdapter.setOnRvItemClickListener(AlarmAdapterListener(this))
        lockMessageListAdapter.setOnRvViewInItemClickListener(
            AlarmAdapterListener(this),
            R.id.tv_message_select
        )
    }

    /**
     * Toggles the tapped row's check view. After that the count is rebuilt from scratch instead of
     * being adjusted by one, so it can't drift from the items.
     */
    fun onViewInItemClick(view: View, position: Int) {
        dataList[position].select = !dataList[position].select
        lockMessageListAdapter.updateList(dataList)
        selectCount = 0
        dataList.forEach {
            if (it.select) {
                selectCount++
            }
        }
        setSelectStatusView()
        tv_delete_message_on_footer.text =
            String.format(getString(R.string.list_text_delete_with_count), selectCount)
    }

    /**
     * Clears all selection and check marks and leaves delete mode before the request, so a
     * refreshed list never carries old selections.
     */
    fun onRefresh(it: RefreshLayout) {
        isRefresh = true
        dataList.forEach {
            it.select = false
            it.showCheck = false
        }
        resetUI()
        lockMessageListAdapter.notifyDataSetChanged()
        vm.getPushMessage(isRefresh, messageType)
    }

    /**
     * Requests the next page. The view model decides which page that is, since only the flag and
     * type are sent from here.
     */
    fun onLoadMore(it: RefreshLayout) {
        isRefresh = false
        vm.getPushMessage(isRefresh, messageType)
    }

    /**
     * 标题栏功能
     */
    fun onRightTitleClick(view: View) {
        // The footer's visibility is the delete-mode flag. Entering only shows check boxes;
        // leaving also clears every selection through resetUI.
        if (fl_message_content_footer?.visibility == View.GONE) {
            fl_message_content_footer?.visibility = View.VISIBLE
            mTitleBar.tv_right2?.text = getString(R.string.common_string_cancel)
            dataList.forEach {
                it.showCheck = true
            }
        } else if (fl_message_content_footer?.visibility == View.VISIBLE) {
            dataList.forEach {
                it.select = false
                it.showCheck = false
            }
            resetUI()
        }
        lockMessageListAdapter.notifyDataSetChanged()
    }

    /**
     * 全选按钮功能
     */
    fun onSelectAllClick(view: View) {
        // The current state is read back from the button's own label. So this only works while the
        // label matches one of the two strings exactly.
        if (tv_select_all_message_on_footer.text == getString(R.string.device_text_for_select_all)) {
            tv_select_all_message_on_footer.text =
                getString(R.string.device_text_for_unselect_all)
            dataList.forEach {
                it.select = true
            }
            // Select-all sets the count to the list size directly, so a later load-more page
            // leaves selectCount below the size and setSelectStatusView flips the label back.
            selectCount = dataList.size
            tv_delete_message_on_footer.text =
                String.format(
                    getString(R.string.list_text_delete_with_count), dataList.size
                )
        } else if (tv_select_all_message_on_footer.text == getString(R.string.device_text_for_unselect_all)) {
            tv_select_all_message_on_footer.text = getString(R.string.device_text_for_select_all)
            dataList.forEach {
                it.select = false
            }
            selectCount = 0
            tv_delete_message_on_footer.text =
                String.format(
                    getString(R.string.list_text_delete_with_count), 0
                )
        }
        lockMessageListAdapter.notifyDataSetChanged()
    }

    /**
     * 删除按钮功能
     */
    fun onDeleteClick(view: View) {
        // With nothing selected, only a toast is shown and no request is made.
        if (selectCount == 0) {
            playToast(getString(R.string.message_center_please_select_message))
        } else {

            // Builds a comma-joined id string. For selected ids 5 and 9 it becomes "5,9,", the
            // trailing comma is dropped to give "5,9", and the split yields ["5","9"].
            val strBuilder = StringBuffer()
            dataList.forEach {
                if (it.select) {
                    strBuilder.append("${it.pushMessage.id},")
                }
            }
            // When offline, the method returns before any request and before notifyDataSetChanged,
            // so the selection stays as it was.
            val connected = NetworkUtils.isNetworkAvailable(this)
            if (!connected) {
                playToast(R.string.error_259)
                return
            }
            strBuilder.deleteCharAt(strBuilder.lastIndex)
            vm.deleteLockMessage(
                strBuilder.toString().split(",").toList(), messageType
            )
        }

        lockMessageListAdapter.notifyDataSetChanged()
    }

    /**
     * Outside delete mode a tap opens the message. In delete mode it toggles selection, just like
     * onViewInItemClick.
     */
    fun onItemClick(view: View, position: Int) {
        val data: MessageItem = dataList[position]
        if (fl_message_content_footer?.visibility == View.GONE) {
            // Messages of type 7 open the invite dialog with their id and text, not the detail
            // screen.
            if (data.pushMessage.type != 7) {
                val intent = Intent(this, MessageDetailActivity::class.java)
                intent.putExtra("message", data)
                startActivity(intent)
            } else {
                showDeviceInvite(
                    this,
                    data.pushMessage.id,
                    data.pushMessage.message,
                )
            }
        } else if (fl_message_content_footer?.visibility == View.VISIBLE) {
            data.select = !data.select
            lockMessageListAdapter.updateList(dataList)
            selectCount = 0
            dataList.forEach {
                if (it.select) {
                    selectCount++
                }
            }
            setSelectStatusView()
            tv_delete_message_on_footer.text =
                String.format(getString(R.string.list_text_delete_with_count), selectCount)
        }
    }

    /**
     * A null result means the load failed. The refresh layout is then told to finish
     * unsuccessfully, and dataList stays unchanged.
     */
    fun onMessageListChanged(data: List<MessageItem>?) {
        if (data != null) {
            if (isRefresh) {
                dataList.clear()
                dataList.addAll(data)
                srl_message_list.finishRefresh()
            } else {
                // A page appended while in delete mode needs check boxes too, or its rows would
                // look unselectable.
                if (fl_message_content_footer?.visibility == View.VISIBLE) {
                    data.forEach {
                        it.showCheck = true
                    }
                }
                dataList.addAll(data)
                srl_message_list.finishLoadMore(true)
                // Rechecks the select-all label, because new unselected rows mean not everything
                // is selected any more.
                setSelectStatusView()
            }
            // If any loaded message still has status 0, the new-message event is posted once.
            val noRead = dataList.firstOrNull { it.pushMessage.messageStatus == 0 }
            if (noRead != null) {
                EventBus.getDefault().post(
                    XgEvent().apply {
                        action = "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE"
                    }
                )
            }
            lockMessageListAdapter.notifyDataSetChanged()
        } else {
            if (isRefresh) {
                srl_message_list.finishRefresh(false)
            } else {
                srl_message_list.finishLoadMore(false)
            }
        }
        // The list, the empty view and the delete button all follow dataList, so a failed load
        // keeps whatever was shown before.
        recycler_message_list.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
        layout_message_empty_view?.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
        mTitleBar.tv_right2?.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
        // An empty list also leaves delete mode, because the button that would close it is now
        // hidden.
        if (dataList.isEmpty()) {
            resetUI()
        }
    }

    /**
     * A non-null result counts as success. The list is then reloaded from the first page and the
     * read-message event is posted with no id.
     */
    fun onDeleteResult(data: JsonObject?) {
        if (data != null) {
            isRefresh = true
            srl_message_list.autoRefresh()
            resetUI()
            playToast(getString(R.string.message_center_delete_message_success))
            EventBus.getDefault().post(
                XgEvent().apply {
                    action = "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE"
                }
            )
        }
    }

    /**
     * Puts every footer and title label back to its idle text, zeroes selectCount and hides the
     * footer, which ends delete mode. It does not clear the items' select or showCheck flags.
     */
    private fun resetUI() {
        tv_not_message?.text = getString(R.string.message_center_no_device_message)
        tv_select_all_message_on_footer.text =
            getString(R.string.device_text_for_select_all)
        mTitleBar.tv_right2?.text = getString(R.string.list_text_delete)
        //底部删除按钮显示恢复初始化
        tv_delete_message_on_footer.text =
            String.format(
                getString(R.string.list_text_delete_with_count), 0
            )
        selectCount = 0
        //关闭删除按钮
        fl_message_content_footer?.visibility = View.GONE
    }

    /**
     * When the count equals the list size, including 0 of 0, the label offers unselect-all;
     * otherwise it offers select-all.
     */
    private fun setSelectStatusView() {
        if (selectCount < dataList.size)
            tv_select_all_message_on_footer.text =
                getString(R.string.device_text_for_select_all)
        else if (selectCount == dataList.size)
            tv_select_all_message_on_footer.text =
                getString(R.string.device_text_for_unselect_all)
    }

    /**
     * 显示邀请弹窗
     */
    private fun showDeviceInvite(context: Context, id: String, message: String) {
        val cfg = DialogConfig()
        cfg.title = getString(R.string.dailog_tittle_user_invite)
        cfg.titleSize = 18
        cfg.titleColor = ContextCompat.getColor(context, R.color.color_text_normal)
        cfg.cancelable = false
        cfg.content = message
        cfg.contentColor = ContextCompat.getColor(context, R.color.color_text_normal)
        cfg.contentGravity = Gravity.CENTER
        cfg.contentSize = 14
        cfg.negativeText = getString(R.string.user_refused_join)
        cfg.negativeTextColor = R.color.color_text_normal
        cfg.negativeListener = AlarmTextClickListener(this, id, 0)
        cfg.positiveText = getString(R.string.user_accept_invite)
        cfg.positiveTextColor = R.color.color_007aff
        cfg.positiveListener = AlarmTextClickListener(this, id, 1)
        DialogManager.showListDialog(context, cfg)
    }

    //设备邀请取消
    fun onInviteRefuse(id: String, view: View) {
        vm.deviceInviteAccept(id, 4)
        DialogManager.dismissCurrentDialog()
    }

    //设备邀请接受
    fun onInviteAccept(id: String, view: View) {
        vm.deviceInviteAccept(id, 3)
        DialogManager.dismissCurrentDialog()
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_message_list
    }

    /**
     * The handlers the wiring listeners (AlarmAdapterListener, AlarmClickListener, AlarmDataObserver,
     * AlarmTextClickListener) call; each runs the screen's own handler.
     */
    companion object {
        @JvmStatic
        fun onRefreshTriggered(activity: AlarmMessageListActivity, refreshLayout: RefreshLayout) = activity.onRefresh(refreshLayout)

        @JvmStatic
        fun onLoadMoreTriggered(activity: AlarmMessageListActivity, refreshLayout: RefreshLayout) = activity.onLoadMore(refreshLayout)

        @JvmStatic
        fun onItemViewClicked(activity: AlarmMessageListActivity, view: View, position: Int) = activity.onViewInItemClick(view, position)

        @JvmStatic
        fun onItemClicked(activity: AlarmMessageListActivity, view: View, position: Int) = activity.onItemClick(view, position)

        @JvmStatic
        fun onFirstButtonClick(activity: AlarmMessageListActivity, view: View) = activity.onRightTitleClick(view)

        @JvmStatic
        fun onSecondButtonClick(activity: AlarmMessageListActivity, view: View) = activity.onSelectAllClick(view)

        @JvmStatic
        fun onThirdButtonClick(activity: AlarmMessageListActivity, view: View) = activity.onDeleteClick(view)

        @JvmStatic
        fun onMessageListChanged(activity: AlarmMessageListActivity, data: List<MessageItem>?) = activity.onMessageListChanged(data)

        @JvmStatic
        fun onJsonResultChanged(activity: AlarmMessageListActivity, data: JsonObject?) = activity.onDeleteResult(data)

        @JvmStatic
        fun onMessageActionClick(activity: AlarmMessageListActivity, id: String, view: View) = activity.onInviteRefuse(id, view)

        @JvmStatic
        fun onMessageSecondaryActionClick(activity: AlarmMessageListActivity, id: String, view: View) = activity.onInviteAccept(id, view)
    }

    /**
     * Runs on the main thread because both branches touch views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE" -> {
                srl_message_list.autoRefresh()
            }
            "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE" -> {
                // A read event without an id changes no status. A matching item gets status 2 in
                // place, and the list is redrawn without refetching.
                if (event.strArg.isNullOrEmpty().not()) {
                    dataList.firstOrNull { it.pushMessage.id == event.strArg }?.pushMessage?.messageStatus =
                        2
                    lockMessageListAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
