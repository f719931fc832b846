/*
 * Immutable, serializable guide entry with title, image, link, product and category ids, and a
 * sort order.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class GuideEntity(
    val id: String,
    val classifyId: String,
    val createTime: String,
    val img: String,
    val productId: String,
    val sort: Int,
    val title: String,
    val url: String
) : Serializable
