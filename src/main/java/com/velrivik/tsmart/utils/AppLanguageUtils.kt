/*
 * Keeps the in-app language choice in the "shared_data" preferences under "language" and applies
 * it to resource configurations. init must run first: until mApplication is set,
 * getSettingLanguage returns null, setSettingLanguage writes nothing, and changeAppLanguage throws
 * because it reads the lateinit field. setSettingLanguage stores Locale.toString() or "system",
 * and getSettingLanguage maps that string back to a Languages constant or to null. getAppLanguage
 * falls back from that stored choice to a supported match for the system locale. changLanguage
 * pushes the stored choice, or the system locales, into a context's Resources.
 */
package com.velrivik.tsmart.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import java.util.Locale

/**
 * @Package: com.velrivik.tsmart.utils
 * @ClassName: AppLanguageUtils
 * @Description: 应用语言设置工具类,通过调用该工具类进行应用内国际化语言的设置。
 */
object AppLanguageUtils {

    private lateinit var mApplication: Application

    /**
     * Mutates the given context's Resources in place; with no stored choice on N and above it
     * copies the whole system locale list, not just the first locale.
     */
    private fun changLanguage(context: Context) {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        val currentLocal = getSettingLanguage()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(
                currentLocal ?: Resources.getSystem().configuration.locales[0]
            )
            configuration.setLocales(
                if (currentLocal != null)
                    LocaleList(currentLocal)
                else Resources.getSystem().configuration.locales
            )
        } else {
            configuration.locale = currentLocal ?: Resources.getSystem().configuration.locale
        }
        resources.updateConfiguration(configuration, displayMetrics)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration)
        }
    }

    /**
     * 将设置的语言应用到 Application 和传入的上下文。
     *
     * @param context 上下文。
     */
    @JvmStatic
    fun changeAppLanguage(context: Context) {
        // Updates mApplication first and then the given context, so a context with its own
        // Resources also picks up the stored locale.
        changLanguage(mApplication)
        changLanguage(context)
    }

    /**
     *应用语言,一旦没设置就获取系统语言,在支持多种语言里面的话
     *就获取对应的语言
     * 如果系统语言不在支持的语言中，就使用英文。
     */
    @JvmStatic
    fun getAppLanguage(): Locale {
        val settingLanguage = getSettingLanguage()
        val localSystem: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }
        // Only the language, plus a Hant marker for Traditional Chinese, takes part in matching:
        // en_US gives "en" and matches ENGLISH, zh_CN gives "zh" and matches CHINESE, zh_TW gives
        // "zh_HANT", ar_CN gives "ar", and an unlisted language such as ko_KR falls through to
        // ENGLISH.
        val localSystemStr = toLanguageTag(localSystem)
        val localReal = when {
            (localSystemStr == toLanguageTag(Languages.CHINESE) ||
                    localSystemStr == toLanguageTag(Locale.CHINA) ||
                    localSystemStr == toLanguageTag(Locale.CHINESE)
                    ) -> {
                Languages.CHINESE
            }
            (localSystemStr == toLanguageTag(Languages.CHINESE_HANT)) -> {
                Languages.CHINESE_HANT
            }
            (localSystemStr == toLanguageTag(Languages.ENGLISH)) -> {
                Languages.ENGLISH
            }
            (localSystemStr == toLanguageTag(Languages.JAPANESE)) -> {
                Languages.JAPANESE
            }
            (localSystemStr == toLanguageTag(Languages.GERMAN)) -> {
                Languages.GERMAN
            }
            (localSystemStr == toLanguageTag(Languages.FRENCH)) -> {
                Languages.FRENCH
            }
            (localSystemStr == toLanguageTag(Languages.SPANISH)) -> {
                Languages.SPANISH
            }
            (localSystemStr == toLanguageTag(Languages.PORTUGUESE)) -> {
                Languages.PORTUGUESE
            }
            (localSystemStr == toLanguageTag(Languages.HINDI)) -> {
                Languages.HINDI
            }
            (localSystemStr == toLanguageTag(Languages.INDONESIAN)) -> {
                Languages.INDONESIAN
            }
            (localSystemStr == toLanguageTag(Languages.RUSSIAN)) -> {
                Languages.RUSSIAN
            }
            (localSystemStr == toLanguageTag(Languages.THAI)) -> {
                Languages.THAI
            }
            (localSystemStr == toLanguageTag(Languages.ARABIC) ||
                    localSystemStr == toLanguageTag(Languages.ARABIC_CN)) -> {
                Languages.ARABIC
            }
            else -> {
                Languages.ENGLISH
            }
        }

        // A stored choice always wins; the system match above is computed either way and is used
        // only when getSettingLanguage returned null.
        return settingLanguage ?: localReal
    }

    /**
     * 获取缓存语言
     */
    @JvmStatic
    fun getSettingLanguage(): Locale? {
        val args: Locale?
        if (::mApplication.isInitialized) {
            val sharedPreferences: SharedPreferences = mApplication.getSharedPreferences(
                "shared_data",
                Context.MODE_PRIVATE
            )
            // A missing key reads as "system", which matches no branch below and yields null,
            // meaning follow the system.
            val languageStr = sharedPreferences.getString("language", "system")
            // Matching is exact against Locale.toString(), so only strings written for the listed
            // constants read back: "ja" gives JAPANESE and "zh_HANT" gives CHINESE_HANT, while
            // "en_US" gives null just as "system" does.
            args = when {
                (languageStr.equals(Languages.CHINESE.toString()) ||
                        languageStr.equals(Locale.CHINA.toString()) ||
                        languageStr.equals(Locale.CHINESE.toString()) ||
                        languageStr.equals("zh_CN_#Hans")
                        ) -> {
                    // Several spellings of Simplified Chinese, including the plain "zh" and
                    // "zh_CN" forms, all read back as CHINESE.
                    Languages.CHINESE
                }
                languageStr.equals(Languages.CHINESE_HANT.toString()) -> {
                    Languages.CHINESE_HANT
                }
                languageStr.equals(Languages.ENGLISH.toString()) -> {
                    Languages.ENGLISH
                }
                languageStr.equals(Languages.JAPANESE.toString()) -> {
                    Languages.JAPANESE
                }
                languageStr.equals(Languages.GERMAN.toString()) -> {
                    Languages.GERMAN
                }
                languageStr.equals(Languages.FRENCH.toString()) -> {
                    Languages.FRENCH
                }
                languageStr.equals(Languages.SPANISH.toString()) -> {
                    Languages.SPANISH
                }
                languageStr.equals(Languages.PORTUGUESE.toString()) -> {
                    Languages.PORTUGUESE
                }
                languageStr.equals(Languages.HINDI.toString()) -> {
                    Languages.HINDI
                }
                languageStr.equals(Languages.INDONESIAN.toString()) -> {
                    Languages.INDONESIAN
                }
                languageStr.equals(Languages.RUSSIAN.toString()) -> {
                    Languages.RUSSIAN
                }
                languageStr.equals(Languages.THAI.toString()) -> {
                    Languages.THAI
                }
                languageStr.equals(Languages.ARABIC.toString()) -> {
                    Languages.ARABIC
                }
                languageStr.equals(Languages.ENGLISH.toString()) -> {
                    Languages.ENGLISH
                }
                else -> {
                    null
                }
            }
        } else {
            args = null
        }
        return args
    }

    /**
     * 设置语言
     */
    @JvmStatic
    fun setSettingLanguage(locale: Locale?) {
        if (::mApplication.isInitialized) {
            val sharedPreferences: SharedPreferences = mApplication.getSharedPreferences(
                "shared_data",
                Context.MODE_PRIVATE
            )
            // For a non-null locale, commit() returns a Boolean, so flag is non-null whether or
            // not the write succeeds; only a null locale leaves flag null and reaches the "system"
            // write below.
            val flag = locale?.let {
                sharedPreferences.edit().putString("language", it.toString())
                    .commit()
            }
            //如果flag为空,代表跟随系统
            if (flag == null) {
                sharedPreferences.edit().putString("language", "system").commit()
            }
        }
    }

    /**
     * 初始化保存
     *
     * @param application 应用
     */
    @JvmStatic
    fun init(application: Application) {
        // Kept for the life of the process; calling init again replaces it.
        mApplication = application
    }

    private fun toLanguageTag(locale: Locale): String {
        // Locales match on their language, whatever the country; only Traditional Chinese (Hant
        // script, or Taiwan, Hong Kong or Macau) keeps a second part.
        return if (locale.language == "zh" && (locale.script == "Hant" || locale.country in arrayOf("HANT", "TW", "HK", "MO"))) {
            // Locale upper-cases the country, so Languages.CHINESE_HANT has country "HANT" and
            // gives "zh_HANT", while Languages.CHINESE, with country "HANS", gives just "zh".
            locale.language + "_HANT"
        } else {
            locale.language
        }
    }
}
