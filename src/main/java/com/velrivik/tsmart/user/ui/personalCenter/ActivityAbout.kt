/*
 * Shows the about screen and opens the user agreement or the privacy policy in the shared web page
 * activity. A tap on either text only asks the view model. The pages are opened by the observers
 * set up in initLiveData. They filter each list that arrives by entry type and start the web page
 * with a title and a URL extra for each match.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velrivik.base.BaseActivity
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.AboutViewModel

class ActivityAbout : BaseActivity<AboutViewModel>() {
    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_about
    }

    override fun initData() {}
    override fun initLiveData() {
        // The activity itself is the click listener, so taps on these two texts are routed through
        // onClick below.
        findViewById<TextView>(R.id.tv_user_protocol).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener(this)

        // Each emission is handled in full, so every new list can open pages again.
        vm.userProtocolLiveData.observe(this) {
            handleUserProtocolList(it)
        }


        vm.privacyPolicyLiveData.observe(this) {
            handlePrivacyPolicyList(it)
        }
    }

    override fun initUi() {
        mTitleBar.setTitleText(R.string.user_personal_about)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_user_protocol ->{
                vm.getUserProtocol()
            }
            R.id.tv_privacy_policy ->{
                vm.getPrivacyPolicy()
            }
        }
    }

    private fun handleUserProtocolList(list: List<ProtocolDetailEntity>?) {
        list?.forEach {
            // Only type 1 entries count as the user agreement. Every match starts its own page, so
            // a list with two type 1 entries launches two pages. A null or empty list opens
            // nothing.
            if (it.type == 1) {
                toH5Page(
                    it.url,
                    R.string.user_login_top_title_hint_protocol_h5_title
                )
            }
        }
    }

    private fun handlePrivacyPolicyList(list: List<ProtocolDetailEntity>?) {
        list?.forEach {
            // Same filtering as the agreement handler, but for type 2 entries, under the privacy
            // title.
            if (it.type == 2) {
                toH5Page(
                    it.url,
                    R.string.user_login_top_title_hint_privacy_h5_title
                )
            }
        }
    }

    /**
     * The title arrives as a string resource id and is resolved here. The URL may be null and is
     * passed on unchanged.
     */
    private fun toH5Page(url: String?, title: Int) {
        val intent = Intent(this, CommonWebPageActivity::class.java)
        intent.putExtra(
            "com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE",
            resources.getString(title)
        )
        intent.putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
        startActivity(intent)
    }

}
