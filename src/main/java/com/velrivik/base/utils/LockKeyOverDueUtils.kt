/*
 * Decides whether a lock key's validity time has passed. The "yyyy-MM-dd HH:mm:ss" string is
 * parsed in the default time zone and compared with now, and a time equal to now counts as
 * expired.
 */
package com.velrivik.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat

class LockKeyOverDueUtils {

    companion object{
        var format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        /**
         *
         * 判断当前门锁的键值是否已经过期
         * true为过期
         * false为没有过期
         * @param time 指的是门锁返回的有效时间，格式为 yyyy-MM-dd HH:mm:ss 的时间字符串
         * @return 返回一个布尔类型
         */
        @Throws(ParseException::class)
        fun isKeyOverDue(time:String):Boolean{
            // A malformed string throws ParseException to the caller.
            val longTime = format.parse(time).getTime()
            return longTime <= System.currentTimeMillis()
        }
    }

}
