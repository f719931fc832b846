/*
 * Holds one leave-detail record as immutable values, including a nested list of WordDoEntity
 * items, with times and identifiers stored as strings.
 */
package com.velrivik.base.net.entity

/**
 * As a data class, its equality, hashCode, toString and copy use all eighteen properties, none of
 * which is declared nullable.
 */
data class LeaveDetailEntity (
    val createTime: String,
    val deviceId: String,
    val duration: Int,
    val endTime: String,
    val hasRemindNum: Int,
    val id: String,
    val lockAccountId: List<String>,
    val nickname: List<String>,
    val remindNum: Int,
    val remindType: Int,
    val status: Int,
    val uid: String,
    val username: String,
    val videoId: String,
    val voiceMessage: String,
    val wordDoList: List<WordDoEntity>,
    val wordId: String,
    val wordMessage: String
)
