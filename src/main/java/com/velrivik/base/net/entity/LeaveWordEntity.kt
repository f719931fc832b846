/*
 * Serializable data class for one leave-word record, with nickname and lock-account id lists,
 * nested WordDoEntity items, reminder counters and message fields.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class LeaveWordEntity(
    var id: String,
    var username: String,
    var nickname: List<String>,
    var lockAccountId: List<String>,
    var wordDoList: List<WordDoEntity>,
    var endTime: String? = "",
    var remindNum: Int,
    var hasRemindNum: Int,
    var remindType: Int,
    var status: Int,
    var duration: Int,
    var wordMessage: String,
    var createTime: String,
    var voiceMessage: String,
    var deviceId: String,
    var uid: String,
    var videoId: String,
    var wordId: String
) : Serializable
