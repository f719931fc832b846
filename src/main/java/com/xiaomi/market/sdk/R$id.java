/*
 * Holds one integer identifier constant; the private constructor keeps the class from being
 * instantiated.
 */
package com.xiaomi.market.sdk;

public final class R$id {
    public static final int button = 2131296442;
    private R$id() {
    }
}
