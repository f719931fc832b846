/*
 * A mutable, serializable record of one visitor entry, with media links and times.
 */
package com.velrivik.base.net.entity

import java.io.Serializable

class LockVisitorEntity: Serializable {
    var id: String = ""
    var deviceId: String = ""
    var uid: String = ""
    var videoUrl: String = ""
    var thumbnailUrl: String = ""
    var timeFlag: String = ""
    var visitorTime: String = ""
    /**
     * Starts at 1, while the string fields start empty.
     */
    var openStatus: Int = 1
}
