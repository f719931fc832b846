/*
 * First step of registration, which asks for an SMS code for the typed account. A tap on the
 * get-code button passes the account text to the view model for checking. When isBtnClickable
 * emits true, the account is stored in requestedAccount and a register-type code is requested for
 * it. When hasSentSmsCode then emits a non-null result, the second screen opens with that stored
 * account.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.GetSmsCodeVM

class ActivityRegisterFirst() : BaseActivity<GetSmsCodeVM>() {
    /**
     * Account text captured when the send was started, so the next screen gets the account the
     * code was sent to even if the field changes before the reply arrives; null until the first
     * request.
     */
    private var requestedAccount: String? = null
    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_register_first
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_register_title)
        findViewById<TextView>(R.id.tv_top_title_hint1).text = getString(R.string.user_register_sub_title)
    }

    override fun initData() {
    }

    override fun initLiveData() {
        findViewById<Button>(R.id.btn_get_code).setOnClickListener(this)
        // The click does not send anything by itself; the send happens only when this LiveData
        // emits true.
        vm.isBtnClickable.observe(this, IsBtnClickableObserver())

        vm.hasSentSmsCode.observe(this, HasSendCodeObserver())
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Only hands the current text to the view model for checking; the result comes back
            // through isBtnClickable.
            R.id.btn_get_code -> vm.checkVerCodeBtnClickable(
                findViewById<InputLayoutView>(R.id.input_layout_account).text
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens the code-entry screen once a send result arrives. A null result keeps the user on this
     * screen. The account passed on is the one the code was requested for.
     */
    private inner class HasSendCodeObserver : Observer<JsonObject?> {
        override fun onChanged(result: JsonObject?) {
            if (result != null) {
                playToast(getString(R.string.user_ver_code_has_send))
                val intent = Intent(this@ActivityRegisterFirst, ActivityRegisterSecond::class.java)
                intent.putExtra(
                    "account",
                    requestedAccount ?: findViewById<InputLayoutView>(R.id.input_layout_account).text.toString()
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Only an exact true starts a send; false and null do nothing.
     */
    private inner class IsBtnClickableObserver : Observer<Boolean?> {
        override fun onChanged(it: Boolean?) {
            if (it == true) {
                val account = findViewById<InputLayoutView>(R.id.input_layout_account).text
                // Stored before getSmsCode so the value is already set when hasSentSmsCode fires.
                requestedAccount = account.toString()
                vm.getSmsCode(
                    account,
                    VerificationCodeType.createRegisterType()
                )
            }
        }
    }
}
