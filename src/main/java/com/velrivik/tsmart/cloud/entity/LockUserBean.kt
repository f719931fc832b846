/*
 * Serializable data class of user fields that implements the empty LockUser interface, gaining no
 * extra members from it.
 */
package com.velrivik.tsmart.cloud.entity

import java.io.Serializable

data class LockUserBean(var id:String, var nickName:String, var phone:String, var timeFlag:Int,
                        var startTime:String, var endTime:String,var limit:Int,var headImgUrl:String)
    :Serializable, LockUser {
}
