/*
 * Pairs a device's id and name with its mutable list of points.
 */
package com.velrivik.base.net.entity

data class PhoenixDeviceInfo constructor(
    val deviceId:String,
    val deviceName:String,
    val pointList:MutableList<PhoenixDevicePoint>,
    var softwareVersion: String = "0",
)
