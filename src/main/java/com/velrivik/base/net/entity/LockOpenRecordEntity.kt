/*
 * Holds one lock-opening record as a mutable object that Java serialization can write.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class LockOpenRecordEntity (
    var deviceId: String = "",
    var id: String = "",
    var lockAccountId: String = "",
    var uid: String = "",
    var nickname: String = "",
    var secretId: String = "",
    var secretShortId: Int = -1,
    var openType: Int = -1,
    var openTime: String = "",
    var userId: String = "",
    var timeFlag: String = "",
): Serializable
