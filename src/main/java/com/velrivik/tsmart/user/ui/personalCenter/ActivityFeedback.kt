/*
 * Feedback form that is submitted from the title bar's first right slot. A tap checks the network
 * and then asks the view model to validate the contact and text. Only a true from canButtonClick
 * sends the feedback. A feedbackResult shows a toast and closes the screen. A text watcher caps
 * the feedback at 200 characters and keeps the counter current.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.text.Editable
import android.text.InputFilter
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import app.dialog.SimpleTextWatcher

import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.NetworkUtils
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.FeedBackVM

import kotlinx.android.synthetic.main.user_activity_feedback.*

@Route(path = "/user/ActivityFeedback")
class ActivityFeedback : BaseActivity<FeedBackVM>() {
	private var mDeviceId:String=""
	private var isDevice=false


	override fun getCenterLayoutId() = R.layout.user_activity_feedback

	override fun initData() {
	}

	override fun initLiveData() {
		vm.run {
			feedbackResult.observe(this@ActivityFeedback){
				if (it!=null){
					playToast(R.string.common_commit_success)
					finish()
				}
			}
			canButtonClick.observe(this@ActivityFeedback){
				if (it==true){
					radioGroup.checkedRadioButtonId
					vm.feedBack(
						et_contact_way.text.toString().trim(),
						edt_feedback.text.toString().trim()
					)
				}
			}
		}
	}

	override fun initUi() {
		mTitleBar.run {
			// Drawables are cleared so the right slot shows as a plain text button.
			setRight1Drawable(0)
			setRight2Drawable(0)
			setTitleText(getString(R.string.user_personal_feedback))
			tv_right1?.run {
				setPadding(0,0,0,0)
				// Caps the button label at 6 characters.
				filters= arrayOf<InputFilter>(InputFilter.LengthFilter(6))
				setBackgroundResource(R.drawable.selector_common_small_btn)
				gravity= Gravity.CENTER
				setTextColor(ContextCompat.getColor(this@ActivityFeedback,R.color.selector_text_button_white))
				setOnClickListener(this@ActivityFeedback)
				text=getString(R.string.user_personal_feedback_commit)
			}
		}
		tv_contact_way.setOnClickListener(this)
		edt_feedback.addTextChangedListener(object : SimpleTextWatcher() {
			override fun afterTextChanged(s: Editable?) {
				super.afterTextChanged(s)
				s?.let {
					// Pasting 250 characters keeps the first 200 and moves the cursor to the end.
					// The setText call runs the watcher again at length 200, so the text is not
					// cut twice.
					if (edt_feedback.editableText.length > 200) {
						edt_feedback.setText(s.toString().substring(0, 200))
						edt_feedback.setSelection(200)
						playToast(getString(R.string.common_input_up_limit))
					}
					tv_num.text = "${edt_feedback.text.length}/200"
				}
			}
		})
		val user = TSmartApi.TSmartUser().loginUser()
		// Prefills the phone number, or the email when the phone is null or empty.
		et_contact_way.setText(if (user?.phone.isNullOrEmpty()) user?.email else user?.phone)
	}



	override fun onClick(v: View) {
		super.onClick(v)
		when(v.id){
			R.id.tv_right1->{
				// The network check runs before validation, so nothing is validated while offline.
				if (!NetworkUtils.isNetworkAvailable(this)) {
					playToast(R.string.error_259)
					return
				}
				// This does not submit. Submission happens in the canButtonClick observer.
				vm.checkButtonClickable(
					et_contact_way.text.toString().trim(),edt_feedback.text.toString().trim())
			}
			R.id.tv_contact_way->{
				et_contact_way.requestFocus()
			}
		}
	}
}
