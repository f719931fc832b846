package com.velrivik.tsmart.cloud.entity;

/**
 * A third-party account bound to the user: type 1 is QQ, 2 is WeChat; thirdName is the name that
 * account shows.
 */
public class ThirdUserInfo {
    private int type;
    private String thirdName;

    public int getType() {
        return type;
    }

    public String getThirdName() {
        return thirdName;
    }
}
