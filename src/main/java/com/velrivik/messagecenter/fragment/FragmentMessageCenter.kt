package com.velrivik.messagecenter.fragment

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivik.base.BaseFragment
import com.velrivik.base.BaseViewModel
import com.velrivik.base.bean.XgEvent
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.messagecenter.ui.AlarmMessageListActivity
import com.velrivik.messagecenter.ui.NewMessageListActivity
import com.velrivik.messagecenter.ui.SysMessageListActivity
import com.velrivik.tsmart.cloud.entity.UserMessageStatus
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.messagecenter.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen's message tab: the three kinds of message (1 system, 2 alarm, 3 invitation), each
 * with its unread dot and opening its list with extra "message_type". The unread state of all
 * messages (type 0) goes to the home tab badge as TAG_FOR_UNREAD_MESSAGE, intArg 1 = unread.
 */
class FragmentMessageCenter : BaseFragment<BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_message_center

    override fun initUi() {
        (requireView().findViewById<ConstraintLayout>(R.id.title_bar).layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
            statusBarHeight
    }

    override fun initListener() {
        for (row in ROWS) requireView().findViewById<View>(row).setOnClickListener(this)
    }

    override fun initLiveData() {}

    override fun initData() {
        EventBus.getDefault().register(this)
        loadUnreadState()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadUnreadState()
    }

    override fun onClick(view: View) {
        val type = ROWS.indexOf(view.id) + 1
        if (type == 0) return
        startActivity(Intent(requireContext(), LIST_SCREENS[type - 1]).putExtra("message_type", type))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE",
            "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE" -> loadUnreadState()
        }
    }

    private fun loadUnreadState() {
        for (type in 0..3) {
            TSmartApi.TSmartUser().getUserMessageStatus(type, object : HttpFormatCallback<UserMessageStatus>() {
                override fun onSuccess(task: IHttpBaseTask?, data: UserMessageStatus?) {
                    val unread = data?.messageStatus == 1
                    if (type == 0) {
                        val event = XgEvent()
                        event.action = "com.velrivik.tsmart.base.TAG_FOR_UNREAD_MESSAGE"
                        event.intArg = if (unread) 1 else 0
                        EventBus.getDefault().post(event)
                    } else {
                        view?.findViewById<View>(DOTS[type - 1])?.visibility = if (unread) View.VISIBLE else View.GONE
                    }
                }

                override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {}
            })
        }
    }

    companion object {
        private val ROWS = listOf(R.id.ll_message_system, R.id.ll_message_alarm, R.id.ll_message_invitation)
        private val DOTS = listOf(R.id.v_message_system_dot, R.id.v_message_alarm_dot, R.id.v_message_invitation_dot)

        /** The message centre's list screens, by message_type 1, 2, 3. */
        private val LIST_SCREENS = listOf(
            SysMessageListActivity::class.java,
            AlarmMessageListActivity::class.java,
            NewMessageListActivity::class.java
        )
    }
}
