/*
 * Serializable record of four strings: uid, sn, productId, timestamp.
 */
package com.velrivik.base.bean

import java.io.Serializable

data class QRLockDeviceBean(
        val uid: String,
        val sn: String,
        val productId: String,
        val timestamp: String
): Serializable
