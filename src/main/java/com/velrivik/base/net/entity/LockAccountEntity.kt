/*
 * Serializable data class linking a nickname to a device and uid, with a validity flag and start
 * and end times.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class LockAccountEntity(
    var id: String,
    var deviceId: String,
    var uid: String,
    var nickname: String,
    var validFlag: Int,
    var startTime: String,
    var endTime: String
) : Serializable {
}
