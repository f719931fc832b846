/*
 * Declares one native method, implemented outside Java, taking three strings and returning an int.
 */
package com.xiaomi.market.sdk;

public class Patcher {

    public native int applyPatch(String oldApk, String newApk, String patch);

}
