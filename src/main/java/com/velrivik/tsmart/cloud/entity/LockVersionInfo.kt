package com.velrivik.tsmart.cloud.entity

import java.io.Serializable

/**
 * Numeric and text forms of each version sit side by side, starting as 0 or empty.
 */
class LockVersionInfo : Serializable{
    var serialNumber = 0 //序列号
    var hardwareVersionNum = 0 //	硬件版本号
    var softwareVersioNum = 0 //固件版本号
    var softwareVersion = "" //固件版本
    var hardwareVersion = "" //硬件版本
    var desct = "" //更新描述
}
