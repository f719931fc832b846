/*
 * Shows one message passed in the intent and marks it read through FragmentMessageListVM. initData
 * fills the title, date and content views and then starts the read call. The observer set in
 * initLiveData broadcasts the message id over EventBus once the view model reports a non-null
 * result.
 */
package com.velrivik.messagecenter.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.messagecenter.vm.FragmentMessageListVM
import com.velrivik.tsmart.cloud.entity.PushMessageBean
import com.velrivik.tsmart.messagecenter.R
import message.MessageItem
import org.greenrobot.eventbus.EventBus

class MessageDetailActivity : BaseActivity<FragmentMessageListVM>() {

    override fun getCenterLayoutId(): Int = R.layout.activity_message_detail

    lateinit var messageBean: MessageItem

    override fun initData() {
        // The "message" extra must hold a MessageItem; if it is missing or of another type, the
        // cast throws.
        messageBean = intent.getSerializableExtra("message") as MessageItem

        (messageBean.pushMessage)?.let { item: PushMessageBean ->
            val content = when (item.type) {
                // For the listed types, the body starts with a labelled event-time line followed
                // by the message on a new line. For example, type 9 shows the open-door label, the
                // eventTime, a line break, then the message. Any other type shows only the
                // message.
                8 -> {//来访
                    "来访时间：${item.eventTime}\n${item.message}"
                }
                9 -> {//开门
                    "开门时间：${item.eventTime}\n${item.message}"
                }
                11, 12, 13, 14, 15 -> {//报警
                    "报警时间：${item.eventTime}\n${item.message}"
                }
                19 -> {//锁操作
                    "操作时间：${item.eventTime}\n${item.message}"
                }
                6 -> {//锁解绑
                    "解绑时间：${item.eventTime}\n${item.message}"
                }
                else -> item.message
            }

            findViewById<TextView>(R.id.tv_message_detail_title).text = item.deviceName
            findViewById<TextView>(R.id.tv_message_detail_date).text = item.createTime
            findViewById<TextView>(R.id.tv_message_detail_content).text = content

            // The message's list type (1 system, 2 alarm, 3 invitation) goes with its id.
            vm.readMessage(item.id, messageBean.type)
        }
    }

    override fun initLiveData() {
        // Once the message is marked read, notify other screens
        vm.messageReadLiveData.observe(this, Observer { result ->
            if (result != null) {
                XgEvent().run {
                    action = "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE"
                    // The !! throws if pushMessage is null when a result arrives.
                    strArg = messageBean.pushMessage!!.id
                    EventBus.getDefault().post(this)
                }
            }
        })
    }

    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.message_center_detail))
    }
}
