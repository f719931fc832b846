/*
 * Routes push callbacks from TSmartPush into app-wide EventBus events and MessageTransferActivity
 * launches. init registers this object as the push data callback and stores the context and the
 * notification manager. The notification callbacks turn the extra map into a
 * TBPushMessageBodyEntity through getExtEntity and pass it to doOnNotification. doOnNotification
 * posts a type-specific event and then a new-message event. An opened notification posts no events
 * and only starts MessageTransferActivity. Raw onMessage payloads are parsed from JSON and handled
 * only for the lock online, video record and record-timeout types.
 */
package com.velrivik.messagecenter.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.velrivik.base.BaseApplication
import com.velrivik.base.bean.XgEvent
import com.velrivik.messagecenter.entity.PushContentEntity
import com.velrivik.messagecenter.entity.TBPushMessageBodyEntity
import com.velrivik.messagecenter.ui.MessageTransferActivity
import com.velrivik.messagecenter.views.ITopPushClickListener
import com.velrivik.tsmart.JsonUtil
import com.velrivik.tsmart.TBPushMessage
import com.velrivik.tsmart.TSmartPush
import com.velrivik.tsmart.interfaces.PushDataCallback
import com.velrivik.tsmart.messagecenter.R
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat

class PushManager : PushDataCallback, ITopPushClickListener {

    /**
     * Pattern for the time extra read in showPushMessage; parsing uses the device's default locale
     * and time zone.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")

    /**
     * Set by init; while it is null, showFamilyInvite and onNotificationClick do nothing.
     */
    private var mContext: Context? = null
    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mManager: NotificationManager

    private fun doOnNotification(entity: TBPushMessageBodyEntity, title: String?) {
        Log.d("xxx", "doOnNotification() called with: entity = $entity, title = $title")
        when {
            // Types 7 and 8 open MessageTransferActivity only while an activity is started. In the
            // background they reach the else branch, which has no case for them, so only the
            // new-message event is posted.
            !isRunBackground() && when (entity.messageType) {
                7, 8 -> true
                else -> false
            } -> {
                showFamilyInvite(title, entity)
            }

            else -> {
                // Types not listed here post no specific event; this includes -1, which
                // getExtEntity uses when messageType is missing.
                when (entity.messageType) {
                    1, 2, 3, 4 -> {
                        XgEvent().run {
                            action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_OTHER_USER_LIST_CHANGE"
                            objArg = entity
                            EventBus.getDefault().post(this)
                        }
                    }
                    5 -> {
                        XgEvent().run {
                            action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_USER_LIST_CHANGE"
                            EventBus.getDefault().post(this)
                        }
                    }
                    6, 19 -> {
                        XgEvent().run {
                            action = "com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE"
                            EventBus.getDefault().post(this)
                        }
                    }
                    24 -> {
                        XgEvent().run {
                            action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_VIDEO_RECORD_TIMEOUT"
                            strArg = entity.uid
                            EventBus.getDefault().post(this)
                        }
                    }
                    20 -> {
                        XgEvent().run {
                            action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_ONLINE_CHANGE"
                            strArg = entity.uid
                            EventBus.getDefault().post(this)
                        }
                    }
                    22, 21 -> {
                        XgEvent().run {
                            action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_VIDEO_RECORD_TAG"
                            // Type 21 sends intArg 1 and type 22 sends 0, both together with the
                            // lock uid.
                            intArg = if (entity.messageType == 21) 1 else 0
                            strArg = entity.uid
                            EventBus.getDefault().post(this)
                        }
                    }
                }
            }
        }

        // Posted for every type in both branches, after any type-specific event.
        XgEvent().run {
            action = "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE"
            objArg = entity
            EventBus.getDefault().post(this)
        }
    }

    private fun getExtEntity(extraMap: Map<String, String>?, summary: String?): TBPushMessageBodyEntity {
        return TBPushMessageBodyEntity().apply {
            id = extraMap?.get("id")
            // A missing messageType becomes -1, and a missing callProvider becomes 1. A value that
            // is present but not numeric makes toInt throw NumberFormatException.
            messageType = (extraMap?.get("messageType") ?: "-1").toInt()
            time = extraMap?.get("time")
            this.summary = summary
            uid = extraMap?.get("uid")
            deviceName = extraMap?.get("deviceName")
            callId = extraMap?.get("callId")
            imageUrl = extraMap?.get("imageUrl")
            callProvider = (extraMap?.get("callProvider") ?: "1").toInt()
        }
    }

    private fun isRunBackground(): Boolean {
        // True when the lifecycle listener counts no started activity, for example when
        // startedCount is 0.
        return BaseApplication.baseApp.lifecycleListener.startedCount < 1
    }

    private fun showFamilyInvite(title: String?, message: TBPushMessageBodyEntity) {
        Log.d("xxx", "showFamilyInvite() called with: title = $title, message = $message")
        mContext?.let { ctx ->
            val intent = Intent(ctx, MessageTransferActivity::class.java).apply {
                // startActivity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, and the stored context comes from init.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("PUSH_MESSAGE_TYPE", message.messageType)
                putExtra("PUSH_MESSAGE_TITLE", title)
                putExtra("PUSH_MESSAGE", message)
            }
            ctx.startActivity(intent)
        }
    }

    private fun showPushMessage(context: Context, title: String?, message: TBPushMessageBodyEntity) {
        val intent = Intent(context, MessageTransferActivity::class.java).apply {
            putExtra("PUSH_MESSAGE", message)
        }

        val pendingIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK)

        // A non-empty time must match the sdf pattern, or parse throws. An empty or null time uses
        // the current moment instead.
        val time = if (!TextUtils.isEmpty(message.time)) sdf.parse(message.time)!!.time else System.currentTimeMillis()

        val notification = NotificationCompat.Builder(context, TSmartPush.instance().channelId)
            .setContentTitle(title)
            .setContentText(message.summary)
            .setWhen(time)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setAutoCancel(true)
            .build()
        // The id is the current time in whole seconds. A notification posted within the same
        // second reuses the id and replaces the earlier one.
        mManager.notify((System.currentTimeMillis() / 1000).toInt(), notification)
    }

    /**
     * Must run before any callback that reads mContext or mManager; it also registers this object
     * as TSmartPush's data callback.
     */
    fun init(context: Context) {
        mContext = context
        TSmartPush.instance().setPushDataCallback(this)
        mManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessage(context: Context?, message: TBPushMessage?) {
        Log.d("xxx", "onMessage:[${JsonUtil.toJsonString(message)}]")
        if (message != null) {
            // The content is JSON parsed into PushContentEntity. Unlike the notification path,
            // this path posts no new-message event.
            val entity = JsonUtil.parse(message.content, PushContentEntity::class.java)
            when (entity.messageType) {
                20 -> {
                    XgEvent().run {
                        action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_ONLINE_CHANGE"
                        strArg = entity.uid
                        EventBus.getDefault().post(this)
                    }
                }
                24 -> {
                    XgEvent().run {
                        action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_VIDEO_RECORD_TIMEOUT"
                        strArg = entity.uid
                        EventBus.getDefault().post(this)
                    }
                }
                22, 21 -> {
                    XgEvent().run {
                        action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_VIDEO_RECORD_TAG"
                        intArg = if (entity.messageType == 21) 1 else 0
                        strArg = entity.uid
                        EventBus.getDefault().post(this)
                    }
                }
            }
        }
    }

    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>?) {
        doOnNotification(getExtEntity(extraMap, summary), title)
    }

    override fun onNotificationClick(message: TBPushMessageBodyEntity) {
        mContext?.let { context ->
            val intent = Intent(context, MessageTransferActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("PUSH_MESSAGE", message)
            }
            context.startActivity(intent)
        }
    }

    override fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>?) {
        // Builds the entity the same way as onNotification, but only opens the message screen and
        // posts no events.
        onNotificationClick(getExtEntity(extraMap, summary))
    }


    override fun onNotificationReceivedInApp(context: Context?,
                                             title: String?,
                                             summary: String?,
                                             extraMap: Map<String, String>?,
                                             openType: Int, openActivity: String?, openUrl: String?) {
        // Handled exactly like onNotification.
        doOnNotification(getExtEntity(extraMap, summary), title)
    }

    companion object {
        /**
         * Created lazily on first access; SYNCHRONIZED makes concurrent first accesses receive the
         * same object.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushManager() }
    }
}
