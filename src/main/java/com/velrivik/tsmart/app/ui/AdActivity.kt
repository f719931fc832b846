/*
 * Shows the agreement text with its two document names as tappable links, above an agree and a
 * disagree button. Tapping a name asks AdViewModel for that document's list, and the matching
 * LiveData observer then opens the entry of the right type in CommonWebPageActivity, passing a
 * title and the entry's url. Agree hands over to login through Navigator, and disagree closes only
 * this screen.
 */
package com.velrivik.tsmart.app.ui

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrivik.base.BaseActivity
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.view.NoUnderLineSpan
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.app.vm.AdViewModel

/**
 * 首次启动：用户协议与隐私政策。同意后进入登录（登录页清除首次启动标记），不同意则退出，下次启动再问。
 */
class AdActivity : BaseActivity<AdViewModel>() {

    override fun getCenterLayoutId() = R.layout.activity_ad

    override fun initUi() {
        hintViewTop()
        // The two names in the text open their documents, fetched by AdViewModel.
        findViewById<TextView>(R.id.tv_ad_content).text = TextHelper.highlightMatches(
            ContextCompat.getColor(this, R.color.color_4c88ff),
            getString(R.string.user_login_protocol_and_private_content_first), false,
            arrayOf(
                getString(R.string.user_login_top_title_hint_protocol),
                getString(R.string.user_login_top_title_hint_privacy)
            ), arrayOf(
                object : NoUnderLineSpan(getString(R.string.user_login_top_title_hint_protocol), false) {
                    override fun onClick(widget: View) {
                        // Only starts the request; the page opens later, from the appUserProtocol
                        // observer in initLiveData.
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
        // Without a LinkMovementMethod the TextView does not pass touches to its clickable spans,
        // so neither name would respond.
        findViewById<TextView>(R.id.tv_ad_content).movementMethod = LinkMovementMethod.getInstance()
        // Both buttons report to this activity's onClick, which tells them apart by id.
        findViewById<Button>(R.id.btn_ad_agree).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ad_disagree).setOnClickListener(this)
    }

    /**
     * Nothing is requested up front; each document is fetched only when its name is tapped.
     */
    override fun initData() {
    }

    override fun initLiveData() {
        vm.appUserProtocol.observe(this) {
            // A null list opens nothing; otherwise every entry of type 1 opens its own page, so a
            // reply of [type 1, type 2] opens just the user agreement.
            it?.forEach { item ->
                if (item.type == 1) {
                    toH5Page(item.url, R.string.user_login_top_title_hint_protocol_h5_title)
                }
            }
        }
        vm.appPrivacyProtocol.observe(this) {
            // Same filter with type 2, so only privacy policy entries open a page.
            it?.forEach { item ->
                if (item.type == 2) {
                    toH5Page(item.url, R.string.user_login_top_title_hint_privacy_h5_title)
                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_ad_agree -> Navigator.getInstance().navigateToLogin(this, null)
            R.id.btn_ad_disagree -> finish()
        }
    }

    private fun toH5Page(url: String?, title: Int) {
        val intent = Intent(this, CommonWebPageActivity::class.java)
        intent.putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE", resources.getString(title))
        intent.putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
        startActivity(intent)
    }
}
