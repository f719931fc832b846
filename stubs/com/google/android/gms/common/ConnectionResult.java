// Stand-in for Play services' ConnectionResult under the obfuscated member names the vendor pieces call (the served AAR has isSuccess(), not c()).
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the status code is 0 (success). */
    public boolean c() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
