/*
 * Shared keys and codes for the lock screens: intent extra names, lock and key identifiers,
 * credential type codes, call event action strings and share mode values.
 */
package com.velrivik.locklib

class Constant {
    companion object {
        const val PARAM_BACK_RESULT = "backResult"
        const val PARAM_RECIPIENT = "recipient"
        const val PARAM_CALL_PROVIDER = "callProvider"
        const val PARAM_CALL_ID = "callId"
        /**
         * The value is "uid" rather than the constant's name; LockDetailsActivity reads and writes
         * the same literal keys "uid", "device", "callId" and "callProvider" directly.
         */
        const val PARAM_DEVICE_UID = "uid"
        const val PARAM_DEVICE = "device"
        const val LOCK_NAME = "LOCK_NAME"
        const val LOCK_UID = "LOCK_UID"
        const val LOCK_USER_ID = "LOCK_USER_ID"
        const val LOCK_USER = "LOCK_USER"
        const val LOCK_ADMIN = "LOCK_ADMIN"

        const val KEY_TYPE = "KEY_TYPE"

        const val PASSWORD_TYPE = "PASSWORD_TYPE"
        /**
         * Credential type codes are hex Ints, while the *_TYPE keys above are String names.
         */
        const val TYPE_PASSWORD = 0x15
        const val TYPE_CARD = 0x16
        const val TYPE_FINGER = 0x17
        const val TYPE_FACE = 0x1C

        // event for call
        const val EVENT_FOR_CALL = "com.velrivik.locklib.EVENT_FOR_CALL"
        const val CALL_EVENT_FOR_CONNECTED =
            "com.velrivik.locklib.CALL_STATE_FOR_CONNECTED"  //通话已经连接事件
        const val CALL_EVENT_FOR_DECLINED =
            "com.velrivik.locklib.CALL_STATE_FOR_DECLINED"  //通话拒绝/断开/取消事件
        const val CALL_EVENT_FOR_CALL_ERROR =
            "com.velrivik.locklib.CALL_STATE_FOR_CALL_ERROR"  //通话发生异常
        const val CALL_EVENT_FOR_CALL_END = "com.velrivik.locklib.CALL_STATE_FOR_CALL_END"  //通话结束
        const val CALL_EVENT_FOR_RELEASE = "com.velrivik.locklib.CALL_EVENT_FOR_RELEASE"  //挂断电话
        /**
         * The share modes are consecutive values 0, 1 and 2.
         */
        const val SHARED_ONE = 0
        const val SHARED_TIMES = 1
        const val SHARED_LONG = 2
    }
}
