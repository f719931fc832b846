package com.king.zxing

import android.view.View
import com.velrivik.base.view.CommonPopupWindow
import com.velrivik.locklib.ui.call.CallConnectingActivity
import com.velrivik.locklib.ui.note.NoteMessageActivity
import com.velrivik.locklib.ui.userManager.AddPasswordActivity
import com.velrivik.locklib.ui.userManager.ResetPasswordActivity
import com.velrivik.tsmart.user.ui.loginregister.ActivityLogin
import com.velrivik.tsmart.user.ui.personalCenter.ActivityPersonalCenter
import kotlin.jvm.internal.Ref

// Dispatches a click to the handler selected by [a], passing [b] as its owner.
public class b_2(
    @JvmField public val b: Any,
    @JvmField public val a: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // b must be of the type its case casts to, or the click throws ClassCastException; any a
        // outside 0 to 6 takes the last case, which expects a Ref.ObjectRef.
        when (a) {
            0 -> CaptureHelper.c(b as CaptureHelper, view)
            1 -> CommonPopupWindow.dismissOnBackgroundClick(b as CommonPopupWindow, view)
            2 -> CallConnectingActivity.hangUpAndFinish(b as CallConnectingActivity, view)
            3 -> NoteMessageActivity.onAddButtonClick(b as NoteMessageActivity, view)
            4 -> AddPasswordActivity.handleClick(b as AddPasswordActivity, view)
            5 -> ResetPasswordActivity.onConfirmButtonClick(b as ResetPasswordActivity, view)
            6 -> ActivityLogin.onNotificationSettingsClick(b as ActivityLogin, view)
            else -> ActivityPersonalCenter.onDismissLogoutDialog(b as Ref.ObjectRef<*>, view)
        }
    }
}
