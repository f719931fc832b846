package com.velrivik.tsmart.cloud.entity

import java.io.Serializable

/**
 * 描述：锁密钥
 */
data class LockKeyEntity(
    var id: String,
    var deviceId: String,
    var lockAccountId: String,
    var uid: String,
    var userId: String,
    var lockSecretId: Int,
    var secretShortId: String,
    var nickname: String,
    var secretKind: Int,
    var secretType: Int
) : Serializable
