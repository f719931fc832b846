/*
 * Immutable record of a temporary device password with its validity window, owner identifiers, and
 * integer flags for deletion and expiry.
 */
package com.velrivik.tsmart.cloud.entity

data class TempPasswordInfo(
    val createTime: String,
    val delFlag: Int,
    val deviceId: String,
    val endTime: String,
    val id: String,
    val md5: String,
    val nickName: String,
    val password: String,
    val phone: Any,
    val startTime: String,
    val type: Int,
    val uid: String,
    val updateTime: String,
    val userId: String,
    val isExpire: Int
)
