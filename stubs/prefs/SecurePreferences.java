// Stand-in for a vivo push SDK internal (not served): only the members the vendor pieces call.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The push client's preferences; the stored values are read as they are (no decryption here). */
public class SecurePreferences {
    private static SecurePreferences instance;
    public SharedPreferences preferences;

    private SecurePreferences(Context context) {
        preferences = context.getSharedPreferences("com.vivo.push_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SecurePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SecurePreferences(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String getDecrypted(String key) {
        return preferences != null ? preferences.getString(key, "") : "";
    }
}
