/*
 * Holds one device point: an index, a name and a value kept as text.
 */
package com.velrivik.base.net.entity

data class PhoenixDevicePoint constructor(
    var pointIndex:Int,
    var pointName:String,
    var value:String,
)
