package debug

import com.miterix.business.PhoenixCallCore
import com.velrivik.base.BaseApplication
import com.velrivik.messagecenter.push.PushManager
import com.velrivik.tsmart.TSmartPush
import com.velrivik.tsmart.interfaces.TSmartApi

open class MyApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so TSmartApi is set up before any activity uses it.
        initCloud()
        // The call engine of the lock calls (Agora, with the app id of the manifest's meta-data).
        PhoenixCallCore.instance.init(this)
    }

    override fun initCloud() {
        TSmartApi.init(this, 1, true)
        // The push service registers this phone; the SDK's login sends its id and binds the
        // account to it, and the pushes go to the app's push manager.
        TSmartPush.instance().init(this)
        TSmartPush.instance().setCloudUserManager(TSmartApi.TSmartUser())
        TSmartApi.TSmartUser().setCloudPushManager(TSmartPush.instance())
        PushManager.instance.init(this)
    }

    override fun releaseCloud() {
        TSmartApi.release()
    }
}
