/*
 * Declares an empty marker type passed to IAliyunUpload.setLockHttp.
 */
package com.velrivik.base.net

interface HttpLock {

}
