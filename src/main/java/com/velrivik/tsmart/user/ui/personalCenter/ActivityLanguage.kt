/*
 * Language picker with system, Chinese and English rows. Each row has a check image, and that
 * image's isSelected state holds the current choice. hideSelect clears all three before one is
 * marked. Opening the screen marks the saved language. Save maps the mark to a Locale, or to null
 * for system, and passes it to the view model. Any emission from changeLanguageLiveData closes
 * every screen and restarts the app, so the new language applies everywhere.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.TextHelper
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.LanguageViewModel
import com.velrivik.tsmart.utils.AppLanguageUtils
import com.velrivik.tsmart.utils.Languages

import kotlinx.android.synthetic.main.user_activity_language.*

import stack.ActivityStack

import java.util.Locale

class ActivityLanguage : BaseActivity<LanguageViewModel>() {

	override fun getCenterLayoutId(): Int = R.layout.user_activity_language

	override fun initData() {
		// All marks are cleared first, so exactly one row ends up marked.
		hideSelect()
		// Matching uses Locale equality: a saved Chinese reads back as Languages.CHINESE. A value
		// such as en_US falls to the system option.
		when (AppLanguageUtils.getSettingLanguage()) {
			Languages.CHINESE -> {
				image_zh.isSelected = true
				image_zh.visibility = View.VISIBLE
			}
			Locale.ENGLISH -> {
				image_en.isSelected = true
				image_en.visibility = View.VISIBLE
			}
			else -> {
				image_system.isSelected = true
				image_system.visibility = View.VISIBLE
			}
		}
	}

	override fun initLiveData() {
		text_system.setOnClickListener(this)
		text_zh.setOnClickListener(this)
		text_en.setOnClickListener(this)
		// The emitted value is ignored; any emission restarts the app.
		vm.changeLanguageLiveData.observe(this){
			ActivityStack.getInstance().finishAllActivity()
			Navigator.getInstance().restartApp(this, false)
		}
	}

	override fun initUi() {
		mTitleBar.setTitleText(R.string.user_personal_language)
		mTitleBar.setRight2Text(getString(R.string.common_save))
		// The second right slot is styled as a white-text button and routed to onClick.
		mTitleBar.tv_right2?.run {
			setTextColor(ContextCompat.getColor(this@ActivityLanguage,R.color.white))
			TextHelper.setDrawables(this@ActivityLanguage, this, 0, 0, 0, 0)
			gravity= Gravity.CENTER
			setBackgroundResource(R.drawable.selector_common_small_btn)
			setOnClickListener(this@ActivityLanguage)
		}

	}

	override fun onClick(v: View) {
		super.onClick(v)
		when (v.id) {
			// If tv_right2 is null, this branch's id is null and never matches a view id.
			mTitleBar.tv_right2?.id -> {
				// The saved language comes from the selected mark, not from the current setting;
				// none (system) follows the system.
				val lan = if (image_zh.isSelected) {
					Locale.CHINA
				} else if (image_en.isSelected) {
					Locale.ENGLISH
				} else {
					null
				}
				vm.changeLanguage(lan)
			}
			R.id.text_system -> {
				hideSelect()
				image_system.isSelected = true
				image_system.visibility = View.VISIBLE
			}
			R.id.text_zh -> {
				hideSelect()
				image_zh.isSelected = true
				image_zh.visibility = View.VISIBLE
			}
			R.id.text_en -> {
				hideSelect()
				image_en.isSelected = true
				image_en.visibility = View.VISIBLE
			}
		}
	}
	/**
	 * Resets both isSelected and visibility. Save reads only isSelected, so a visible but
	 * unselected mark would be ignored.
	 */
	private fun hideSelect(){
		image_system.isSelected = false
		image_system.visibility = View.GONE
		image_zh.isSelected = false
		image_zh.visibility = View.GONE
		image_en.isSelected = false
		image_en.visibility = View.GONE
	}
}
