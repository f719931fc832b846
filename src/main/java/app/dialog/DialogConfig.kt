/*
 * Holds every option SelectDialog reads, as public fields whose defaults mean "keep the layout's
 * look". Each alias is a property delegate that reads and writes its field on every access, so it
 * has no storage of its own that could drift apart. buttonCount and callback are computed: one
 * depends on whether cancelText is set, the other picks between the input listener and the confirm
 * listener.
 */
package app.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View

/**
 * What the tip, input and select dialogs show. Title, content and input colours are colour ints
 * (-1 keeps the layout's); the button colours are colour resource ids (0 keeps the layout's).
 * The screens name the cancel (left) and confirm (right) buttons and the other values in several
 * ways; each other name below is the same value as the field it delegates to.
 */
class DialogConfig {
    @JvmField var title: String? = null
    /**
     * A size of 0 or less keeps the layout's size; SelectDialog passes a positive value to
     * setTextSize, which reads it as sp.
     */
    @JvmField var titleSize = 0
    @JvmField var titleColor = -1
    @JvmField var content: String? = null
    @JvmField var contentSize = 0
    @JvmField var contentColor = -1
    /**
     * Applied only when content is non-empty, since an empty message hides its view.
     */
    @JvmField var contentGravity = Gravity.CENTER
    /**
     * Both default to true, so the dialog closes on back and on outside taps unless a screen turns
     * these off.
     */
    @JvmField var cancelable = true
    @JvmField var canceledOnTouchOutside = true
    /**
     * Passed to setOnDismissListener as is, so null leaves the dialog with no dismiss listener.
     */
    @JvmField var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * A null or empty cancelText hides the cancel button and the divider between the buttons.
     */
    @JvmField var cancelText: String? = null
    @JvmField var cancelTextColor = 0
    /**
     * Used only when inputListener is null; when both are null the cancel button just dismisses
     * the dialog.
     */
    @JvmField var cancelListener: View.OnClickListener? = null
    /**
     * Used only when inputListener is null; when both are null SelectDialog falls back to
     * SmsCodeListener.
     */
    @JvmField var confirmText: String? = null
    @JvmField var confirmTextColor = 0
    @JvmField var confirmListener: View.OnClickListener? = null
    /**
     * The input options apply only when inputListener is set; otherwise the field is hidden and
     * they are ignored.
     */
    @JvmField var inputText: String? = null
    @JvmField var inputHint: String? = null
    @JvmField var inputTextColor = -1
    @JvmField var inputHintColor = -1
    /**
     * -1 keeps the layout's limit; SelectDialog applies any value above -1, so 0 is passed on.
     */
    @JvmField var maxLength = -1
    /** An InputLayoutView input type (3 = password); 0 keeps the layout's. */
    @JvmField var inputType = 0
    /**
     * Non-null makes this an input dialog: the field is shown, and both buttons report its text
     * here. It takes precedence over cancelListener and confirmListener.
     */
    @JvmField var inputListener: DialogClickListener? = null
    @JvmField var style = 0

    var mTitle by ::title
    var message by ::content
    var messageSize by ::contentSize
    var messageColor by ::contentColor
    var textColor by ::contentColor
    var gravity by ::contentGravity
    var messageGravity by ::contentGravity
    var isCancelable by ::cancelable
    var mCancelable by ::cancelable
    var isCanceledOnTouchOutside by ::canceledOnTouchOutside
    var isCancelableOnTouchOutside by ::canceledOnTouchOutside
    var isOutsideCancelable by ::canceledOnTouchOutside
    var mCanceledOnTouchOutside by ::canceledOnTouchOutside
    var leftText by ::cancelText
    var leftButtonText by ::cancelText
    var firstButtonText by ::cancelText
    var negativeText by ::cancelText
    var mLeftBtnText by ::cancelText
    /**
     * Every name in this group holds one colour resource id, whichever of "Res" or "Color" it ends
     * in; SelectDialog resolves it through getResources().getColor.
     */
    var cancelTextColorRes by ::cancelTextColor
    var leftTextColor by ::cancelTextColor
    var leftTextColorRes by ::cancelTextColor
    var leftButtonColor by ::cancelTextColor
    var leftButtonColorRes by ::cancelTextColor
    var firstButtonColor by ::cancelTextColor
    var negativeColor by ::cancelTextColor
    var negativeColorRes by ::cancelTextColor
    var negativeTextColor by ::cancelTextColor
    var cancelColor by ::cancelTextColor
    var mLeftBtnTextColor by ::cancelTextColor
    var leftListener by ::cancelListener
    var leftClickListener by ::cancelListener
    var leftButtonCallback by ::cancelListener
    var firstButtonCallback by ::cancelListener
    var negativeListener by ::cancelListener
    var negativeClick by ::cancelListener
    var onCancelClick by ::cancelListener
    var rightText by ::confirmText
    var rightButtonText by ::confirmText
    var secondButtonText by ::confirmText
    var positiveText by ::confirmText
    var mRightBtnText by ::confirmText
    var confirmTextColorRes by ::confirmTextColor
    var rightTextColor by ::confirmTextColor
    var rightTextColorRes by ::confirmTextColor
    var rightButtonColor by ::confirmTextColor
    var rightButtonColorRes by ::confirmTextColor
    var secondButtonColor by ::confirmTextColor
    var positiveColor by ::confirmTextColor
    var positiveColorRes by ::confirmTextColor
    var positiveTextColor by ::confirmTextColor
    var confirmColor by ::confirmTextColor
    var confirmColorRes by ::confirmTextColor
    var mRightBtnTextColor by ::confirmTextColor
    var rightListener by ::confirmListener
    var rightClickListener by ::confirmListener
    var rightButtonCallback by ::confirmListener
    var secondButtonCallback by ::confirmListener
    var positiveListener by ::confirmListener
    var positiveClick by ::confirmListener
    var onConfirmClick by ::confirmListener
    var onConfirm by ::confirmListener
    var inputDefault by ::inputText
    var mInitText by ::inputText
    var hint by ::inputHint
    var mHint by ::inputHint
    var mInitTextColor by ::inputTextColor
    var hintColor by ::inputHintColor
    var hintTextColor by ::inputHintColor
    var mHintTextColor by ::inputHintColor
    var inputMaxLength by ::maxLength
    var mMaxLength by ::maxLength
    var listener by ::inputListener
    var mListener by ::inputListener
    var dialogClickListener by ::inputListener
    var dialogType by ::style
    // MaintainAdapter's names
    var isCancel by ::canceledOnTouchOutside
    /**
     * titleColorsId stores into titleColor, which SelectDialog applies directly as a colour int,
     * not as a resource id.
     */
    var titleColorsId by ::titleColor
    var leftColorId by ::cancelTextColor
    var onClickListener by ::confirmListener
    var cancelOnTouchOutside by ::canceledOnTouchOutside

    /** 1: the confirm button alone (no cancel text); 2: both. */
    var buttonCount: Int
        get() = if (cancelText == null) 1 else 2
        set(value) {
            // Setting 1 clears cancelText, which hides the cancel button. Setting 2 or any other
            // value changes nothing, so a second button appears only once cancelText holds text.
            if (value == 1) cancelText = null
        }

    /** The confirm button's click listener, or for an input dialog its input listener. */
    var callback: Any?
        get() = inputListener ?: confirmListener
        set(value) {
            // A DialogClickListener goes to inputListener, and anything else is cast to
            // View.OnClickListener, so another type throws ClassCastException. Null lands in
            // confirmListener and leaves inputListener unchanged, so the getter still returns an
            // existing input listener.
            if (value is DialogClickListener) inputListener = value else confirmListener = value as View.OnClickListener?
        }

    /** Gets the typed text of an input dialog: onLeft from cancel, onRight from confirm. */
    interface DialogClickListener {
        /**
         * o is the input field's text, or null when there is no field view.
         */
        fun onLeft(o: Any?)
        fun onRight(o: Any?)
    }

    /**
     * Declares nothing beyond DialogClickListener, so an implementation of it can be stored as
     * inputListener.
     */
    interface DialogCallbacks : DialogClickListener
}
