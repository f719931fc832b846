/*
 * Serializable data class of three strings, with equals, hashCode and copy generated from them.
 */
package com.velrivik.tsmart.cloud.entity

import java.io.Serializable

data class SubUserBean(var name: String, var phone: String, var id: String) : Serializable{
}
