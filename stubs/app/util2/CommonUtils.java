// Stand-in for app/util2/CommonUtils.java, a piece of the push vendors' client library that does
// not compile yet (it needs some fifty vendor classes; it stays on pending.txt until the vendor
// push issue): only the account and password checks the sign-in and lock screens call, as that
// file writes them. Delete this file when that issue brings CommonUtils into the build.
package app.util2;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class CommonUtils {
    public static boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        return !TextUtils.isEmpty(email) && pattern.matcher(email).matches();
    }

    public static boolean isPhoneNumber(String value) {
        return !TextUtils.isEmpty(value) && Pattern.matches("^1\\d{10}$", value);
    }

    public static boolean isAllDigits(String chars) {
        for (int i = 0; i < chars.length(); i++) {
            if (!Character.isDigit(chars.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPassword(String password) {
        return Pattern.compile(
                "^(?![a-zA-Z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)(?!^.*[\\u4E00-\\u9FA5].*$).{6,20}$")
                .matcher(password).matches();
    }
}
