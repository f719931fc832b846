/*
 * Declares two native methods, a password getter and an integer signature check for a Context.
 */
package com.velrivik.tsmart.utils;

import android.content.Context;

public class SignatureVerification {
    public native String getPassword();
    public native int checkSignature(Context context);
}
