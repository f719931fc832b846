/*
 * Validates feedback input and submits it. checkButtonClickable stops at the first failed rule and
 * shows its toast: empty contact, empty content, contact shorter than 6 characters, then contact
 * that is neither a phone number nor an email. Only when every rule passes does it post true,
 * after which feedBack sends the contact and content.
 */
package com.velrivik.tsmart.user.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.tsmart.user.R
import app.util2.CommonUtils

class FeedBackVM : BaseViewModel() {
    var canButtonClick = MutableLiveData<Boolean>()
    var feedbackResult = MutableLiveData<JsonObject>()

    fun checkButtonClickable(account: String, content: String) {
        if (account.isEmpty()) {
            showToast(R.string.user_feedback_username_empty)
            return
        }
        if (content.isEmpty()) {
            showToast(R.string.user_feedback_content_empty)
            return
        }
        // A contact of 5 characters gets the format-error message rather than a separate length
        // message.
        if (account.length < 6) {
            showToast(R.string.user_feedback_username_format_error)
            return
        }
        // checkFormat is true only when the account is a phone number or an email.
        val checkFormat =
            !(TextUtils.isEmpty(account) || (!CommonUtils.isPhoneNumber(account) && !CommonUtils.isEmail(
                account
            )))
        if (!checkFormat) {
            showToast(R.string.user_feedback_username_format_error)
            return
        }
        // Only true is ever posted here; a failed rule shows a toast and posts nothing.
        canButtonClick.postValue(checkFormat)
    }

    fun feedBack(contact: String, content: String) {
        showLoading(true)
        HttpManager.addSuggest(
            contact,
            content,
            object : HttpUICallback<JsonObject>(feedbackResult) {})
    }
}
