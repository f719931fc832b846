package debug

import com.velrivik.base.BaseApplication
import com.velrivik.tsmart.TSmartPush
import com.velrivik.tsmart.interfaces.TSmartApi

open class MyApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so TSmartApi is set up before any activity uses it.
        initCloud()
    }

    override fun initCloud() {
        TSmartApi.init(this, 1, true)
        // Login sends this phone's push id, which the SDK asks of its push manager.
        TSmartApi.TSmartUser().setCloudPushManager(TSmartPush.instance())
    }

    override fun releaseCloud() {
        TSmartApi.release()
    }
}
