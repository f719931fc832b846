/*
 * Carries the lock's open state and reverse-lock flag as integer codes.
 */
package com.velrivik.tsmart.cloud.entity

class LockSwitchStateEntity {
    /**
     * 门锁开关状态，0代表锁着，1代表开锁
     * */
    var lockState: Int = 0

    /**
     * 是否开启了反锁，0 表示未开启， 1表示开启了
     * */
    var reverseLock: Int = 0

}
