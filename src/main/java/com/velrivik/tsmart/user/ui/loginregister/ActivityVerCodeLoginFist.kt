/*
 * Runs the first step of code login for an account passed in by the caller. When the get-code
 * button is pressed with the agreement box ticked, a chain of VercodeLoginVM calls starts:
 * checkVerCodeBtnClickable feeds isBtnClickable, which triggers quickLoginCheck. Its result either
 * sends a quick-login code at once or first asks in a popup and then sends a register code. The
 * codeType field records which kind went out, and the hasSentSmsCode observer reads it to open
 * ActivityRegisterSecond or ActivityVerCodeLoginSecond with the typed account. The protocol and
 * privacy links fetch document lists whose URLs open in CommonWebPageActivity.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrivik.base.BaseActivity
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.view.InputLayoutView
import com.velrivik.base.view.NoUnderLineSpan
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.VercodeLoginVM
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import app.dialog.CommonRemindBase
import app.dialog.CommonRemindPopup
import me.jessyan.autosize.internal.CancelAdapt
import push.util.PushUtils

/**
 * 验证码登录第一步，就是输入手机号或邮箱
 * 1. 验证账号是否已经注册
 * 2. 如果已经注册，就发送验证码，跳转到验证码输入页。
 * 3. 没有注册：提示注册弹框，如果确定注册，就跳转注册
 */
class ActivityVerCodeLoginFist : BaseActivity<VercodeLoginVM>(), CancelAdapt {
    /**
     * Kind of code asked for most recently. It is assigned just before each getSmsCode call and
     * read when hasSentSmsCode fires, so it must be set before the request goes out or the wrong
     * next screen opens.
     */
    private var codeType: VerificationCodeType = VerificationCodeType.createQuickLoginType()
    /**
     * Lateinit and assigned in initUi, so any show or dismiss before that throws.
     */
    private lateinit var mPopForCommonRemind: CommonRemindPopup
    private var mOnPopClickListener: CommonRemindBase.OnPopClickListener? = null

    override fun getCenterLayoutId() = R.layout.user_activity_ver_code_login_first

    lateinit var account: String
    override fun initData() {
        // If the "account" extra is missing, the string template turns the null into the text
        // "null", and that text is both stored and shown in the input.
        intent.getStringExtra("account").run {
            account = "$this"
            findViewById<InputLayoutView>(R.id.input_layout_account)!!.text = "$this"
        }
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_vercode_login_title)
        findViewById<TextView>(R.id.tv_top_title_hint1).text = ""
        mPopForCommonRemind = CommonRemindPopup(this)
        mPopForCommonRemind.confirmColor = ContextCompat.getColor(this, R.color.color_4c88ff)
        mPopForCommonRemind.cancelColor = ContextCompat.getColor(this, R.color.color_text_normal)

        // Colours the protocol and privacy phrases inside the hint and attaches clickable spans. A
        // click only asks the view model for the documents; the page opens later from the
        // appUserProtocol or appPrivacyProtocol observer.
        val textContent = TextHelper.highlightMatches(
            ContextCompat.getColor(this, R.color.color_4c88ff), getString(R.string.user_login_top_title_hint), false,
            arrayOf(
                getString(R.string.user_login_top_title_hint_protocol),
                getString(R.string.user_login_top_title_hint_privacy)
            ), arrayOf(
                object : NoUnderLineSpan(getString(R.string.user_login_top_title_hint_protocol), false) {
                    override fun onClick(widget: View) {
                        vm.appUserProtocol()
                    }
                },
                object : NoUnderLineSpan(getString(R.string.user_login_top_title_hint_privacy), false) {
                    override fun onClick(widget: View) {
                        vm.appPrivacyProtocol()
                    }
                }
            )
        )
        findViewById<TextView>(R.id.tv_quick_login_tips).text = textContent
        // Without LinkMovementMethod, a TextView does not deliver taps to its clickable spans.
        findViewById<TextView>(R.id.tv_quick_login_tips).movementMethod = LinkMovementMethod.getInstance()

        mOnPopClickListener = object : CommonRemindBase.OnPopClickListener() {
            override fun onCancel() {
                super.onCancel()
                mPopForCommonRemind.dismiss()
            }

            override fun onSure(vararg obj: Any?) {
                super.onSure(*obj)
                startActivity(Intent(this@ActivityVerCodeLoginFist, ActivityRegisterFirst::class.java))
                mPopForCommonRemind.dismiss()
            }
        }
    }

    override fun initLiveData() {
        // The activity itself handles this click in onClick below.
        findViewById<Button>(R.id.btn_get_code).setOnClickListener(this)
        // This listener is the one handed to the popup for unregistered accounts. Continue
        // switches codeType to the register kind before sending a code to the typed account, and
        // cancel only closes the popup.
        mOnPopClickListener = object : CommonRemindBase.OnPopClickListener() {
            override fun onCancel() {
                super.onCancel()
                mPopForCommonRemind.dismiss()
            }

            override fun onSure(vararg obj: Any?) {
                super.onSure(*obj)
                codeType = VerificationCodeType.createRegisterType()
                vm.getSmsCode(findViewById<InputLayoutView>(R.id.input_layout_account)!!.text, codeType)
                mPopForCommonRemind.dismiss()
            }
        }
        // A null result is ignored. When registerStatus is 0, a quick-login code is sent straight
        // away.
        vm.quickLoginCheckLiveData.observe(this) {
            // 已经注册，就直接发送验证码
            if (it != null) {
                if (it.registerStatus == 0) {
                    codeType = VerificationCodeType.createQuickLoginType()
                    vm.getSmsCode(findViewById<InputLayoutView>(R.id.input_layout_account)!!.text, codeType)
                } else {
                    // Any nonzero registerStatus takes this branch. The user is asked whether to
                    // continue, and a code is sent only if they confirm.
                    val textContent = TextHelper.highlightMatches(
                        ContextCompat.getColor(this, R.color.color_4c88ff), getString(R.string.user_login_protocol_and_private_content2),
                        false,
                        arrayOf(
                            getString(R.string.user_login_top_title_hint_protocol),
                            getString(R.string.user_login_top_title_hint_privacy)
                        ), arrayOf(
                            object : NoUnderLineSpan(getString(R.string.user_login_protocol_and_private_content2), false) {
                                override fun onClick(widget: View) {
                                    vm.appUserProtocol()
                                }
                            },
                            object : NoUnderLineSpan(getString(R.string.user_login_protocol_and_private_content2), false) {
                                override fun onClick(widget: View) {
                                    vm.appPrivacyProtocol()
                                }
                            }
                        )
                    )
                    mPopForCommonRemind.confirmText = getString(R.string.common_continue)
                    mPopForCommonRemind.cancelText = getString(R.string.common_string_cancel)
                    mPopForCommonRemind.show(
                        mOnPopClickListener, arrayOf(
                            getString(R.string.user_login_protocol_and_private_title2), textContent
                        )
                    )
                }
            }
        }
        // Only a true value starts the registration check. The check reads the input's current
        // text, not the account field set in initData.
        vm.isBtnClickable.observe(this) {
            if (it != null && it) {
                vm.quickLoginCheck(findViewById<InputLayoutView>(R.id.input_layout_account)!!.text)
            }
        }
        // Any non-null value counts as a sent code. For example, after confirming the popup,
        // codeType is the register kind, so ActivityRegisterSecond opens. After registerStatus 0,
        // it is the quick-login kind, so ActivityVerCodeLoginSecond opens. Either way the typed
        // text is passed on as "account".
        vm.hasSentSmsCode.observe(this) {
            if (it != null) {
                playToast(getString(R.string.user_ver_code_has_send))
                startActivity(Intent(this, if (codeType.type == VerificationCodeType.createRegisterType().type) {
                    ActivityRegisterSecond::class.java
                } else ActivityVerCodeLoginSecond::class.java).apply {
                    putExtra("account", findViewById<InputLayoutView>(R.id.input_layout_account)!!.text)
                })
            }
        }
        // Only entries with type 1 are used, and each matching entry opens its own page.
        vm.appUserProtocol.observe(this) {
            it?.forEach {
                if (it.type == 1) {
                    toH5Page(it.url, R.string.user_login_top_title_hint_protocol_h5_title)
                }
            }
        }
        // Same as above for the privacy document, matched by type 2.
        vm.appPrivacyProtocol.observe(this) {
            it?.forEach {
                if (it.type == 2) {
                    toH5Page(it.url, R.string.user_login_top_title_hint_privacy_h5_title)
                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_get_code -> {
                // With the agreement box unticked, only a toast is shown and no request is made.
                if (findViewById<CheckBox>(R.id.cb_quick_login_agree).isChecked) {
                    vm.checkVerCodeBtnClickable(findViewById<InputLayoutView>(R.id.input_layout_account)!!.text)
                } else {
                    playToast(R.string.user_login_protocol_or_policy)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The title resource is resolved to text here, so the web page receives a string rather than a
     * resource id.
     */
    private fun toH5Page(url: String, title: Int) {
        val intent = Intent(this, CommonWebPageActivity::class.java)
        intent.putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE", resources.getString(title))
        intent.putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
        startActivity(intent)
    }

    /**
     * Shows a bubble tip to the right of the agreement checkbox, sized in dp converted to pixels.
     * Dimming is cleared so the screen behind stays visible.
     */
    private fun showPopTip() {
        val bubbleLayout = BubbleLayout(this)
        bubbleLayout.setBubbleColor(ContextCompat.getColor(this, R.color.color_4c4c4c))
        bubbleLayout.setShadowColor(Color.GRAY)
        bubbleLayout.lookLength = PushUtils.dpToPx(this, 8.0)
        bubbleLayout.lookWidth = PushUtils.dpToPx(this, 12.0)
        bubbleLayout.bubbleRadius = PushUtils.dpToPx(this, 4.0)
        val bubbleDialog = BubbleDialog(this)
        bubbleDialog.addContentView(LayoutInflater.from(this).inflate(R.layout.dialog_check_pop_tips, null))
        bubbleDialog.setClickedView(findViewById<CheckBox>(R.id.cb_quick_login_agree))
        bubbleDialog.setPosition(BubbleDialog.Position.RIGHT)
        bubbleDialog.setBubbleLayout(bubbleLayout)
        bubbleDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        bubbleDialog.show()
    }
}
