/*
 * Applies the app language choice and reports it to observers.
 */
package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel
import com.velrivik.tsmart.utils.AppLanguageUtils
import java.util.Locale

class LanguageViewModel : BaseViewModel() {

    val changeLanguageLiveData = MutableLiveData<Locale?>()

    /** A null locale follows the system. */
    fun changeLanguage(locale: Locale?) {
        // The setting is stored before the locale is posted, so observers receive the change only
        // after it has been saved.
        AppLanguageUtils.setSettingLanguage(locale)
        changeLanguageLiveData.postValue(locale)
    }
}
