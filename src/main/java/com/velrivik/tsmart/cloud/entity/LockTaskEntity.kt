/*
 * Mutable holder of task fields: two integer flags and four strings, all starting empty or zero.
 */
package com.velrivik.tsmart.cloud.entity

class LockTaskEntity {
    var isForever = 0
    var taskType = 0
    var name = ""
    var taskName = ""
    var startTime = ""
    var endTime = ""
}
