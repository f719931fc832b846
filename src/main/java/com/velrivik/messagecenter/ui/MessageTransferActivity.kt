/*
 * Serves as a short-lived routing screen opened with a push message in its intent extras. It reads
 * the message type, title and body, then either shows an accept or refuse dialog for type 7 or
 * schedules routing and finishes. Routing depends on login state: a logged-in user gets a delayed
 * jump, a user with no refresh token goes to the login route, and otherwise the home screen opens
 * before the delayed jump. The delayed jump looks at the top activity on the activity stack and
 * picks a list, lock detail or incoming-call screen by the body's type. The loading dialog, toasts
 * and invite outcome come back through view model LiveData and the static handlers in the
 * companion object.
 */
package com.velrivik.messagecenter.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import stack.ActivityStack
import com.miterix.business.PhoenixCallCore
import com.velrivik.base.bean.LockRemoteCallEntity
import androidx.recyclerview.widget.SharedHelpers
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.StatusBarHelper
import com.velrivik.base.utils.ToastUtils
import com.velrivik.messagecenter.entity.TBPushMessageBodyEntity
import com.velrivik.messagecenter.vm.MessageTransferActivityVM
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.messagecenter.R
import app.dialog.DialogConfig
import app.messagecenter.wiring.TransferClickListener
import app.messagecenter.wiring.TransferDataObserver
import app.messagecenter.wiring.TransferRunnable
import org.greenrobot.eventbus.EventBus

class MessageTransferActivity : AppCompatActivity() {

    /**
     * Delay in milliseconds for the posted routing runnable, so the jump runs after any navigation
     * started just before it in skipMessageHandle.
     */
    private val skipPageDelayTime = 500L
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * posted runnables run on that thread.
     */
    private val handler: Handler = Handler()
    private lateinit var vm: MessageTransferActivityVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarDark(this, true)
        vm = ViewModelProviders.of(this)[MessageTransferActivityVM::class.java]
        // Observers are attached before initData so any value the view model posts while handling
        // the message already has a listener.
        initLiveData()
        initData()
    }
    override fun onDestroy() {
        super.onDestroy()
        // These two observers were added with observeForever and are not tied to the lifecycle, so
        // they must be removed here; the other two use observe(this) and are dropped
        // automatically.
        vm.toastShow.removeObserver(toastObserve)
        vm.toastShowRes.removeObserver(toastObserveRes)
    }

    private fun initData() {
        // A missing extra yields -1, which takes the else branch below.
        val messageType = intent.getIntExtra("PUSH_MESSAGE_TYPE", -1)
        Log.d("xxx", "消息推送过度页面initData() called messageType：$messageType")
        val messageTitle = intent.getStringExtra("PUSH_MESSAGE_TITLE")
        val msg =
            intent.getParcelableExtra<TBPushMessageBodyEntity>("PUSH_MESSAGE")
        // Only type 7 keeps the activity open, because the dialog's dismiss listener is what
        // finishes it; without a body it closes at once.
        if (messageType == 7) {
            if (msg != null){
                showFamilyInvite(messageTitle, msg)
            }else{
                this.finish()
            }
        } else {
            if (msg != null) {
                skipMessageHandle(msg)
            }
            // The activity finishes right after posting, and the posted runnable still runs later
            // with this activity as its argument.
            this.finish()
        }
    }
    /**
     * Kept as fields so onDestroy can remove the same instances that were registered.
     */
    private val toastObserve = TransferDataObserver(this, 1) as Observer<String>
    private val toastObserveRes = TransferDataObserver(this, 3) as Observer<Int>
    private fun initLiveData() {
        vm.toastShow.observeForever(toastObserve)
        vm.toastShowRes.observeForever(toastObserveRes)
        vm.loadingShow.observe(this, TransferDataObserver(this, 0) as Observer<Boolean>)
        vm.lockShareAccept.observe(this, TransferDataObserver(this, 2) as Observer<String>)
    }
    private fun playToast(msg: String?) {
        ToastUtils.showToast(applicationContext, msg)
    }

    private fun playToast(msgRes: Int?) {
        // A null resource id shows no toast.
        msgRes?.let {
            playToast(getString(it))
        }
    }

    private fun showLoading() {
        DialogManager.showLoadingDialog(this, "", true)
    }

    private fun dismissLoading() {
        DialogManager.dismissLoadingDialog()
    }

    private fun showFamilyInvite(title: String?, message: TBPushMessageBodyEntity) {
        val config = DialogConfig()
        config.title = getString(R.string.dailog_tittle_user_invite)
        config.titleSize = 18
        config.titleColor = ContextCompat.getColor(this, R.color.color_text_normal)
        config.cancelable = false
        config.message = message.title
        config.messageColor = ContextCompat.getColor(this, R.color.color_text_normal)
        config.messageGravity = Gravity.CENTER
        config.messageSize = 14

        // initData picks this path from the intent's type extra, while these branches test the
        // body's own type field, so the two can disagree; for any body type other than 7 the
        // dialog has one button that only dismisses.
        val cancelClick = if (message.type == 7) {
            config.positiveText = getString(R.string.user_refused_join)
            // positiveColor and negativeColor receive raw resource ids, unlike titleColor and
            // messageColor, which are resolved through ContextCompat.
            config.positiveColor = R.color.color_text_normal
            TransferClickListener(this, message, 0)
        } else {
            config.positiveColor = R.color.color_007aff
            config.positiveText = getString(R.string.common_i_know)
            View.OnClickListener { DialogManager.dismissCurrentDialog() }
        }
        config.positiveListener = cancelClick

        // For type 7 the accept action sits on the negative button and refuse on the positive one.
        if (message.type == 7) {
            config.positiveColor = R.color.color_text_normal
            config.negativeText = getString(R.string.user_accept_invite)
            config.negativeColor = R.color.color_007aff
            config.negativeListener = TransferClickListener(this, message, 1)
        }

        // However the dialog is dismissed, this activity finishes with it.
        config.dismissListener = DialogInterface.OnDismissListener { finish() }
        DialogManager.showListDialog(this, config)
    }

    private fun skipMessageHandle(message: TBPushMessageBodyEntity) {
        if(TSmartApi.TSmartUser().isHttpLogin) {
            handler.postDelayed(
                TransferRunnable(this, message, 0),
                skipPageDelayTime
            )
        } else {
            // With no refresh token the user is sent to the login route and no delayed routing is
            // scheduled for this message.
            if (TextUtils.isEmpty(TSmartApi.TSmartUser().refreshToken)) {
                Navigator.getInstance().navigate(this,  "/user/ActivityForLogin", null, true)
            } else {
                Navigator.getInstance().navigateToHome(this, false)
                handler.postDelayed(
                    TransferRunnable(this, message, 1),
                    skipPageDelayTime
                )
            }
        }
    }

    private fun skipMessage(msg: TBPushMessageBodyEntity) {
        // Routing works from the activity on top of the stack; if there is none, nothing happens.
        val currentActivity = ActivityStack.getInstance().currentActivity() ?: return
        when (msg.type) {
            11,
            12,
            13,
            14,
            15,-> {
                // Avoids stacking a second copy: for example, a type 12 message arriving while
                // AlarmMessageListActivity is on top returns here.
                if (currentActivity.javaClass == AlarmMessageListActivity::class.java) return
                val intent = Intent(currentActivity, AlarmMessageListActivity::class.java)
                intent.putExtra("message_type", 2) // 预警信息
                currentActivity.startActivity(intent)
            }
            8 -> {
                // A non-zero call state means a call is already in progress, so the message is
                // posted as an EventBus event instead of opening another incoming screen.
                if (PhoenixCallCore.instance.appCallState != 0) {
                    val event = SharedHelpers.eventWithAction("com.velrivik.tsmart.base.TAG_FOR_LOCK_REMOTE_CALL")
                    event.setObjArg(
                        LockRemoteCallEntity(
                            msg.uid,
                            msg.uid,
                            msg.deviceName,
                            msg.time ?: ""
                        )
                    )
                    EventBus.getDefault().post(event)
                } else {
                    // The state is set before navigating, so a second type 8 message arriving
                    // meanwhile takes the event branch above.
                    PhoenixCallCore.instance.appCallState = 1
                    val bundle = Bundle()
                    bundle.putString("uid", msg.uid)
                    bundle.putString("deviceName", msg.deviceName ?: "")
                    bundle.putString("image", msg.image ?: "")
                    // Unlike the list branches, this navigation and the one for type 20 start from
                    // this activity rather than from the top activity.
                    Navigator.getInstance().navigate(this, "/lock/InComeActivity", bundle, true)
                }
            }
            7,
            16,
            17,
            18,
            19, -> {
                if (currentActivity.javaClass == NewMessageListActivity::class.java) return
                val intent = Intent(currentActivity, NewMessageListActivity::class.java)
                intent.putExtra("message_type", 3)
                currentActivity.startActivity(intent)
            }
            20 -> {
                Navigator.getInstance().navigateToLockDetails(this, null, msg.uid)
            }
            else -> {
                // All body types not listed above, including unknown ones, end at the system
                // message list.
                if (currentActivity.javaClass == SysMessageListActivity::class.java) return
                val intent = Intent(currentActivity, SysMessageListActivity::class.java)
                intent.putExtra("message_type", 1) // 系统消息
                currentActivity.startActivity(intent)
            }
        }
    }

    /**
     * The handlers the wiring classes (TransferClickListener, TransferDataObserver, TransferRunnable)
     * call: the invite dialog's buttons, the view model's results and the delayed jump.
     */
    companion object {
        @JvmStatic
        fun onMessagePrimaryClick(activity: MessageTransferActivity, message: TBPushMessageBodyEntity, view: View) {
            // Both button handlers call the same view model method with the message id and uid,
            // differing only in the code passed: 4 here, 3 below.
            activity.vm.disposeShareMessage(message.id, 4, message.uid)
        }

        @JvmStatic
        fun onMessageSecondaryClick(activity: MessageTransferActivity, message: TBPushMessageBodyEntity, view: View) {
            activity.vm.disposeShareMessage(message.id, 3, message.uid)
        }

        @JvmStatic
        fun onFlagChanged(activity: MessageTransferActivity, show: Boolean?) {
            // A null value is treated like false and hides the loading dialog.
            if (show != null && show) {
                activity.showLoading()
            } else {
                activity.dismissLoading()
            }
        }

        @JvmStatic
        fun onTextResult(activity: MessageTransferActivity, text: String?) {
            activity.playToast(text)
        }

        @JvmStatic
        fun onSecondaryTextResult(activity: MessageTransferActivity, uid: String?) {
            // A null uid skips the navigation but still closes the dialog and finishes the
            // activity.
            if (uid != null) {
                Navigator.getInstance().navigateToLockDetails(activity, null, uid)
            }
            DialogManager.dismissCurrentDialog()
            activity.finish()
        }

        @JvmStatic
        fun onNumberResult(activity: MessageTransferActivity, msgRes: Int?) {
            activity.playToast(msgRes)
        }

        @JvmStatic
        fun runPrimaryMessageTask(activity: MessageTransferActivity, message: TBPushMessageBodyEntity) {
            // Both task handlers run the same routing, so either scheduling path in
            // skipMessageHandle ends in the same skipMessage call.
            activity.skipMessage(message)
        }

        @JvmStatic
        fun runSecondaryMessageTask(activity: MessageTransferActivity, message: TBPushMessageBodyEntity) {
            activity.skipMessage(message)
        }
    }
}
