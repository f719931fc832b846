package com.velrivik.tsmart;

/**
 * Stand-in for the push SDK's pass-through message (com.velrivik.tsmart.TBPushMessage, not served):
 * a push the app gets as data, not shown in the tray. Its content is the JSON the cloud sent.
 */
public class TBPushMessage {
    private String content;

    public TBPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
