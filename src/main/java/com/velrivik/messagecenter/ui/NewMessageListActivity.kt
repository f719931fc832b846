/*
 * Shows a pull-to-refresh, pageable list of push messages of one type, with an edit mode for
 * deleting several messages at once and a dialog for invitation entries. The activity owns
 * dataList, which the adapter renders, and it changes each item's editable and select flags in
 * place. The visibility of the footer frame acts as the edit-mode flag that the click and load
 * handlers test. Refresh and load-more set isRefresh before asking the view model for data, and
 * onMessageListChanged later reads it to decide whether to replace or append, so the two must stay
 * paired. The companion's static functions take the activity explicitly and handle clicks,
 * refresh, LiveData results and invitation answers, while EventBus events reload the list or mark
 * a single item as read.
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

import message.MessageItem

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import push.util.PushUtils

import app.messagecenter.wiring.NewMessageAdapterListener
import app.messagecenter.wiring.NewMessageClickListener
import app.messagecenter.wiring.NewMessageDataObserver
import app.messagecenter.wiring.NewMessageTextClickListener

class NewMessageListActivity : BaseActivity<FragmentMessageListVM>() {
    // 1-系统消息
    // 2-告警消息
    // 3-邀请消息
    private var messageType: Int = 0
    /**
     * Number of items whose select flag is true. Item clicks recount it by scanning, the
     * select-all toggle sets it to the list size or 0, and resetUI zeroes it. onThirdButtonClick
     * checks it before building a delete request.
     */
    private var selectCount: Int = 0
    /**
     * True means the next list result replaces dataList, and false means it is appended. It is set
     * right before each getPushMessage call, and also before the reload that follows a successful
     * delete.
     */
    private var isRefresh: Boolean = true
    private lateinit var lockMessageListAdapter: LockMessageListAdapter
    /**
     * Passed to the adapter when it is built, and then changed in place (clear, addAll, flag
     * edits) rather than replaced, with notifyDataSetChanged after each change.
     */
    private var dataList: ArrayList<MessageItem> = ArrayList()

    override fun getCenterLayoutId(): Int = R.layout.activity_message_list

    override fun initData() {
        // The extra defaults to 1 when it is absent. Only 1, 2 and 3 set messageType and a title,
        // so any other value leaves messageType at 0 and sets no title.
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
        // No direct view-model call is made here; the first page loads through whatever refresh
        // listener the layout has.
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).autoRefresh()
    }

    override fun initUi() {
        // The right title button reads delete in normal mode and cancel in edit mode. It starts
        // hidden and is shown only when onMessageListChanged leaves the list non-empty.
        // LengthFilter(6) caps its text at six characters.
        mTitleBar.tv_right2?.text = getString(R.string.list_text_delete)
        TextHelper.setDrawables(this, mTitleBar.tv_right2, 0, 0, 0, 0)
        mTitleBar.tv_right2?.setTextColor(ContextCompat.getColor(this, R.color.color_text_normal))
        mTitleBar.tv_right2?.setPadding(0, 0, PushUtils.dpToPx(this, 17.0), 0)
        mTitleBar.tv_right2?.filters = arrayOf(InputFilter.LengthFilter(6))
        mTitleBar.tv_right2?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_message_list).layoutManager = LinearLayoutManager(this)
        lockMessageListAdapter = LockMessageListAdapter(this, dataList)
        findViewById<RecyclerView>(R.id.recycler_message_list).adapter = lockMessageListAdapter
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).setEnableLoadMore(true)
        // The footer's select-all and delete buttons live inside this frame. The frame's
        // visibility is GONE in normal mode and VISIBLE in edit mode.
        findViewById<FrameLayout>(R.id.fl_message_content_footer).addView(
            layoutInflater.inflate(R.layout.message_center_footer_for_delete_message, null),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun initLiveData() {
        initListener()
        // Both observers are the same class, told apart by index 0 for the message list and index
        // 1 for the delete result.
        vm.messageListLiveData.observe(this, NewMessageDataObserver(this, 0))
        vm.deleteResult.observe(this, NewMessageDataObserver(this, 1))
    }

    private fun initListener() {
        // Refresh, load-more and the two adapter click hooks each get their own instance of the
        // same listener class.
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).setOnRefreshListener(
            NewMessageAdapterListener(this)
        )
        findViewById<SmartRefreshLayout>(R.id.srl_message_list).setOnLoadMoreListener(
            NewMessageAdapterListener(this)
        )
        // The three buttons share one listener class, told apart by the indexes 0, 1 and 2.
        mTitleBar.tv_right2?.setOnClickListener(
            NewMessageClickListener(this, 0)
        )
        findViewById<TextView>(R.id.tv_select_all_message_on_footer).setOnClickListener(
            NewMessageClickListener(this, 1)
        )
        findViewById<TextView>(R.id.tv_delete_message_on_footer).setOnClickListener(
            NewMessageClickListener(this,2)
        )
        lockMessageListAdapter.setOnRvItemClickListener(
            NewMessageAdapterListener(this)
        )
        // Clicks on R.id.tv_message_select inside a row are registered separately from whole-row
        // clicks.
        lockMessageListAdapter.setOnRvViewInItemClickListener(
            NewMessageAdapterListener(this),
            R.id.tv_message_select
        )
    }

    companion object {
        @JvmStatic
        fun onFirstButtonClick(activity: NewMessageListActivity, view: View) {
            // 编辑模式
            when {
                // A when runs only the first matching branch, so setting the footer VISIBLE here
                // does not also fire the VISIBLE branch below in the same call. Leaving edit mode
                // clears editable and select on every item and then calls resetUI, which hides the
                // footer and zeroes the count.
                activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.GONE -> {
                    activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility =
                        View.VISIBLE
                    activity.mTitleBar.tv_right2?.text =
                        activity.getString(R.string.common_string_cancel)
                    for (item in activity.dataList) {
                        item.editable = true
                    }
                }
                activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.VISIBLE -> {
                    for (item in activity.dataList) {
                        item.editable = false
                        item.select = false
                    }
                    activity.resetUI()
                }
            }
            // A single redraw after either branch lets the rows show or hide their selection
            // controls.
            activity.lockMessageListAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onSecondButtonClick(activity: NewMessageListActivity, view: View) {
            // The label's current text is the select-all state, compared against the string
            // resources. If it matches neither string, nothing changes apart from the redraw at
            // the end.
            if (activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text
                == activity.getString(R.string.device_text_for_select_all)
            ) {
                // 未全选
                activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text =
                    activity.getString(R.string.device_text_for_unselect_all)
                activity.dataList.forEach {
                    it.select = true
                }
                // All items are now selected, so the count is the list size. For example, 12 items
                // put 12 into the list_text_delete_with_count format.
                activity.selectCount = activity.dataList.size
                activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text = String.format(
                    activity.getString(R.string.list_text_delete_with_count),
                    activity.dataList.size
                )
            } else if (activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text
                == activity.getString(R.string.device_text_for_unselect_all)
            ) {
                // 已全选
                activity.findViewById<TextView>(R.id.tv_select_all_message_on_footer).text =
                    activity.getString(R.string.device_text_for_select_all)
                activity.dataList.forEach {
                    it.select = false
                }
                activity.selectCount = 0
                activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text = String.format(
                    activity.getString(R.string.list_text_delete_with_count),
                    activity.selectCount
                )
            }
            activity.lockMessageListAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onThirdButtonClick(activity: NewMessageListActivity, view: View) {
            // With nothing selected, a toast is shown and no request is made.
            if (activity.selectCount == 0) {
                activity.playToast(activity.getString(R.string.message_center_please_select_message))
            } else {
                val buffer = StringBuffer()
                activity.dataList.forEach {
                    if (it.select) {
                        buffer.append(it.data.id + ",")
                    }
                }
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    activity.playToast(R.string.error_259)
                    return
                }
                buffer.deleteCharAt(buffer.lastIndex)
                // The outcome arrives through vm.deleteResult, which is observed in initLiveData.
                activity.vm.deleteLockMessage(buffer.toString().split(",").toList(), activity.messageType)
            }
            activity.lockMessageListAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onItemClicked(activity: NewMessageListActivity, view: View, position: Int) {
            // position indexes dataList directly, so adapter positions must match list order.
            val item = activity.dataList[position]
            when {
                activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.GONE -> {
                    // 正常跳详情
                    when (item.data.type) {
                        // Type 7 opens the accept/refuse invitation dialog for that message id.
                        // Every other type opens MessageDetailActivity with the whole item under
                        // the extra "message".
                        7 ->
                            activity.showDeviceInvite(
                                activity,
                                item.data.id,
                                item.data.message
                            )
                        else -> {
                            val intent = Intent(activity, MessageDetailActivity::class.java)
                            intent.putExtra("message", item)
                            activity.startActivity(intent)
                        }
                    }
                }
                activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.VISIBLE -> {
                    // 列表选中
                    item.select = !item.select
                    // The item is flipped and the count is then rebuilt by scanning every item, so
                    // it stays correct after select-all or load-more. For example, with 3 items of
                    // which 2 are selected, selecting the third gives 3, and setSelectStatusView
                    // switches the label to unselect-all.
                    activity.lockMessageListAdapter.updateList(activity.dataList)
                    activity.selectCount = 0
                    activity.dataList.forEach {
                        if (it.select)
                            activity.selectCount++
                    }
                    activity.setSelectStatusView()
                    activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text = String.format(
                        activity.getString(R.string.list_text_delete_with_count),
                        activity.selectCount
                    )
                }
            }
        }

        @JvmStatic
        fun onItemViewClicked(activity: NewMessageListActivity, view: View, position: Int) {
            // 列表选中
            activity.dataList[position].select = !activity.dataList[position].select
            activity.lockMessageListAdapter.updateList(activity.dataList)
            activity.selectCount = 0
            activity.dataList.forEach {
                if (it.select)
                    activity.selectCount++
            }
            activity.setSelectStatusView()
            activity.findViewById<TextView>(R.id.tv_delete_message_on_footer).text = String.format(
                activity.getString(R.string.list_text_delete_with_count),
                activity.selectCount
            )
        }

        @JvmStatic
        fun onRefreshTriggered(activity: NewMessageListActivity, refreshLayout: RefreshLayout) {
            // A refresh always leaves edit mode. It clears every item's flags and resets the
            // footer before asking for the first page.
            activity.isRefresh = true
            for (item in activity.dataList) {
                item.editable = false
                item.select = false
            }
            activity.resetUI()
            activity.lockMessageListAdapter.notifyDataSetChanged()
            activity.vm.getPushMessage(activity.isRefresh, activity.messageType)
        }

        @JvmStatic
        fun onLoadMoreTriggered(activity: NewMessageListActivity, refreshLayout: RefreshLayout) {
            // Load-more keeps edit mode. onMessageListChanged marks new items editable if the
            // footer is still visible.
            activity.isRefresh = false
            activity.vm.getPushMessage(activity.isRefresh, activity.messageType)
        }

        @JvmStatic
        fun onMessageListChanged(activity: NewMessageListActivity, it: List<MessageItem>?) {
            // A null result counts as failure. It ends the matching refresh or load-more animation
            // with false and leaves dataList untouched.
            if (it != null) {
                if (activity.isRefresh) {
                    activity.dataList.clear()
                    activity.dataList.addAll(it)
                    activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishRefresh()
                } else {
                    // Appended items are made editable so they match the existing rows while edit
                    // mode is on. The label is then re-evaluated, because more items usually drop
                    // selectCount below the size.
                    if (activity.findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility == View.VISIBLE) {
                        for (item in it) {
                            item.editable = true
                        }
                    }
                    activity.dataList.addAll(it)
                    activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishLoadMore(true)
                    activity.setSelectStatusView()
                }
                // If any loaded item has messageStatus 0, a TAG_FOR_NEW_MESSAGE event is posted.
                if (activity.dataList.find { it.data.messageStatus == 0 } != null) {
                    EventBus.getDefault()
                        .post(XgEvent().apply {
                            action = "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE"
                        })
                }
                activity.lockMessageListAdapter.notifyDataSetChanged()
            } else {
                when {
                    activity.isRefresh ->
                        activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishRefresh(
                            false
                        )
                    else ->
                        activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).finishLoadMore(
                            false
                        )
                }
            }
            // These visibility updates run after both success and failure. The list and the delete
            // button show only when dataList is non-empty, and the empty view shows the rest of
            // the time.
            activity.findViewById<RecyclerView>(R.id.recycler_message_list).visibility =
                when {
                    activity.dataList.isNotEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
            activity.findViewById<View>(R.id.layout_message_empty_view).visibility =
                when {
                    activity.dataList.isEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
            activity.mTitleBar.tv_right2?.visibility =
                when {
                    activity.dataList.isNotEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
            // An empty list also forces normal mode, so the footer cannot stay open with nothing
            // to select.
            if (activity.dataList.isEmpty()) {
                activity.resetUI()
            }
        }

        @JvmStatic
        fun onJsonResultChanged(activity: NewMessageListActivity, it: JsonObject?) {
            // Only a non-null result counts as a successful delete. It forces a full reload with
            // isRefresh true, exits edit mode, shows a toast and posts TAG_FOR_READ_MESSAGE.
            it?.let {
                activity.isRefresh = true
                activity.findViewById<SmartRefreshLayout>(R.id.srl_message_list).autoRefresh()
                activity.resetUI()
                activity.playToast(activity.getString(R.string.message_center_delete_message_success))
                EventBus.getDefault().post(XgEvent().apply {
                    action = "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE"
                })
            }
        }

        @JvmStatic
        fun onMessageSecondaryActionClick(activity: NewMessageListActivity, id: String, view: View) {
            // Both invitation answers call deviceInviteAccept with the message id and differ only
            // in the code passed (3 here, 4 below). Each then closes the dialog at once, without
            // waiting for a result.
            activity.vm.deviceInviteAccept(id, 3)
            DialogManager.dismissCurrentDialog()
        }

        @JvmStatic
        fun onMessageActionClick(activity: NewMessageListActivity, id: String, view: View) {
            activity.vm.deviceInviteAccept(id, 4)
            DialogManager.dismissCurrentDialog()
        }
    }

    /**
     * Returns the footer and title button to normal mode and zeroes selectCount. Item flags are
     * not touched, so callers that leave edit mode clear those themselves.
     */
    private fun resetUI() {
        findViewById<TextView>(R.id.tv_not_message).text =
            getString(R.string.message_center_no_device_message)
        findViewById<TextView>(R.id.tv_select_all_message_on_footer).text =
            getString(R.string.device_text_for_select_all)
        mTitleBar.tv_right2?.text = getString(R.string.list_text_delete)
        findViewById<TextView>(R.id.tv_delete_message_on_footer).text = String.format(
            getString(R.string.list_text_delete_with_count),
            0
        )
        selectCount = 0
        findViewById<FrameLayout>(R.id.fl_message_content_footer).visibility = View.GONE
    }

    private fun setSelectStatusView() {
        // A count below the size shows select-all, and an equal count shows unselect-all. For
        // example, 2 of 5 gives select-all and 5 of 5 gives unselect-all, while an empty list (0
        // of 0) gives unselect-all.
        if (selectCount < dataList.size) {
            // 未全选
            findViewById<TextView>(R.id.tv_select_all_message_on_footer).text =
                getString(R.string.device_text_for_select_all)
        } else if (selectCount == dataList.size) {
            // 已全选
            findViewById<TextView>(R.id.tv_select_all_message_on_footer).text =
                getString(R.string.device_text_for_unselect_all)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE" -> {
                findViewById<SmartRefreshLayout>(R.id.srl_message_list).autoRefresh()
            }
            "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE" -> {
                // Events with a null or empty strArg are ignored. Otherwise the matching item gets
                // messageStatus 2, and the list is redrawn even when no item matches.
                if (!event.strArg.isNullOrEmpty()) {
                    dataList.find { it.data.id == event.strArg }?.data?.messageStatus = 2
                    lockMessageListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. The refuse and accept buttons each get a listener
     * carrying the message id, told apart by index 0 and index 1.
     */
    private fun showDeviceInvite(context: Context, id: String, message: String) {
        val config = DialogConfig().apply {
            title = getString(R.string.dailog_tittle_user_invite)
            titleSize = 18
            titleColor = ContextCompat.getColor(context, R.color.color_text_normal)
            cancelable = false
            this.message = message
            messageColor = ContextCompat.getColor(
                context,
                R.color.color_text_normal
            )
            messageGravity = Gravity.CENTER
            messageSize = 14
            negativeText = getString(R.string.user_refused_join)
            negativeColor = R.color.color_text_normal
            negativeListener = NewMessageTextClickListener(this@NewMessageListActivity, id, 0)
            positiveText = getString(R.string.user_accept_invite)
            positiveColor = R.color.color_007aff
            positiveListener = NewMessageTextClickListener(this@NewMessageListActivity, id, 1)
        }
        DialogManager.showListDialog(context, config)
    }
}
