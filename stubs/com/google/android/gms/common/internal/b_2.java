// Stand-in for Play services' account accessor (obfuscated name b_2): the vendor pieces only pass it on.
package com.google.android.gms.common.internal;

public interface b_2 {
}
