/*
 * Pairs a device bean with bind-user info; both start null, so readers must null-check each.
 */
package com.velrivik.tsmart.cloud.entity

class ScanQrCodeForDeviceEntity {
    var deviceInfo: LockDeviceBean? = null
    var bindUserInfo: LockBindUserEntity? = null
}
