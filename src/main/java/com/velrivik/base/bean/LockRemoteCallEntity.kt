/*
 * Serializable record of four strings: uid, channelId, deviceName, time.
 */
package com.velrivik.base.bean

import java.io.Serializable

data class LockRemoteCallEntity(
        val uid: String,
        val channelId: String,
        val deviceName: String,
        val time: String
):Serializable
