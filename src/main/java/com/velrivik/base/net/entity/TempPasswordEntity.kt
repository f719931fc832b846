/*
 * Serializable temporary password record with start and end times; passwordStatus is 2 unless
 * given.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class TempPasswordEntity(
    val id: String,
    val nickname: String,
    val password: String,
    val startTime: String,
    val endTime: String,
    val passwordStatus: Int = 2
) : Serializable
