/*
 * Receives push events in four cases: a custom message arrives, a notification arrives, a
 * notification is tapped, or a notification arrives in the app. Each call gets a Context, and
 * notification calls also get title, content and extras.
 */
package com.velrivik.tsmart.interfaces;

import android.content.Context;

import com.velrivik.tsmart.TBPushMessage;

import java.util.Map;

public interface PushDataCallback {
    /**
     * 自定义消息到达回调
     */
    public void onMessage(Context context, TBPushMessage message);

    /**
     * 通知到达回调
     */
    public void onNotification(Context context, String title, String content, Map<String, String> extras);

    /**
     * 通知被点击回调
     */
    public void onNotificationOpened(Context context, String title, String content, Map<String, String> extras);
    /**
     * 前端通知到达回调
     */
    public void onNotificationReceivedInApp(Context context, String title, String content, Map<String, String> extras, int showType, String customContent, String source);
}
