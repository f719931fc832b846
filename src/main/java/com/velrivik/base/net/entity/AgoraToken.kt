/*
 * Immutable, serializable pair of a token string and a numeric uid.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class AgoraToken(
    val token: String,
    val uid: Long
) : Serializable
