package com.velrivik.messagecenter.entity;

/**
 * The JSON content of a pass-through push: which lock (uid) and what happened (messageType).
 */
public class PushContentEntity {
    private int messageType;
    private String uid;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
