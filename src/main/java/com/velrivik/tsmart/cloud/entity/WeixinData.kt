/*
 * Nested TransmitBean payload: command code, encryption type, status integer, and stk string.
 */
package com.velrivik.tsmart.cloud.entity

data class WeixinData(
    val cmd: Int,//指令
    val encType: Int,
    val status: Int,
    val stk: String
)
