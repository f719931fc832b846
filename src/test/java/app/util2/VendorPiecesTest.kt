/*
 * Robolectric tests of CommonUtils' account validators and digests, and of TSmartPush's
 * registration calls. The digests are checked against java.security's own MessageDigest, so the
 * test needs no stored hash values.
 */
package app.util2

import com.velrivik.tsmart.TSmartPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigInteger
import java.security.MessageDigest

/** What the vendor pieces do for the app: its validators, the digests, the vendor push registration. */
@RunWith(RobolectricTestRunner::class)
class VendorPiecesTest {

    @Test
    fun validatorsFollowTheAppsAccountRules() {
        assertTrue(CommonUtils.isEmail("ann.lee-2@mail.example.com"))
        // A domain without a dot fails.
        assertFalse(CommonUtils.isEmail("ann@example"))
        assertFalse(CommonUtils.isEmail(""))
        assertTrue(CommonUtils.isPhoneNumber("13800138000"))
        // A number must start with 1, and the next line shows that 10 digits are too few.
        assertFalse(CommonUtils.isPhoneNumber("23800138000"))
        assertFalse(CommonUtils.isPhoneNumber("1380013800"))
        assertTrue(CommonUtils.isAllDigits("012345"))
        assertFalse(CommonUtils.isAllDigits("12345a"))
        // 6 to 20 characters, not only letters, only digits or only other characters, no Chinese
        assertTrue(CommonUtils.isValidPassword("abc123"))
        // Letters mixed with symbols pass, so digits are not required. The next two lines set the
        // bounds at 6 and 20 characters.
        assertTrue(CommonUtils.isValidPassword("abc!!!"))
        assertFalse(CommonUtils.isValidPassword("ab123"))
        assertFalse(CommonUtils.isValidPassword("abcdef123456789012345"))
        assertFalse(CommonUtils.isValidPassword("abcdef"))
        assertFalse(CommonUtils.isValidPassword("123456"))
        assertFalse(CommonUtils.isValidPassword("!@#$%^"))
        // A Chinese character fails even in an otherwise valid mix of letters and digits.
        assertFalse(CommonUtils.isValidPassword("abc123密"))
    }

    @Test
    fun digestsHashTheWholeInputAndKeepTheirWidth() {
        val password = "密码abc"
        val md5 = MessageDigest.getInstance("MD5").digest(password.toByteArray())
        // %032x keeps leading zeros and uses lower case, so md5 must hash the text's UTF-8 bytes
        // into 32 lowercase hex digits.
        assertEquals(String.format("%032x", BigInteger(1, md5)), CommonUtils.md5(password))
        // md5Half is the middle 16 hex characters, indexes 8 through 23.
        assertEquals(CommonUtils.md5(password).substring(8, 24), CommonUtils.md5Half(password))

        // a text whose SHA-1 starts with a zero digit still gives all 40 of them
        val text = (0..999).map { "id$it" }.first {
            // Picks the first id whose SHA-1 hex digest begins with 0, so dropping that leading
            // zero would make the result shorter than 40.
            MessageDigest.getInstance("SHA-1").digest(it.toByteArray())[0].toInt() and 0xF0 == 0
        }
        val sha1 = CommonUtils.sha1Hex(text)
        assertEquals(40, sha1.length)
        // %040X means upper case, zero-padded to 40 digits.
        assertEquals(String.format("%040X", BigInteger(1, MessageDigest.getInstance("SHA-1").digest(text.toByteArray()))), sha1)
    }

    @Test
    fun vendorRegistrationReachesThePushService() {
        val app = RuntimeEnvironment.getApplication()
        val vivo = TSmartPush()
        vivo.VivoRegister(app)
        // Each registration sets isHasRegister on its own TSmartPush instance.
        assertTrue(vivo.isHasRegister)
        val oppo = TSmartPush()
        oppo.OppoRegister(app, "key", "secret")
        assertTrue(oppo.isHasRegister)
    }
}
