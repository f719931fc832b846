/*
 * Serializable data class for one message record; only messageStatus has a default, the unread
 * constant below, so every other field must be passed.
 */
package com.velrivik.tsmart.cloud.entity

import java.io.Serializable

data  class PushMessageBean(var id: String, var title:String ,var message:String, var messageStatus:Int = MESSAGE_UNREAD
                            ,var createTime:String,var deviceName:String,var sendUserName:String,var eventTime:String
                             ,var image:String,var uid:String,var type:Int):Serializable{
    /**
     * Status codes for messageStatus: 1 means unread, 2 means read; nothing here rejects other
     * values.
     */
    companion object {
        const val MESSAGE_UNREAD = 1
        const val MESSAGE_READ = 2
    }
}
