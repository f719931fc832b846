/*
 * Adapts a JavaScript result callback into one of three static log handlers, chosen by an int code
 * fixed at construction. The shared instances FIRST, SECOND and THIRD carry codes 0, 1 and 2.
 */
package com.velrivik.base.utils;

import android.webkit.ValueCallback;

public final class CallbackWrapper implements ValueCallback<String> {

    public static final CallbackWrapper FIRST = new CallbackWrapper(0);

    public static final CallbackWrapper SECOND = new CallbackWrapper(1);

    public static final CallbackWrapper THIRD = new CallbackWrapper(2);

    public final int type;

    public CallbackWrapper(int type) {
        this.type = type;
    }

    @Override
    public final void onReceiveValue(String value) {
        // Any code other than 0 or 1 falls to the default branch and is handled as a success.
        // THIRD's code 2 is one such case.
        switch (type) {
            case 1:
                GetTokenCallback.logFailure(value);
                break;
            case 0:
                WebAppInterface.logMessage(value);
                break;
            default:
                GetTokenCallback.logSuccess(value);
        }
    }
}
