/*
 * Serializable holder of nullable strings that describe one video; every field starts null except
 * videoUrl, which has a preset default.
 */
package com.velrivik.locklib.bean

import java.io.Serializable

class ReviewBean : Serializable {

    //视频标题
    var title: String? = null

    var startTime: String? = null

    var videoLen: String? = null

    var videoUrl: String? = "https://alivc-demo-cms.alicdn.com/video/videoAD.mp4"

    //startImgUrl 视频快照图片链接
    var startImgUrl: String? = null
}
