/*
 * Presses each account button of the debug MainActivity in one sequence against the cloud from
 * StartSupport, waiting after each press for its toast. The order matters: the account is
 * registered first, logged in with an empty code, then given a new password by modify and another
 * by the forgotten-password button, and logged out last, when hasLogin must be false.
 */
package debug

import android.widget.Button
import android.widget.EditText
import com.velrivik.tsmart.app.StartSupport
import com.velrivik.tsmart.app.StartSupport.cloud
import com.velrivik.tsmart.app.StartSupport.lastToast
import com.velrivik.tsmart.app.StartSupport.waitFor
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The debug account screen: each of its five buttons goes through to the cloud and toasts the outcome. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun start() = StartSupport.startApp()

    @Test
    fun eachAccountAction() {
        val phone = StartSupport.newPhone()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)
        fun press(id: Int, toast: String) {
            // Cleared so that an earlier toast with the same text cannot end the wait.
            ShadowToast.reset()
            screen.findViewById<Button>(id).performClick()
            waitFor(toast) { lastToast() == toast }
        }
        // register, login, modify and forgot: an empty code field sends a code, a typed one uses it
        fun withCode(id: Int, toast: String) {
            // An empty code field makes the button ask for a code first.
            type(R.id.et_code, "")
            press(id, "发送验证码成功")
            // The code the cloud sent to this phone, used by the second press.
            type(R.id.et_code, cloud.lastCode(phone))
            press(id, toast)
        }
        type(R.id.et_account, phone)
        type(R.id.et_password, "abc123")
        withCode(R.id.btn_register, "注册成功")
        // With the code empty, login goes by account and password.
        type(R.id.et_code, "")
        press(R.id.btn_login, "登录成功")
        // Each password step sets a new password, so the next step uses it.
        type(R.id.et_password, "abc1234")
        withCode(R.id.btn_modify_password, "修改密码成功")
        type(R.id.et_password, "abc12345")
        withCode(R.id.btn_forgot_password, "重置密码成功")
        press(R.id.btn_logout, "退出成功")
        assertFalse(TSmartApi.TSmartUser().hasLogin())
    }
}
