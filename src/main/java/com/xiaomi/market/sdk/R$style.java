/*
 * Holds two integer style identifier constants; the private constructor keeps the class from being
 * instantiated.
 */
package com.xiaomi.market.sdk;

public final class R$style {
    public static final int AppBaseTheme = 2131886091;
    public static final int AppTheme = 2131886092;
    private R$style() {
    }
}
