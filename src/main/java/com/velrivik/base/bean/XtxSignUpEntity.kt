/*
 * Immutable holder for sign-up response fields, with data-class equality and copy.
 */
package com.velrivik.base.bean

data class XtxSignUpEntity(
    val addr: String,
    val id: String,
    val message: String,
    val psw: String,
    val ret: Int,
    val transport: String
)
