/*
 * Runs the login screen: it reads the account and password fields, checks them through LoginVM and
 * reacts to the view model's LiveData results. A login tap calls checkCanLogin, and a true
 * canLogin emission then calls login. A non-null loginLiveData saves the account and goes to the
 * home screen. Protocol and privacy links ask the view model for documents, and the returned items
 * open in CommonWebPageActivity. Sign-up goes through an agreement popup before registration, and
 * the forgot-password screen returns an account through an activity-result launcher. A
 * notification-permission dialog may appear when the screen is set up.
 */
package com.velrivik.tsmart.user.ui.loginregister

import com.king.zxing.ClickDispatcher
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.dialog.CommonRemindBase
import app.dialog.CommonRemindPopup
import app.dialog.DialogConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivity
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.view.InputLayoutView
import com.velrivik.base.view.NoUnderLineSpan
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.LoginVM
import com.velrivik.tsmart.utils.MyLogger
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import me.jessyan.autosize.internal.CancelAdapt
import push.util.PushUtils

@Route(path = "/user/ActivityForLogin")
class ActivityLogin : BaseActivity<LoginVM>(), CancelAdapt {

    private val mContext by lazy { this@ActivityLogin }

    private lateinit var mPopForCommonRemind: CommonRemindPopup

    /**
     * Only the forgot-password branch starts activities through this launcher, using launch. When
     * that activity finishes with RESULT_OK, its "account" extra is written into the account
     * field, so the user returns with the recovered account filled in.
     */
    val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val account = it.data?.getStringExtra("account")
            val password = it.data?.getStringExtra("password")
            findViewById<InputLayoutView>(R.id.input_layout_account).setText(account)
        }
    }

    private var mOnPopClickListener: CommonRemindBase.OnPopClickListener? = null

    /**
     * Kept as a field so the same config built in initData is the one passed to
     * DialogManager.showListDialog.
     */
    private lateinit var notifyPermissionEntity: DialogConfig

    override fun getCenterLayoutId(): Int = R.layout.user_activity_login

    override fun initData() {
        // The popup is created here and reused by the sign-up click and by mOnPopClickListener, so
        // this must run before either of them.
        mPopForCommonRemind = CommonRemindPopup(mContext)
        mPopForCommonRemind.leftMsgColor = ContextCompat.getColor(this, R.color.color_007aff)
        mPopForCommonRemind.rightMsgColor = ContextCompat.getColor(this, R.color.color_text_normal)

        // Clears the first-launch flag every time this screen is initialised, not only on the
        // first visit.
        PreferenceHelper.getPreferences().edit()
            .putBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_FIRST_LAUNCH", false).apply()

        //申请通知权限
        val config = DialogConfig()
        config.title = getString(R.string.user_camera_permission3)
        config.titleColor = ContextCompat.getColor(this, R.color.color_text_normal)
        config.content = getString(R.string.user_camera_permission_tip3)
        config.contentGravity = Gravity.CENTER
        config.contentColor = ContextCompat.getColor(this, R.color.color_text_hint)
        config.cancelText = getString(R.string.common_string_cancel)
        config.cancelTextColorRes = R.color.color_text_hint
        config.confirmText = getString(R.string.net_open_location_dialog_confirm)
        config.confirmTextColorRes = R.color.color_text_garnet
        // Cancel only dismisses the dialog. Confirm goes through ClickDispatcher with this
        // activity and the value 6.
        config.onCancelClick = View.OnClickListener { view ->
            DialogManager.dismissCurrentDialog()
        }
        config.onConfirmClick = ClickDispatcher(this, 6)
        notifyPermissionEntity = config
        // The dialog appears only when both checks pass: the stored apply flag is false (the
        // default when the key is missing), and NotificationManagerCompat reports notifications as
        // disabled. If either check fails, nothing is shown.
        if (!PreferenceHelper.getBoolean(
                "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_NOTIFY_PERMISSION", false
            ) && !NotificationManagerCompat.from(
                applicationContext
            ).areNotificationsEnabled()
        ) {
            DialogManager.showListDialog(this, notifyPermissionEntity)
        }
    }

    override fun initLiveData() {
        // This observer is the second half of the login flow that btn_login starts. A value of
        // true leads to the real login call. False or null both show the account-or-password error
        // toast.
        vm.canLogin.observe(this) {
            if (it == true) {
                val agree = findViewById<CheckBox>(R.id.cb_login_agree)
                // The agree box is checked again here because the user can untick it between the
                // button press and this emission.
                if (agree.isChecked) {
                    // The third argument is passed as null.
                    vm.login(
                        findViewById<InputLayoutView>(R.id.input_layout_account).getText(),
                        findViewById<InputLayoutView>(R.id.input_layout_password).getText(),
                        null
                    )
                } else {
                    playToast(R.string.user_login_protocol_or_policy)
                }
            } else {
                playToast(R.string.user_login_account_or_password_error)
            }
        }

        vm.loginLiveData.observe(this) {
            // A null emission is ignored, so the user stays on this screen with no message.
            if (it != null) {
                // The account is saved from the field's current text rather than from the login
                // result. initUi reads this value back as the default account.
                PreferenceHelper.saveAccount(
                    findViewById<InputLayoutView>(R.id.input_layout_account).getText()
                )
                Navigator.getInstance().navigateToHome(this, false)
                playToast(getString(R.string.user_login_success))
            }
        }

        vm.userProtocolLiveData.observe(this) {
            // A null list does nothing. Only items of type 1 open a page, so a list with two
            // type-1 items opens two pages in turn.
            it?.forEach { item ->
                if (item.type == 1) {
                    //h5 页面
                    toH5Page(item.url, R.string.user_login_top_title_hint_protocol_h5_title)
                }
            }
        }
        vm.privacyPolicyLiveData.observe(this) {
            // This is the same pattern as the protocol observer, but it matches type 2.
            it?.forEach { item ->
                if (item.type == 2) {
                    //h5 页面
                    toH5Page(item.url, R.string.user_login_top_title_hint_privacy_h5_title)
                }
            }
        }
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text =
            getString(R.string.user_login_top_title)
        layoutTitle?.visibility = View.GONE
        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices use the
        // single-argument form.
        findViewById<TextView>(R.id.tv_sign_up).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                getString(R.string.user_sign_up), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(getString(R.string.user_sign_up))
        }
        // Prefills the account saved after the last successful login. If nothing has been saved,
        // the empty default is used.
        findViewById<InputLayoutView>(R.id.input_layout_account).setText(
            PreferenceHelper.getPreferences()
                .getString("com.velrivik.tsmart.app.SP_KEY_FOR_ACCOUNT", "")
        )
        // All seven views route to onClick below. tv_top_title_hint1 and the two login images have
        // no branch in its when, so for them only super.onClick runs.
        findViewById<TextView>(R.id.tv_login_ver_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sign_up).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_forget_psw).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top_title_hint1).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_login).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_login_qq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_login_wechat).setOnClickListener(this)
        val userProtocolSpan =
            object : NoUnderLineSpan(getString(R.string.user_login_top_title_hint_protocol),false) {
                override fun onClick(widget: View) {
                    vm.getUserProtocol()
                }
            }
        val privacyProtocolSpan = object : NoUnderLineSpan(getString(R.string.user_login_top_title_hint_privacy),false) {
            override fun onClick(widget: View) {
                vm.getPrivacyPolicy()
            }
        }
        // The phrase array and the span array are given in the same order: protocol first, then
        // privacy.
        findViewById<TextView>(R.id.tv_login_tips).text = TextHelper.highlightMatches(
            ContextCompat.getColor(this, R.color.color_4c88ff),
            getString(R.string.user_login_top_title_hint),
            false,
            arrayOf(
                getString(R.string.user_login_top_title_hint_protocol),
                getString(R.string.user_login_top_title_hint_privacy)
            ),
            arrayOf(userProtocolSpan, privacyProtocolSpan)
        )
        // Without LinkMovementMethod, taps on the ClickableSpan-style spans would not reach their
        // onClick.
        findViewById<TextView>(R.id.tv_login_tips).movementMethod = LinkMovementMethod.getInstance()

        // This listener is passed to the popup by the sign-up branch. Cancelling only closes it,
        // and confirming opens ActivityRegisterFirst before closing.
        mOnPopClickListener = object : CommonRemindBase.OnPopClickListener() {
            override fun onCancel() {
                super.onCancel()
                mPopForCommonRemind.dismiss()
            }

            override fun onSure(vararg args: Any?) {
                super.onSure(*args)
                startActivity(Intent(this@ActivityLogin, ActivityRegisterFirst::class.java))
                mPopForCommonRemind.dismiss()
            }
        }
    }

    /**
     * Shows a bubble anchored to the right of the agree checkbox. Its pointer and corner sizes are
     * converted from dp with PushUtils.dpToPx. Clearing FLAG_DIM_BEHIND leaves the screen behind
     * the bubble undimmed.
     */
    private fun showPopTip() {
        val mBubbleLayout: BubbleLayout = BubbleLayout(this)
        mBubbleLayout.setBubbleColor(this.resources.getColor(R.color.color_4c4c4c))
        mBubbleLayout.setShadowColor(Color.GRAY)
        mBubbleLayout.setLookLength(PushUtils.dpToPx(this, 8.0))
        mBubbleLayout.setLookWidth(PushUtils.dpToPx(this, 12.0))
        mBubbleLayout.setBubbleRadius(PushUtils.dpToPx(this, 4.0))
        val builder: BubbleDialog = BubbleDialog(this)
        builder.addContentView(LayoutInflater.from(this).inflate(R.layout.dialog_check_pop_tips, null))
        builder.setClickedView(findViewById<CheckBox>(R.id.cb_login_agree))
        builder.setPosition(BubbleDialog.Position.RIGHT)
        builder.setBubbleLayout(mBubbleLayout)
        builder.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        builder.show()
    }

    /**
     * Sends the resolved title text and the URL as extras. A null URL is passed through unchanged.
     */
    private fun toH5Page(url: String?, @StringRes title: Int) {
        MyLogger.debugLog().i("h5 页面${title}:${url}")
        val intent = Intent(this, CommonWebPageActivity::class.java)
        intent.putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE", resources.getString(title))
        intent.putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_login_ver_code -> {
                //短信验证码登录
                val intent = Intent(this, ActivityVerCodeLoginFist::class.java)
                intent.putExtra(
                    "account", findViewById<InputLayoutView>(R.id.input_layout_account).getText())
                startActivity(intent)
            }
            // Sign-up does not open registration directly. It first shows the agreement popup, and
            // registration starts only from the listener's onSure.
            R.id.tv_sign_up -> {
                //弹窗
                val userProtocolSpan = object : NoUnderLineSpan(getString(R.string.user_login_protocol_and_private_content),false) {
                    override fun onClick(widget: View) {
                        vm.getUserProtocol()
                    }
                }
                val privacyProtocolSpan = object : NoUnderLineSpan(getString(R.string.user_login_protocol_and_private_content),false) {
                    override fun onClick(widget: View) {
                        vm.getPrivacyPolicy()
                    }
                }
                // The message highlights the protocol and privacy phrases inside the agreement
                // text. Tapping them fetches the same documents as the links on the main screen.
                val msg = TextHelper.highlightMatches(
                    ContextCompat.getColor(this, R.color.color_4c88ff),
                    getString(R.string.user_login_protocol_and_private_content),
                    false,
                    arrayOf(
                        getString(R.string.user_login_top_title_hint_protocol),
                        getString(R.string.user_login_top_title_hint_privacy)
                    ),
                    arrayOf(userProtocolSpan, privacyProtocolSpan)
                )
                mPopForCommonRemind.leftMsg = getString(R.string.user_agree)
                mPopForCommonRemind.rightMsg = getString(R.string.user_disagree)
                // The popup receives the title first and the highlighted message second.
                mPopForCommonRemind.show(mOnPopClickListener,
                    arrayOf<CharSequence>(getString(R.string.user_login_protocol_and_private_title),
                    msg))
            }

            R.id.tv_login_forget_psw -> {
                //忘记密码
                val intent = Intent(this, ActivityForgetPswFirst::class.java)
                intent.putExtra(
                    "account", findViewById<InputLayoutView>(R.id.input_layout_account).getText())
                // Launched through the result launcher so that a returned account can refill the
                // field.
                startActivity.launch(intent)
            }

            R.id.btn_login -> {
                //验证账号密码
                val agree = findViewById<CheckBox>(R.id.cb_login_agree)
                if (agree.isChecked) {
                    // This only validates the input. The actual login happens in the canLogin
                    // observer.
                    vm.checkCanLogin(
                        findViewById<InputLayoutView>(R.id.input_layout_account).getText(),
                        findViewById<InputLayoutView>(R.id.input_layout_password).getText()
                    )
                } else {
                    playToast(R.string.user_login_protocol_or_policy)
                }
            }
        }
    }

    companion object {
        /** The notification dialog's confirm: opens the app's notification settings (com.king.zxing.ClickDispatcher kind 6). */
        @JvmStatic
        fun onNotificationSettingsClick(activity: ActivityLogin, view: View?): Unit = with(activity) {
            DialogManager.dismissCurrentDialog()
            // On API 26 and above, it opens the app's notification settings for this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
                }
                startActivity(intent)
            } else {
                //这种方案适用于 API 26 以下的版本
                try {
                    val localIntent = Intent()
                    // Older versions open the app-details screen instead. If that fails, it falls
                    // back to the general settings screen, and if that also fails, the exception
                    // is only printed.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    localIntent.data = Uri.fromParts("package", packageName, null)
                    startActivity(localIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        startActivity(intent)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
        }


        const val REQUEST_CODE_FORGET_PSW = 100
        const val QQ_REQUEST_LOGIN = 11101
    }
}
