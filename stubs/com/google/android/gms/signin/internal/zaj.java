// Stand-in for Play services' sign-in response (obfuscated name zaj): only the fields the vendor pieces read.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public class zaj {
    /** The sign-in result. */
    public ConnectionResult b;
    /** The resolve-account response. */
    public ResolveAccountResponse c;
}
