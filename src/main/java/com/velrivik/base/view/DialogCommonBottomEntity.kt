/*
 * Holds display settings for a bottom dialog: text, colour and size for a title, two content lines
 * and a cancel entry, their click listeners, cancel flags, a dismiss listener and an untyped extra
 * value.
 */
package com.velrivik.base.view

import android.content.DialogInterface
import android.view.View

class DialogCommonBottomEntity {
    var title:String? = null
    /**
     * Colours and sizes start at -1, strings, listeners and any at null, and both cancel flags at
     * true.
     */
    var titleColor:Int = -1
    var titleSize:Int = -1

    var contentText1:String? = null
    var contentColor1:Int = -1
    var contentSize1:Int = -1

    var contentText2:String? = null
    var contentColor2:Int = -1
    var contentSize2:Int = -1

    var cancel:String? = null
    var cancelColor:Int = -1
    var cancelSize:Int = -1
    var cancelClick : View.OnClickListener? = null
    var contentClick1:View.OnClickListener? = null
    var contentClick2:View.OnClickListener? = null
    var cancelable:Boolean = true
    var canceledOnTouchOutside:Boolean = true
    var dismissListener: DialogInterface.OnDismissListener? = null
    var any:Any? = null
}
