/*
 * Shows a screen where the user names and requests a temporary lock password, then displays it and
 * lets them copy it or share it by SMS or a share target. The device arrives as a serialized
 * intent extra, the view model is asked for a password, and the observer of its password LiveData
 * does the rest: it fills the views, starts a 60-second cooldown on the generate button and builds
 * the share text. The share text is kept in a field that the click listeners read later.
 */
package com.velrivik.locklib.ui.sendPwd

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.ext.clipText
import com.velrivik.base.utils.TextHelper
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.LockVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.synthetic.main.activity_generate_pwd1.*

@Route(path = "/lock/GeneratePwdActivity")
class GeneratePwdActivity : LockFunctionActivity<LockVM>() {

	// Set only in the password observer, in the same callback that fills the password view, so
	// listeners that first reject an empty password view find it set.
	private lateinit var shareMessage: String
	// Used to format the share message's start time, matching the zone used by getValidTimeString.
	private val timeZone = "GMT+8"
	// Reset to now each time a password arrives; only its hour appears in the share text.
	private var startTime = Date()
	private var clickTime: Long = 0
	private var countDownTimer: CountDownTimer? = null
	lateinit var lockDeviceBean: LockDeviceBean

	override fun getCenterLayoutId(): Int {
		return R.layout.activity_generate_pwd1
	}


	override fun initData() {
		super.initData()
		// The cast throws if the "device" extra is missing or is not a LockDeviceBean.
		lockDeviceBean = intent.getSerializableExtra("device") as LockDeviceBean
		lockUid = lockDeviceBean.uid
	}


	override fun initUi() {
		mTitleBar.setTitleText(R.string.lock_temp_pwd)
		mTitleBar.setRight1Text(getString(R.string.lock_check_temp_pwd_list))
		mTitleBar.setRight1Drawable(0)
		mTitleBar.setRight2Drawable(0)
		mTitleBar.setRight2Text("   ")
	}

	override fun initLiveData() {
		// The right title text opens the list of temporary passwords already issued for this lock.
		mTitleBar.tv_right1?.setOnClickListener {
			val intent = Intent(this, LockTempPwdListActivity::class.java)
			intent.putExtra("uid", lockDeviceBean.uid)
			startActivity(intent)
		}
		vm.passwordLiveData.observe(this, Observer {
			// A null value is ignored, so the views keep their previous password.
			val bean = it ?: return@Observer
			val password = bean.password
			startTime = Date()
			//设置密码
			val validTimeString = tv_temp_pwd_notice.getValidTimeString(System.currentTimeMillis())
			setPasswordList(password, validTimeString)
			// 设置倒计时
			countDownTimer = object : CountDownTimer(60000, 1000) {
				override fun onTick(l: Long) {
					tv_temp_password_add.isEnabled = false
					// The label shows the whole seconds left, truncated by integer division.
					tv_temp_password_add.text = getString(R.string.lock_generate_pwd) + "(" + l / 1000 + ")"
					tv_password_nickname.isFocusable = false
					tv_password_nickname.isFocusableInTouchMode = false
					tv_password_nickname.setTextColor(resources.getColor(R.color.color_66000000))
				}

				override fun onFinish() {
					tv_temp_password_add.isEnabled = true
					tv_temp_password_add.setText(R.string.lock_generate_pwd)

					tv_password_nickname.isFocusable = true
					tv_password_nickname.isFocusableInTouchMode = true
					tv_password_nickname.setTextColor(resources.getColor(R.color.color_464646))
				}
			}.start()
			tv_temp_message_send.isEnabled = true
			tv_temp_wechat_send.isEnabled = true
			tv_temp_copy.isEnabled = true
			val name = lockDeviceBean.deviceName
			//分享短信内容
			val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:00", Locale.CHINA)
			simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZone)
			var content = getString(R.string.lock_send_one_msg)
			val stringBuffer = StringBuffer()
			// Groups the password in fours: "12345678" becomes "1234 5678 ", with a trailing space
			// whenever the length is a multiple of four.
			for (i in 0 until password.length) {
				stringBuffer.append(password[i].toString())
				if ((i+ 1) % 4 == 0) {
					stringBuffer.append(" ")
				}
			}
			// Fills the template's literal ${...} placeholders with the grouped password,
			// hour-rounded start, type, lock name and expiry.
			content = content.replace("\${password}", "$stringBuffer")
				.replace("\${startTime}", simpleDateFormat.format(startTime))
				.replace("\${type}", "临时密码")
				.replace("\${lockname}", name)
				.replace("\${timeout}", validTimeString)
			shareMessage = content
		})
		initListener()
	}

	private fun initListener() {
		//复制密码
		tv_temp_copy.setOnClickListener {
			if (tv_temp_password_value.text.toString().isEmpty()) {
				playToast(getString(R.string.lock_not_create_password))
				return@setOnClickListener
			}
			clipText(this, tv_temp_password_value.text.toString())
			playToast(R.string.user_copy_success)
		}
		//分享密码
		tv_temp_message_send.setOnClickListener {
			if (tv_temp_password_value.text.toString().isEmpty()) {
				playToast(getString(R.string.lock_not_create_password))
				return@setOnClickListener
			}
			clickTime = System.currentTimeMillis()
			val shareSmsBody = shareMessage
			val smsNumber = ""
			TextUtils.isEmpty(smsNumber)
			// Opens the SMS app with the message body prefilled and no recipient.
			val smsIntent = Intent(Intent.ACTION_VIEW,
				Uri.parse("smsto:$smsNumber"))
			smsIntent.putExtra("sms_body", shareSmsBody)
			startActivity(smsIntent)
		}
		//分享微信
		tv_temp_wechat_send.setOnClickListener {
			var isCanPass = true
			if (tv_temp_password_value.text.toString().isEmpty()) {
				playToast(getString(R.string.lock_not_create_password))
				return@setOnClickListener
			}
			clickTime = System.currentTimeMillis()
			val content = shareMessage
			try {
				val intent = Intent()
				// Names the share activity explicitly, so startActivity throws when that app is
				// absent, and the catch then shows the not-installed toast.
				val cmp = ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.tools.ShareImgUI")
				intent.component = cmp
				intent.action = Intent.ACTION_SEND
				intent.type = "text/*"
				intent.putExtra(Intent.EXTRA_TEXT, content)
				startActivity(intent)
			} catch (e: Exception) {
				e.printStackTrace()
				isCanPass = false
			}
			if (!isCanPass) {
				playToast(getString(R.string.lock_no_install_wechat))
			}
		}
		//获取密码
		tv_temp_password_add.setOnClickListener {
			// The trimmed nickname must be non-empty before the view model is asked for a
			// password.
			val pwdName = tv_password_nickname.text.toString().trim()
			if (TextUtils.isEmpty(pwdName)) {
				playToast(getString(R.string.lock_input_pwd_nickname))
				return@setOnClickListener
			}
			vm.generatePwd(lockDeviceBean.uid, pwdName)
		}
	}

	override fun onDestroy() {
		// Stops the timer so its callbacks do not touch views after the activity is gone.
		countDownTimer?.cancel()
		countDownTimer = null
		super.onDestroy()
	}

	private fun setPasswordList(password: String, time: String) {
		tv_temp_message_send.isEnabled = true
		tv_temp_wechat_send.isEnabled = true
		tv_temp_copy.isEnabled = true
		tv_temp_password_value.text = password
		tv_temp_pwd_notice.visibility = View.VISIBLE
		// The localized tip gets the expiry time inserted, and TextHelper colors the character
		// range 0 to 1 differently from the rest.
		tv_temp_pwd_notice.text = TextHelper.buildTwoColorSpan(String.format(getString(R.string.lock_one_tips), time),
			0, 1,
			ContextCompat.getColor(this@GeneratePwdActivity, R.color.color_ff4d4d),
			ContextCompat.getColor(this@GeneratePwdActivity, R.color.color_text_hint))
	}
}

// 有效期截止时间：开始时间后两小时，精确到整点
fun View.getValidTimeString(startTime: Long): String {
	// Adds 7200000 ms, which is two hours, and reports that moment's date in GMT+8 with the
	// minutes dropped. For example, a start at 22:40 gives the next day's date and "0:00", because
	// the hour is not zero-padded.
	val endTime = startTime + 7200000
	val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA)
	val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = calendar.timeZone }.format(Date(endTime))
	calendar.timeInMillis = endTime
	val hour = calendar.get(Calendar.HOUR_OF_DAY)
	return "$date $hour:00"
}
