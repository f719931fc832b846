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

// Dispatches a click to the handler selected by [kind], passing [owner] as its owner.
public class ClickDispatcher(
    @JvmField public val owner: Any,
    @JvmField public val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // owner must be of the type its case casts to, or the click throws ClassCastException; any kind
        // outside 0 to 6 takes the last case, which expects a Ref.ObjectRef.
        when (kind) {
            0 -> CaptureHelper.c(owner as CaptureHelper, view)
            1 -> CommonPopupWindow.dismissOnBackgroundClick(owner as CommonPopupWindow, view)
            2 -> CallConnectingActivity.hangUpAndFinish(owner as CallConnectingActivity, view)
            3 -> NoteMessageActivity.onAddButtonClick(owner as NoteMessageActivity, view)
            4 -> AddPasswordActivity.handleClick(owner as AddPasswordActivity, view)
            5 -> ResetPasswordActivity.onConfirmButtonClick(owner as ResetPasswordActivity, view)
            6 -> ActivityLogin.onNotificationSettingsClick(owner as ActivityLogin, view)
            else -> ActivityPersonalCenter.onDismissLogoutDialog(owner as Ref.ObjectRef<*>, view)
        }
    }
}
