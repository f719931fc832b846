/*
 * Holds a bound user's identifiers and contact details, each defaulting to empty.
 */
package com.velrivik.tsmart.cloud.entity

/**
 * 描述：绑定用户信息
 */
class LockBindUserEntity {
    var uid: String = ""
    var name: String = ""
    var userId: String = ""
    var phone: String = ""
    var email: String = ""
}
