/*
 * Pairs a user name with an integer registration status for account verification.
 */
package com.velrivik.tsmart.cloud.entity

data class VerifyAccountEntity(
    val registerStatus: Int,
    val userName: String
)
