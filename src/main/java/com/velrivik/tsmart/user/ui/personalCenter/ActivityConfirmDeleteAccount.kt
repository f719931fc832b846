/*
 * Confirmation screen for deleting the account. The progressLiveData stream drives the confirm
 * button: -1 restores the enabled final label, and any other value is formatted into the label. A
 * tap calls deleteAccount. A delete result clears the saved account, closes every screen and opens
 * login.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.view.View

import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.AccountAndSafeVM

import kotlinx.android.synthetic.main.user_activity_confirm_delete_account.*

import stack.ActivityStack

/**
 * 注销账号-确认界面
 */
class ActivityConfirmDeleteAccount : BaseActivity<AccountAndSafeVM>() {

	override fun getCenterLayoutId() = R.layout.user_activity_confirm_delete_account

	override fun initData() {
		vm.init()
	}

	override fun initLiveData() {
		tv_confirm_delete_account.setOnClickListener(this)
		vm.deleteResult.observe(this){
			if (it!=null){
				playToast(R.string.user_personal_delete_account_success)
				//销毁登录账号
				PreferenceHelper.getPreferences().edit().remove("com.velrivik.tsmart.app.SP_KEY_FOR_ACCOUNT").apply()
				ActivityStack.getInstance().finishAllActivity()
				Navigator.getInstance().navigate(this,"/user/ActivityForLogin",null,true)
			}
		}
		vm.progressLiveData.observe(this){
			// Only -1 enables the button; every other value, including null, goes to the formatted
			// countdown text.
			if (it!=null && it==-1L){
				tv_confirm_delete_account.isEnabled=true
				tv_confirm_delete_account.text=getString(R.string.user_personal_agree_and_delete_account1)
			}else {
				tv_confirm_delete_account.text = String.format(getString(R.string.user_personal_agree_and_delete_account),it)
			}
		}
	}

	override fun initUi() {
		mTitleBar.setTitleText(getString(R.string.user_personal_delete_account_title))
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancels the view model's countdown so no updates reach a destroyed screen.
		vm.cancelCountdown()
	}

	override fun onClick(v: View) {
		super.onClick(v)
		when(v.id){
			R.id.tv_confirm_delete_account->{
				vm.deleteAccount()
			}
		}
	}
}
