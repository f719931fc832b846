package com.velrivik.tsmart.cloud.entity;

/**
 * One agreement page: type 1 is the user agreement, 2 the privacy policy.
 */
public class ProtocolDetailEntity {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
