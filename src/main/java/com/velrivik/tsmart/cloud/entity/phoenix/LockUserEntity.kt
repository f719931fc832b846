/*
 * Immutable record of one device user, with validity flag and string time window;
 * Java-serializable.
 */
package com.velrivik.tsmart.cloud.entity.phoenix

import java.io.Serializable

data class LockUserEntity(val id: String, val deviceId: String, val uid: String, val name: String,
                          val validFlag: Int, val startTime: String, val endTime: String) : Serializable
