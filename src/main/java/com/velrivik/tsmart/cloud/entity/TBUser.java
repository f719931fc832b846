package com.velrivik.tsmart.cloud.entity;

import com.velrivik.tsmart.interfaces.ITBUser;

import java.io.Serializable;

/**
 * The logged-in user, as /account/current returns it plus the tokens; the single row of TBUserDao.
 * Serializable: the mine tab hands it to the personal centre as extra "currentUser".
 */
public class TBUser implements ITBUser, Serializable {
    public String id;
    public String name;
    public String phone;
    public String email;
    public String avatar;
    public String token;
    public String refresh_token;
    public int loginAccountType;

    public TBUser() {
    }

    @Override
    public String getUserId() {
        return id;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getUserName() {
        return name;
    }

    @Override
    public String getRefreshToken() {
        return refresh_token;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int getLoginAccountType() {
        return loginAccountType;
    }
}
