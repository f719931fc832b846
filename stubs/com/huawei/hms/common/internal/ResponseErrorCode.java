// Stand-in for an HMS SDK class (not served): only the members the vendor pieces call.
package com.huawei.hms.common.internal;

public class ResponseErrorCode {
    public int statusCode;
    public int errorCode;
    public String transactionId;

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
