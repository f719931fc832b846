package com.velrivik.tsmart.utils;

import android.text.TextUtils;

/**
 * The tokens /account/login and /account/refresh/token return.
 */
public class HttpToken {
    public String token;
    public String refresh_token;

    /**
     * A reply without a token can't be used.
     */
    public boolean isOverDue() {
        return TextUtils.isEmpty(token) || TextUtils.isEmpty(refresh_token);
    }
}
