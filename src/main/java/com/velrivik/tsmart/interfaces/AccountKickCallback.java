/*
 * Reports that another login forced this account out, with type and message.
 */
package com.velrivik.tsmart.interfaces;

/**
 * 异地登录账号被踢回调
 */
public interface AccountKickCallback {
    void onAccountKick(int type, String message);
}
