package com.velrivik.tsmart.utils

import java.util.Locale

/**
 * @Package: com.velrivik.tsmart.utils
 * @ClassName: Languages
 * @Description: 应用支持的语言
 */
object Languages {
    /*对应系统当前语言中文*/
    val CHINESE = Locale("zh", "Hans")

    /*对应系统当前语言繁体*/
    val CHINESE_HANT = Locale("zh", "Hant")

    /*对应系统当前语言英文*/
    val ENGLISH = Locale("en", "")

    /*对应系统当前语言日文*/
    val JAPANESE = Locale("ja", "")

    /*对应系统当前语言德语*/
    val GERMAN = Locale("de", "")

    /*对应系统当前语言法语*/
    val FRENCH = Locale("fr", "")

    /*对应系统当前语言西班牙语*/
    val SPANISH = Locale("es", "")

    /*对应系统当前语言葡萄牙语*/
    val PORTUGUESE = Locale("pt", "")

    /*对应系统当前语言印地语HINDI*/
    val HINDI = Locale("hi", "")

    /*对应系统当前语言印度尼西亚*/
    val INDONESIAN = Locale("id", "")

    /*对应系统当前语言俄语*/
    val RUSSIAN = Locale("ru", "")

    /*对应系统当前语言泰语*/
    val THAI = Locale("th", "")

    /*对应系统当前语言阿拉伯*/
    val ARABIC = Locale("ar", "")

    /*对应系统当前语言阿拉伯*/
    val ARABIC_CN = Locale("ar", "CN")
}
