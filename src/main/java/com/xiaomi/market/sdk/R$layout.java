/*
 * Holds one integer layout identifier constant; the private constructor keeps the class from being
 * instantiated.
 */
package com.xiaomi.market.sdk;

public final class R$layout {
    public static final int main = 2131493081;
    private R$layout() {
    }
}
