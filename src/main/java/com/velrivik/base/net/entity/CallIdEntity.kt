/*
 * Mutable, serializable record of call credentials: account, password, call id and provider code.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class CallIdEntity(
    var id :String,
    var account :String,
    var password :String,
    var callId :String,
    var callProvider :Int
):Serializable
