/*
 * Value object that can only be made through the six static factories, because the constructor is
 * private. Each factory fixes a type number from 1 to 6 together with the needLogin flag, and
 * neither can change afterwards.
 */
package com.velrivik.tsmart.cloud.entity;

/**
 * What a verification code is sent for. The account-changing kinds are sent with the token.
 */
public class VerificationCodeType {
    private final int type;
    private final boolean needLogin;

    private VerificationCodeType(int type, boolean needLogin) {
        this.type = type;
        this.needLogin = needLogin;
    }

    public static VerificationCodeType createRegisterType() {
        return new VerificationCodeType(1, false);
    }

    public static VerificationCodeType createForgetPasswordType() {
        return new VerificationCodeType(2, false);
    }

    public static VerificationCodeType createModifyPasswordType() {
        return new VerificationCodeType(3, true);
    }

    public static VerificationCodeType createQuickLoginType() {
        return new VerificationCodeType(4, false);
    }

    public static VerificationCodeType createModifyPhone() {
        return new VerificationCodeType(5, true);
    }

    public static VerificationCodeType createModifyEmail() {
        return new VerificationCodeType(6, true);
    }

    public int getType() {
        return type;
    }

    /**
     * True only for the modify password, modify phone and modify email kinds (3, 5 and 6).
     * Register, forget password and quick login (1, 2 and 4) return false.
     */
    public boolean needLogin() {
        return needLogin;
    }
}
