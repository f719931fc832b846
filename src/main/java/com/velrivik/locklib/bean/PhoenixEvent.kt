/*
 * An empty subclass of XgEvent that adds no fields or behaviour of its own.
 */
package com.velrivik.locklib.bean

import com.velrivik.base.bean.XgEvent

class PhoenixEvent : XgEvent() {

}
