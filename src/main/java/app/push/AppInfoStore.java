/*
 * Completes an app's push registration: on a successful result for a package already in appInfos,
 * it copies the returned ids into that entry, marks it valid, puts it into PushConfig's map and
 * saves it as JSON in shared preferences. Every call, failed or not, ends by reporting a register
 * stat.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import push.core.DeviceInfo;
import push.core.RegisterMessage;
import logging.Logger2;
import push.stats.StatsReporter;
import helper.StringBuilderHelper;

public class AppInfoStore {
    /**
     * Keyed by package name; entries must be added elsewhere before handleRegister, which only
     * updates existing ones and leaves unknown packages untouched.
     */
    public static Map<String, PushConfig.AppInfo> appInfos = new HashMap<>();

    static {
        new HashMap<>();
    }

    public static void handleRegister(Context context, RegisterMessage registerMessage) {
        PushConfig.AppInfo appInfo = null;
        String str = registerMessage.packageName;

        // Nonzero result codes skip all state updates but still fall through to the stat report.
        if (registerMessage.resultCode == 0) {
            appInfo = appInfos.get(str);
            if (appInfo != null) {
                String regId = registerMessage.regId;
                String regSec = registerMessage.regSec;

                appInfo.regId = regId;
                appInfo.regSec = regSec;
                appInfo.devId = DeviceInfo.getDeviceId(appInfo.packageName);
                appInfo.vName = appInfo.getVersionName();
                appInfo.valid = true;
                PushConfig pushConfig = PushConfig.getInstance(context);
                pushConfig.appInfoMap.put(str, appInfo);
                // Persist the app info as JSON
                String json;
                try {
                    JSONObject object = new JSONObject();
                    object.put("appId", appInfo.appId);
                    object.put("appToken", appInfo.appToken);
                    object.put("regId", appInfo.regId);
                    object.put("regSec", appInfo.regSec);
                    object.put("devId", appInfo.devId);
                    object.put("vName", appInfo.vName);
                    object.put("valid", appInfo.valid);
                    object.put("paused", appInfo.paused);
                    object.put("envType", appInfo.envType);
                    object.put("regResource", appInfo.regResource);
                    json = object.toString();
                } catch (Throwable e) {
                    Logger2.log(e);
                    json = null;
                }
                // Example: package com.a.b is stored under hybrid_app_info_com.a.b; if building
                // the JSON failed, json is null here.
                String key = StringBuilderHelper.concat("hybrid_app_info_", str);
                // commit writes synchronously, so the record is on disk when the method returns.
                PushConfig.getSharedPreferences(pushConfig.context).edit().putString(key, json).commit();
            }
        }
        ArrayList arrayList = null;
        // The report carries the regId as a one-item list, or null when the regId is empty or
        // null.
        if (!TextUtils.isEmpty(registerMessage.regId)) {
            arrayList = new ArrayList();
            arrayList.add(registerMessage.regId);
        }

        StatsReporter.report("register", arrayList, registerMessage.resultCode, registerMessage.reason, null);
    }
}
