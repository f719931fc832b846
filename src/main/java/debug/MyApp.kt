package debug

import com.velrivik.base.BaseApplication
import com.velrivik.tsmart.interfaces.TSmartApi

class MyApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so TSmartApi is set up before any activity uses it.
        initTSmart()
    }

    fun initTSmart() {
        TSmartApi.init(this, 1, true)
    }

    fun releaseTSmart() {
        TSmartApi.release()
    }
}
