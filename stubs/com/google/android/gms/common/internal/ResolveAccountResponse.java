// Stand-in for Play services' resolve-account response under the obfuscated member names the vendor pieces call.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public class ResolveAccountResponse {
    /** The resolve result. */
    public ConnectionResult c;
    public b_2 accountAccessor;

    /** The account accessor. */
    public b_2 c() {
        return accountAccessor;
    }
}
