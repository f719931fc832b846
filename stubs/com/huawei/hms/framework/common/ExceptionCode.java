// Stand-in for an HMS SDK internal (not served): only the members the vendor pieces call.
package com.huawei.hms.framework.common;

public class ExceptionCode {
    /** No code table here, so every exception maps to 0. */
    public static int getErrorCodeFromException(Exception exception) {
        return 0;
    }
}
