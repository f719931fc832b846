package com.velrivik.tsmart.interfaces;

public interface ITBUser {
    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    String getUserId();

    /**
     * 获取用户手机号码
     *
     * @return 用户手机号码
     */
    String getPhone();
    String getEmail();
    String getUserName();
    /**
     * Kept alongside the login token that getToken returns.
     */
    String getRefreshToken();
    /**
     * 获取用户登录Token
     *
     * @return 用户登录Token
     */
    String getToken();

    /**
     * 获取用户登录账号类型
     *
     * @return 用户登录账号类型
     */
    int getLoginAccountType();
}
