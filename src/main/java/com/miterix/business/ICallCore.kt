/*
 * Call engine contract: set up with init, call, query status, hang up, release.
 */
package com.miterix.business

import android.app.Application

public interface ICallCore {
    public fun init(context: Application)

    public fun release()

    public fun call(callId: String, token: String, uid: Long)

    public fun getAppCallStatus(): Int

    public fun hangUp()
}
