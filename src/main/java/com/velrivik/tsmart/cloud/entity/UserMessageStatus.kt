/*
 * Single-field wrapper carrying a user's message status as a plain integer.
 */
package com.velrivik.tsmart.cloud.entity

data class UserMessageStatus(
    val messageStatus: Int
)
