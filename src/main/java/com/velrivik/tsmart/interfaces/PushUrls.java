/*
 * Holds one relative request path, used for push settings.
 */
package com.velrivik.tsmart.interfaces;

public interface PushUrls {
    String PUSH_SETTING = "/push/setting";
}
