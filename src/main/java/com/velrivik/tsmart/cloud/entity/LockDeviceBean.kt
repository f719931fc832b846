package com.velrivik.tsmart.cloud.entity

import java.io.Serializable

/**
 * 描述：门锁设备信息
 */

data class LockDeviceBean(
    var deviceId: String = "",
    var deviceName: String = "",
    var uid: String = "",
    var sn: String = "",
    var mac: String = "",
    var online:Int = 0,
    var image: String = "",
    var lockStatus: Int = -1,
    var doubleLock: Int = -1,
    var wifiSignal: Int = 0,
    var electric: Int = 0,
    // 1:ADMIN-管理员，2普通用户，3-临时用户
    var bindType: Int = 1,
    // 安全智家返回的用户id
    var callId: String = "",
    // 绑定用户来源 0-前端 1-安全智家 2-华为智选
    var callProvider: Int = 1
) : Serializable
