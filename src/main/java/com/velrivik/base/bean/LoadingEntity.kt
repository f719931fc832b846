/*
 * Loading-dialog state, hidden and cancelable by default.
 */
package com.velrivik.base.bean

data class LoadingEntity(
    var isShow: Boolean = false,
    var isCancelable: Boolean = true
)
