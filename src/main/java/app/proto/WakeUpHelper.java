/*
 * Runs both ends of a cross-app wake-up handshake, with the strategy fixed by type: 0 starts an
 * activity, 1 queries a content provider, 2 starts a service by action, and any other value starts
 * a service by explicit class name. On the sending side, dispatch calls wakeUp or
 * startServiceByName. These check that the target component exists, encode the message id with
 * PayloadCodec, start the target and report each stage through CommonUtils.scheduleTask. On the
 * receiving side, onReceive, handleServiceWakeup and handleProviderUri decode that id back and
 * report success with code 1007 or failure with 1008.
 */
package app.proto;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.push.service.c_2;

import logging.Logger2;
import app.util2.CommonUtils;
import helper.StringBuilderHelper;
import proto.PayloadCodec;

import java.util.List;

public class WakeUpHelper implements WakeUpHandler {
    /**
     * Set once at construction; every method switches on it, so one instance handles a single
     * strategy.
     */
    public final int type;

    public WakeUpHelper(int i) {
        this.type = i;
    }

    /**
     * Receiving entry point. Type 0 needs an Activity context and an intent, and type 1 passes the
     * provider URI to handleProviderUri. Type 2 and other values need a Service context and go to
     * handleServiceWakeup, where type 2 reads awake_info directly and other types require the
     * WAKEUP action.
     */
    @Override
    public void onReceive(Context context, Intent intent, String uri) {
        Service service;
        switch (this.type) {
            case 0:
                if (context != null && (context instanceof Activity) && intent != null) {
                    Activity activity = (Activity) context;
                    String stringExtra = intent.getStringExtra("awake_info");
                    // A missing or undecodable awake_info falls through to a 1008 report under the
                    // label "activity", since no message id is known.
                    if (!TextUtils.isEmpty(stringExtra)) {
                        String messageId = PayloadCodec.decode(stringExtra);
                        if (!TextUtils.isEmpty(messageId)) {
                            CommonUtils.scheduleTask(activity.getApplicationContext(), messageId, 1007, "play with activity successfully");
                            return;
                        }
                    }
                    CommonUtils.scheduleTask(activity.getApplicationContext(), "activity", 1008, "B get incorrect message");
                    return;
                }
                CommonUtils.scheduleTask(context, "activity", 1008, "B receive incorrect message");
                return;
            case 1:
                handleProviderUri(context, uri);
                return;
            case 2:
                if (context != null && (context instanceof Service)) {
                    service = (Service) context;
                    handleServiceWakeup(service, intent);
                    return;
                }
                CommonUtils.scheduleTask(context, "service", 1008, "A receive incorrect message");
                return;
            default:
                if (context != null && (context instanceof Service)) {
                    service = (Service) context;
                    handleServiceWakeup(service, intent);
                    return;
                }
                // For types other than 0 to 2, a non-Service context is ignored without any
                // report.
                return;
        }
    }

    /**
     * Type 2 relies on awake_info alone. Other types act only on the WAKEUP action that
     * startServiceByName sends and silently ignore any other intent.
     */
    public void handleServiceWakeup(Service service, Intent intent) {
        switch (this.type) {
            case 2: {
                String stringExtra = intent.getStringExtra("awake_info");
                if (!TextUtils.isEmpty(stringExtra)) {
                    String messageId = PayloadCodec.decode(stringExtra);
                    if (!TextUtils.isEmpty(messageId)) {
                        CommonUtils.scheduleTask(service.getApplicationContext(), messageId, 1007, "play with service successfully");
                        return;
                    }
                }
                CommonUtils.scheduleTask(service.getApplicationContext(), "service", 1008, "B get a incorrect message");
                return;
            }
            default:
                if ("com.xiaomi.mipush.sdk.WAKEUP".equals(intent.getAction())) {
                    String wakerPackage = intent.getStringExtra("waker_pkgname");
                    String awakeInfo = intent.getStringExtra("awake_info");
                    // Without waker_pkgname the message is reported under the label "service" as
                    // an old version message. With it, a decodable awake_info is reported under
                    // the message id, and an empty awake_info is reported under the waker's
                    // package name.
                    if (TextUtils.isEmpty(wakerPackage)) {
                        CommonUtils.scheduleTask(service.getApplicationContext(), "service", 1007, "old version message");
                    } else if (!TextUtils.isEmpty(awakeInfo)) {
                        String messageId = PayloadCodec.decode(awakeInfo);
                        boolean isEmpty = TextUtils.isEmpty(messageId);
                        Context applicationContext = service.getApplicationContext();
                        if (!isEmpty) {
                            CommonUtils.scheduleTask(applicationContext, messageId, 1007, "old version message ");
                        } else {
                            CommonUtils.scheduleTask(applicationContext, "service", 1008, "B get a incorrect message");
                        }
                    } else {
                        CommonUtils.scheduleTask(service.getApplicationContext(), wakerPackage, 1007, "play with service ");
                    }
                }
                return;
        }
    }

    /**
     * Sending side. Every branch keeps the same order: validate arguments, confirm the target
     * exists (reporting 1003 "B is not ready" if not), report 1002 and 1004, optionally run the
     * foreground check, start the target, then report 1005 and finally 1006. Any failure after
     * validation reports 1008 under the message id and returns early, so 1006 is reported only on
     * success.
     */
    public void wakeUp(Context context, WakeUpRequest wakeUpRequest) {
        String argumentError;
        switch (this.type) {
            case 0: {
                String packageName = wakeUpRequest.packageName;
                String action = wakeUpRequest.action;
                String messageId = wakeUpRequest.messageId;
                int requireForeground = wakeUpRequest.requireForeground;
                if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(action) || TextUtils.isEmpty(messageId)) {
                    argumentError = "argument error";
                    // With no message id the error is filed under a fixed label ("activity" here,
                    // "provider" or "service" in the other branches) instead.
                    if (TextUtils.isEmpty(messageId)) {
                        CommonUtils.scheduleTask(context, "activity", 1008, argumentError);
                        return;
                    } else {
                        CommonUtils.scheduleTask(context, messageId, 1008, argumentError);
                        return;
                    }
                } else {
                    boolean activityFound = false;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        Intent intent = new Intent(action);
                        intent.setPackage(packageName);
                        // Any exception during the lookup is only logged and leaves activityFound
                        // false, so it is reported as not ready.
                        if (packageManager.resolveActivity(intent, 65536) != null) {
                            activityFound = true;
                        }
                    } catch (Exception e) {
                        Logger2.logMessage("checkActivity action: " + action + ", " + e);
                    }
                    if (!activityFound) {
                        CommonUtils.scheduleTask(context, messageId, 1003, "B is not ready");
                        return;
                    }
                    CommonUtils.scheduleTask(context, messageId, 1002, "B is ready");
                    CommonUtils.scheduleTask(context, messageId, 1004, "A is ready");
                    Intent wakeIntent = new Intent(action);
                    wakeIntent.setPackage(packageName);
                    // The receiver's onReceive decodes this extra with PayloadCodec.decode to
                    // recover the message id.
                    wakeIntent.putExtra("awake_info", PayloadCodec.encode(messageId));
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    wakeIntent.addFlags(276824064);
                    wakeIntent.setAction(action);
                    try {
                        // Only a requireForeground of 1 runs the check on this app's own package;
                        // a false result reports "A not in foreground" and nothing is started.
                        if (requireForeground == 1) {
                            boolean inForeground = c_2.q(context, context.getPackageName());
                            String msg = "A not in foreground";
                            if (!inForeground) {
                                CommonUtils.scheduleTask(context, messageId, 1008, msg);
                                return;
                            }
                        }
                        // The new-task flag added above is what lets startActivity work when the
                        // context is not an Activity.
                        context.startActivity(wakeIntent);
                        CommonUtils.scheduleTask(context, messageId, 1005, "A is successful");
                    } catch (Exception e) {
                        Logger2.logException(e);
                        CommonUtils.scheduleTask(context, messageId, 1008, "A meet a exception when help B's activity");
                        return;
                    }
                    CommonUtils.scheduleTask(context, messageId, 1006, "The job is finished");
                    return;
                }
            }
            case 1: {
                // The provider branch uses action as the content authority and ignores
                // packageName.
                String authority = wakeUpRequest.action;
                String messageId = wakeUpRequest.messageId;
                int requireForeground = wakeUpRequest.requireForeground;
                argumentError = "argument error";
                if (context == null || TextUtils.isEmpty(authority) || TextUtils.isEmpty(messageId)) {
                    if (TextUtils.isEmpty(messageId)) {
                        CommonUtils.scheduleTask(context, "provider", 1008, argumentError);
                        return;
                    } else {
                        CommonUtils.scheduleTask(context, messageId, 1008, argumentError);
                        return;
                    }
                } else {
                    boolean providerFound = false;
                    try {
                        // An exception while listing providers is only logged and leaves
                        // providerFound false.
                        List<ProviderInfo> queryContentProviders = context.getPackageManager().queryContentProviders(null, 0, 8);
                        if (queryContentProviders != null && !queryContentProviders.isEmpty()) {
                            for (ProviderInfo provider : queryContentProviders) {
                                // Only enabled, exported providers whose authority equals the
                                // requested one count; later entries cannot undo a match.
                                if (provider.enabled && provider.exported && provider.authority.equals(authority)) {
                                    providerFound = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.logMessage("checkProvider " + e);
                    }
                    if (!providerFound) {
                        CommonUtils.scheduleTask(context, messageId, 1003, "B is not ready");
                        return;
                    }
                    CommonUtils.scheduleTask(context, messageId, 1002, "B is ready");
                    CommonUtils.scheduleTask(context, messageId, 1004, "A is ready");
                    // An empty encoding of the message id aborts with "info is empty" before the
                    // provider is contacted.
                    String awakeInfo = PayloadCodec.encode(messageId);
                    try {
                        if (TextUtils.isEmpty(awakeInfo)) {
                            CommonUtils.scheduleTask(context, messageId, 1008, "info is empty");
                            return;
                        }
                        if (requireForeground == 1) {
                            boolean inForeground = c_2.q(context, context.getPackageName());
                            String msg = "A not in foreground";
                            if (!inForeground) {
                                CommonUtils.scheduleTask(context, messageId, 1008, msg);
                                return;
                            }
                        }
                        String type = context.getContentResolver().getType(Uri.parse("content://" + authority).buildUpon().appendPath(awakeInfo).build());
                        if (TextUtils.isEmpty(type) || !"success".equals(type)) {
                            CommonUtils.scheduleTask(context, messageId, 1008, "A is fail to help B's provider");
                            return;
                        }
                        CommonUtils.scheduleTask(context, messageId, 1005, "A is successful");
                    } catch (Exception e) {
                        Logger2.logException(e);
                        CommonUtils.scheduleTask(context, messageId, 1008, "A meet a exception when help B's provider");
                        return;
                    }
                    CommonUtils.scheduleTask(context, messageId, 1006, "The job is finished");
                    return;
                }
            }
            default: {
                String packageName = wakeUpRequest.packageName;
                String action = wakeUpRequest.action;
                String messageId = wakeUpRequest.messageId;
                int requireForeground = wakeUpRequest.requireForeground;
                if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(action) || TextUtils.isEmpty(messageId)) {
                    argumentError = "argument error";
                    if (TextUtils.isEmpty(messageId)) {
                        CommonUtils.scheduleTask(context, "service", 1008, argumentError);
                        return;
                    } else {
                        CommonUtils.scheduleTask(context, messageId, 1008, argumentError);
                        return;
                    }
                } else {
                    boolean serviceFound = false;
                    try {
                        Intent intent = new Intent(action);
                        intent.setPackage(packageName);
                        PackageManager packageManager = context.getPackageManager();
                        // The service counts as present when at least one service in packageName
                        // resolves the action.
                        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 32);
                        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                            serviceFound = true;
                        }
                    } catch (Exception e) {
                        Logger2.logMessage("checkService action: " + action + ", " + e);
                    }
                    if (!serviceFound) {
                        CommonUtils.scheduleTask(context, messageId, 1003, "B is not ready");
                        return;
                    }
                    CommonUtils.scheduleTask(context, messageId, 1002, "B is ready");
                    CommonUtils.scheduleTask(context, messageId, 1004, "A is ready");
                    try {
                        Intent wakeIntent = new Intent();
                        wakeIntent.setAction(action);
                        wakeIntent.setPackage(packageName);
                        wakeIntent.putExtra("awake_info", PayloadCodec.encode(messageId));
                        if (requireForeground == 1) {
                            boolean inForeground = c_2.q(context, context.getPackageName());
                            String msg = "A not in foreground";
                            if (!inForeground) {
                                CommonUtils.scheduleTask(context, messageId, 1008, msg);
                                return;
                            }
                        }
                        // startService returns null when no matching service exists, which is
                        // reported as a failure rather than a success.
                        if (context.startService(wakeIntent) == null) {
                            CommonUtils.scheduleTask(context, messageId, 1008, "A is fail to help B's service");
                            return;
                        }
                        CommonUtils.scheduleTask(context, messageId, 1005, "A is successful");
                    } catch (Exception e) {
                        Logger2.logException(e);
                        CommonUtils.scheduleTask(context, messageId, 1008, "A meet a exception when help B's service");
                        return;
                    }
                    CommonUtils.scheduleTask(context, messageId, 1006, "The job is finished");
                    return;
                }
            }
        }
    }

    /**
     * Receiving side for type 1. It takes the text after the last slash of the URI,
     * percent-decodes it and decodes that with PayloadCodec; e.g. ".../abc%3D" gives "abc=" before
     * the PayloadCodec step. Every failure, including a thrown exception, is reported as 1008
     * under the label "provider".
     */
    public void handleProviderUri(Context context, String uri) {
        try {
            if (!TextUtils.isEmpty(uri)) {
                if (context != null) {
                    String[] parts = uri.split("/");
                    if (parts.length > 0) {
                        String encodedPath = parts[parts.length - 1];
                        if (!TextUtils.isEmpty(encodedPath)) {
                            if (TextUtils.isEmpty(encodedPath)) {
                                CommonUtils.scheduleTask(context, "provider", 1008, "B get a incorrect message");
                                return;
                            }
                            String decodedPath = Uri.decode(encodedPath);
                            if (TextUtils.isEmpty(decodedPath)) {
                                CommonUtils.scheduleTask(context, "provider", 1008, "B get a incorrect message");
                                return;
                            }
                            String messageId = PayloadCodec.decode(decodedPath);
                            if (!TextUtils.isEmpty(messageId)) {
                                CommonUtils.scheduleTask(context, messageId, 1007, "play with provider successfully");
                                return;
                            }
                        }
                    }
                }
                CommonUtils.scheduleTask(context, "provider", 1008, "B get a incorrect message");
                return;
            }
            CommonUtils.scheduleTask(context, "provider", 1008, "B get a incorrect message");
        } catch (Exception e) {
            CommonUtils.scheduleTask(context, "provider", 1008, StringBuilderHelper.newBuilder("B meet a exception").append(e.getMessage()).toString());
        }
    }

    /**
     * Explicit-class variant used for types outside 0 to 2. Readiness means packageName declares
     * an enabled, exported service with the fixed handler class name outside this app's own
     * package. The class actually started is className, which that check does not look at.
     */
    public void startServiceByName(Context context, String packageName, String className, String messageId) {
        if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            if (TextUtils.isEmpty(messageId)) {
                CommonUtils.scheduleTask(context, "service", 1008, "argument error");
            } else {
                CommonUtils.scheduleTask(context, messageId, 1008, "argument error");
            }
        } else {
            boolean handlerFound = false;
            try {
                // 4 = PackageManager.GET_SERVICES
                ServiceInfo[] serviceInfos = context.getPackageManager().getPackageInfo(packageName, 4).services;
                if (serviceInfos != null) {
                    int length = serviceInfos.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        ServiceInfo serviceInfo = serviceInfos[i];
                        if (serviceInfo.exported && serviceInfo.enabled && "com.xiaomi.mipush.sdk.PushMessageHandler".equals(serviceInfo.name) && !context.getPackageName().equals(serviceInfo.packageName)) {
                            handlerFound = true;
                            break;
                        }
                        i++;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logMessage("checkService " + e);
            }
            if (!handlerFound) {
                CommonUtils.scheduleTask(context, messageId, 1003, "B is not ready");
                return;
            }
            CommonUtils.scheduleTask(context, messageId, 1002, "B is ready");
            CommonUtils.scheduleTask(context, messageId, 1004, "A is ready");
            try {
                Intent intent = new Intent();
                intent.setClassName(packageName, className);
                // The WAKEUP action and waker_pkgname are what the receiver's handleServiceWakeup
                // checks before it reads awake_info.
                intent.setAction("com.xiaomi.mipush.sdk.WAKEUP");
                intent.putExtra("waker_pkgname", context.getPackageName());
                intent.putExtra("awake_info", PayloadCodec.encode(messageId));
                if (context.startService(intent) == null) {
                    CommonUtils.scheduleTask(context, messageId, 1008, "A is fail to help B's service");
                    return;
                }
                CommonUtils.scheduleTask(context, messageId, 1005, "A is successful");
            } catch (Exception e) {
                Logger2.logException(e);
                CommonUtils.scheduleTask(context, messageId, 1008, "A meet a exception when help B's service");
                return;
            }
            CommonUtils.scheduleTask(context, messageId, 1006, "The job is finished");
        }
    }

    /**
     * Sending entry point. Types 0 to 2 delegate to wakeUp and report a null request as 1008 under
     * their label. Other types call startServiceByName and ignore a null request silently.
     */
    @Override
    public void dispatch(Context context, WakeUpRequest wakeUpRequest) {
        switch (this.type) {
            case 0:
                if (wakeUpRequest != null) {
                    wakeUp(context, wakeUpRequest);
                    return;
                }
                CommonUtils.scheduleTask(context, "activity", 1008, "A receive incorrect message");
                return;
            case 1:
                if (wakeUpRequest != null) {
                    wakeUp(context, wakeUpRequest);
                    return;
                }
                CommonUtils.scheduleTask(context, "provider", 1008, "A receive incorrect message");
                return;
            case 2:
                if (wakeUpRequest != null) {
                    wakeUp(context, wakeUpRequest);
                    return;
                }
                CommonUtils.scheduleTask(context, "service", 1008, "A receive incorrect message");
                return;
            default:
                if (wakeUpRequest != null) {
                    startServiceByName(context, wakeUpRequest.packageName, wakeUpRequest.className, wakeUpRequest.messageId);
                    return;
                }
                return;
        }
    }
}
