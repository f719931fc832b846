/*
 * Supplies the three tab titles for the key manager pager, in fragment order.
 */
package com.velrivik.locklib.ui.userManager

/**
 * Title: KeyManagerIndicator
 */
class KeyManagerIndicator {
    val title: Array<String>
        get() {
            return arrayOf("密码", "指纹", "人脸")
        }
}
