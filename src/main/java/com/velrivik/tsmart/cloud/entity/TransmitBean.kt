/*
 * Device status snapshot pairing battery, lock and signal values with WeixinData.
 */
package com.velrivik.tsmart.cloud.entity

data class TransmitBean(
    val electricity: Int,//电量
    val lockData: String,
    val lockStatus: Int,//锁屏状态
    val signal: Int,//信号
    val weixinData: WeixinData
)
