/*
 * Serializable lock alarm record whose mutable fields all default to empty strings, except
 * alarmType, which defaults to 1.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

class LockAlarmEntity : Serializable {
    var id = ""
    var deviceId = ""
    var uid = ""
    var alarmType = 1
    var alarmVideoUrl = ""
    var alarmImage = ""
    var alarmTime = ""
    var timeFlag = ""
}
