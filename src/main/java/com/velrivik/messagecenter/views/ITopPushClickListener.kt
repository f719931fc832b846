package com.velrivik.messagecenter.views

import com.velrivik.messagecenter.entity.TBPushMessageBodyEntity

/**
 * 推送通知监听类.
 */
interface ITopPushClickListener {
    /**
     * 通知点击事件.
     *
     * @param message 推送信息体.
     */
    fun onNotificationClick(message: TBPushMessageBodyEntity)
}
