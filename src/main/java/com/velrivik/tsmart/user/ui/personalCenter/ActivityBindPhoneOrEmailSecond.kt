/*
 * Second step of binding a phone number or email, where the user enters the code sent to the new
 * account. When the code input is complete, the screen asks the view model to check it. A correct
 * code triggers the update call, and a successful bind closes both steps and broadcasts a
 * user-info change. Tapping resend asks for a new code, and the countdown restarts once the view
 * model reports it was sent. The isPhone flag picks both the code type and the update call
 * throughout.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.BindPhoneOrEmailVM

import kotlinx.android.synthetic.main.user_activity_modify_phone_or_email_second.*

import org.greenrobot.eventbus.EventBus

import stack.ActivityStack

/**
 * 绑定手机号/邮箱的第二步：输入绑定的手机或邮箱收到的验证码
 */
class ActivityBindPhoneOrEmailSecond : BaseActivity<BindPhoneOrEmailVM>() {
	lateinit var account: String
	private var isPhone = false


	override fun getCenterLayoutId() = R.layout.user_activity_modify_phone_or_email_second

	override fun initData() {
		account=intent.getStringExtra("account").toString()
		// A missing extra defaults to true, so the phone path is used.
		isPhone=intent.getBooleanExtra("isPhone",true)
		tv_top_title_hint1.text = String.format(getString(R.string.user_login_ver_code_send), account)
		// The countdown starts as soon as the screen opens, matching the hint that a code has
		// already been sent.
		custom_view_sms_code.startCount()
	}

	override fun initLiveData() {
		vm.run {
			hasSentSmsCode.observe(this@ActivityBindPhoneOrEmailSecond) {
				if (it!=null){
					playToast(getString(R.string.user_ver_code_has_send))
					custom_view_sms_code.startCount()
				}
			}
			isVerCodeCorrect.observe(this@ActivityBindPhoneOrEmailSecond){
				if (it !=null){
					if (isPhone){
						// The code is read again from the input view, so the value checked is the
						// one submitted here.
						vm.updatePhoneForApp(account,custom_view_sms_code.phoneCode)
					}else{
						vm.updateEmailForApp(account,custom_view_sms_code.phoneCode)
					}
					// Stops the countdown once the code is accepted, even before the bind result
					// arrives.
					custom_view_sms_code.finishCount(true)
				}
			}
			bindLiveData.observe(this@ActivityBindPhoneOrEmailSecond){
				if (it !=null) {
					playToast(getString(R.string.error_0))
					// Also closes the first step, with RESULT_OK so account and security shows the
					// new account, so going back after a successful bind does not return to it.
					ActivityStack.getInstance().activities.find { it is ActivityBindPhoneOrEmailFirst }?.setResult(RESULT_OK)
					ActivityStack.getInstance().finishActivity(ActivityBindPhoneOrEmailFirst::class.java)
					// notify other screens that the user info has changed
					EventBus.getDefault().post(XgEvent().apply { action = "com.velrivik.tsmart.app.TAG_FOR_UPDATE_USER_INFO" })
					finish()
				}
			}
		}
	}

	override fun initUi() {
		tv_top_title.text = getString(R.string.user_login_input_ver_code)
		custom_view_sms_code.run {
			setOnSendSmsCodeListener {
				// The code type must match the type used for checking in the complete callback
				// below.
				val type=if (isPhone){
					VerificationCodeType.createModifyPhone()
				}else{
					VerificationCodeType.createModifyEmail()
				}
				vm.getSmsCode(account,type)
			}
			setOnCompleteCallback {
				val code=phoneCode
				val type=if (isPhone){
					VerificationCodeType.createModifyPhone()
				}else{
					VerificationCodeType.createModifyEmail()
				}
				vm.checkVerificationCode(account,code,type)
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Stops the countdown so it does not keep running after the screen is destroyed.
		custom_view_sms_code.finishCount(true)
	}
}
