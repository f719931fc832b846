/*
 * Reads and writes app settings in one private preference file, "shared_data". The file is reached
 * through the application object in BaseApplication.baseApp, which must be set before any call.
 */
package com.velrivik.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrivik.base.BaseApplication;

public class PreferenceHelper {

    public static SharedPreferences getPreferences() {
        return BaseApplication.baseApp.getSharedPreferences("shared_data", Context.MODE_PRIVATE);
    }

    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types without their own branch, such as Double, are stored as their toString text,
            // so 1.5 becomes "1.5" and must be read back as a string. A null value throws
            // NullPointerException here.
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static void saveAccount(String account) {
        getPreferences().edit().putString("com.velrivik.tsmart.app.SP_KEY_FOR_ACCOUNT", account).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
