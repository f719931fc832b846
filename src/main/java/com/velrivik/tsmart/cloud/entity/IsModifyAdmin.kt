/*
 * Wraps one integer flag on whether ordinary members may modify administrators.
 */
package com.velrivik.tsmart.cloud.entity

class IsModifyAdmin {
    /**
     * 是否允许普通成员修改管理员，0表示不允许，1表示允许
     * */
    var isModify: Int = 0
}
