/*
 * Mutable, serializable album item holding video and image URLs, creation time, a type code and
 * selection flags.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

data class AlbumEntity(
    var id: String,
    var videoUrl: String,
    var imgUrl: String,
    var createTime: String,
    var infoType: Int = 1,
    var isSelect: Boolean = false,
    var isCanSelect: Boolean = false
) : Serializable
