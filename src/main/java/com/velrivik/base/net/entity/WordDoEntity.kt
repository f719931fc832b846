/*
 * Serializable record pairing an id with a user name and a creation time.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class WordDoEntity(val id: String, val userName: String, val createTime: String) : Serializable
