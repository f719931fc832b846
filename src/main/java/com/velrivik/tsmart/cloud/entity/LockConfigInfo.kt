/*
 * Serializable holder of a lock's name plus integer codes for volume, normal open mode,
 * high-security mode and anti-pry.
 */
package com.velrivik.tsmart.cloud.entity

import java.io.Serializable

class LockConfigInfo : Serializable {
    var name: String = ""
    var volume: Int = 0  //音量（0关,1低,2高）
    var norOpenMode: Int = 0  //普通下开门模式（0指纹，1密码，2卡）
    var highSafeMode: Int = 0  //高安全模式（0关闭，1打开）
    var prePry: Int = 0  //反撬（0关闭，1打开）

    /**
     * Prints every field, for logging.
     */
    override fun toString(): String {
        return "LockConfigInfo(name='$name', volume=$volume, norOpenMode=$norOpenMode, " +
            "highSafeMode=$highSafeMode, prePry=$prePry)"
    }
}
