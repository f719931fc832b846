/*
 * Holds one integer xml identifier constant; the private constructor keeps the class from being
 * instantiated.
 */
package com.xiaomi.market.sdk;

public final class R$xml {
    public static final int xiaomi_update_sdk_file_paths = 2132017162;
    private R$xml() {
    }
}
