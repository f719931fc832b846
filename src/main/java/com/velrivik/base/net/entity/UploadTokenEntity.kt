/*
 * Serializable set of upload access credentials, with their expiration and the request id.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class UploadTokenEntity(
    val expiration: String, val accessKeyId: String, val accessKeySecret: String, val securityToken: String, val requestId: String
) : Serializable
