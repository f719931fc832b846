/*
 * Static helpers shared across the app: a Parcel field encoder that writes id/size headers and
 * back-fills lengths, hashing, hex and AES/CBC utilities, string checks and masking, file and
 * directory copy/delete, a line-based "key%%%value" map file, sRGB/linear colour interpolation and
 * RectF point helpers. It also maps network exceptions to numeric codes, opens HTTPS connections
 * with a custom socket factory, and builds push notifications and statistics for awake and
 * registration events. The Parcel writers work in pairs: beginVariableHeader leaves a placeholder
 * length and returns the data start, and finishVariableHeader later overwrites that placeholder.
 * appContext is filled once by initContext, and an instance acts as a Gson ObjectConstructor that
 * produces empty LinkedHashMaps.
 */
package app.util2;

import helper.StringBuilderHelper;

import ids.MessageIds;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.HEX;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.n0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import reflect.ReflectClass;
import reflect.ReflectMethod;
import reflect.ReflectResult;

import network.HttpSource;
import network.ImageRequest;
import network.RequestBody2;

import config.AppConfig;

import app.push.ReportTask;
import app.push.PushController;
import app.push.PushConfig;

import proto.AckAction;
import proto.NotificationAckAction;
import app.proto.JobScheduler;
import proto.ReceiptAction;
import proto.WrappedException;
import proto.PushContainer;
import proto.NotificationAction;
import proto.RegistrationResultAction;
import proto.ReflectUtils;
import proto.SubscriptionResultAction;
import proto.UnsubscriptionAction;
import proto.StatsUploader;
import app.proto.CodeMaps;
import proto.SubscriptionAction;
import app.proto.ActionType;
import proto.PayloadCodec;
import proto.RegistrationAction;
import proto.ScheduledReportTask;
import app.proto.ConfigSnapshot;
import proto.UnregistrationAction;
import app.proto.Persistable;
import proto.AwakeManager;
import proto.AwakeCallback;

import settings.SettingsManager;

import logging.Logger2;

import request.LoadStatus;

import stats.PerfRecord;

import push.util.PushUtils;

import awake.AwakeCallbackImpl;

import mcs.PushClient;

import stat.StatEvent;

import pkg.PackageUtils;

import callback.RegisterCallback;

import ssl.SslFactoryProvider;

import codec.MessageCodec;

/**
 * Instances exist only to serve as a Gson ObjectConstructor; every other member is static and
 * needs no instance.
 */
public class CommonUtils implements ObjectConstructor<Object> {
    public static AppConfig sConfig;
    public static Context appContext;
    public static int sState;
    /**
     * Fixed 16-byte initialisation vector given to every cipher from createCipher; CBC needs an IV
     * as long as the AES block, which is 16 bytes, so encrypt and decrypt must share this exact
     * array.
     */
    public static final byte[] ivBytes = new byte[]{100, 23, 84, 114, 72, 0, 4, 97, 73, 97, 2, 52, 84, 102, 18, 32};

    public CommonUtils() {
    }

    /**
     * The factory argument is ignored; it only lets the class be built where a
     * ConstructorConstructor is passed in.
     */
    public CommonUtils(ConstructorConstructor factory) {
    }

    /**
     * 获取系统属性值的封装方法
     *
     * @param propertyName 属性名称
     * @return 属性值，如果失败返回null
     */
    public static String getSystemProperty(String propertyName) {
        // 1. 通过反射定位到目标类 android.os.SystemProperties
        ReflectClass clazz = new ReflectClass("android.os.SystemProperties");

        // 2. 定义方法签名，该静态方法接收一个String类型的参数
        Class<?>[] updateMethodParamTypes = new Class<?>[]{String.class};

        // 3. 构建反射调用请求，调用静态方法"get"，并传入属性名作为参数
        ReflectMethod param = new ReflectMethod(clazz, "get", updateMethodParamTypes);
        // The property name is the single argument of the static get; any reflection failure is
        // reported through the result's success flag rather than thrown.
        ReflectResult abcParam2 = param.invoke(propertyName);

        // 4. 执行反射调用并处理反射调用返回结果
        if (abcParam2.success) {
            // The cast assumes get returned a String, which the one-argument SystemProperties.get
            // does.
            return (String) abcParam2.value;
        }
        return null;
    }

    /**
     * Does something only when AwakeManager holds a callback. In mode 3 an event of type "1007"
     * becomes an "awake_app_response" notification carrying the awake_info and event type 9999,
     * and it is either sent to the push service by intent or scheduled as a periodic ReportTask.
     * Every other mode only logs the map.
     */
    public static void handleAwakePing(Context context, HashMap hashMap) {
        AwakeCallback callback = AwakeManager.getInstance(context).callback;
        if (callback != null) {
            // The callback is cast to AwakeCallbackImpl, so any other AwakeCallback implementation
            // throws ClassCastException here.
            int ordinal = ((AwakeCallbackImpl) callback).mode;
            if (ordinal == 3) {
                Logger2.info("MoleInfo：　" + PayloadCodec.describe(hashMap));
                String eventType = (String) hashMap.get("event_type");
                String awakeInfo = (String) hashMap.get("awake_info");
                // event_type is compared as text, so the map must hold the string "1007", not an
                // Integer.
                if (String.valueOf(1007).equals(eventType)) {
                    Logger2.info("aw_ping : send aw_ping cmd and content to push service from 3rd app");
                    HashMap<String, String> pingInfo = new HashMap<>();
                    pingInfo.put("awake_info", awakeInfo);
                    pingInfo.put("event_type", String.valueOf(9999));
                    pingInfo.put("description", "ping message");
                    NotificationAction notification = new NotificationAction();
                    notification.appId = PushConfig.getInstance(context).info.appId;
                    notification.packageName = context.getPackageName();
                    notification.type = "awake_app_response";
                    notification.id = MessageIds.nextId();
                    notification.extra = pingInfo;
                    // Settings 85 and 86 hold the ping switch and frequency; with nothing stored
                    // the defaults are false and 0.
                    boolean enabled = SettingsManager.getInstance(context).getBoolean(85, false);
                    int frequency = SettingsManager.getInstance(context).getInt(86, 0);
                    // Frequencies from 0 to 29 are raised to 30, so the default 0 becomes 30.
                    // Negative values are left as they are but turn the ping off below.
                    if (frequency >= 0 && frequency < 30) {
                        Logger2.warn("aw_ping: frquency need > 30s.");
                        frequency = 30;
                    }
                    if (frequency < 0) {
                        enabled = false;
                    }
                    // Two delivery paths: when PushUtils.isMiui() is false the notification is
                    // serialised and started as a service intent; otherwise it is scheduled
                    // locally, and only while enabled.
                    if (!PushUtils.isMiui()) {
                        byte[] payload = MessageCodec.toBytes(notification);
                        if (payload != null) {
                            Intent intent = new Intent();
                            intent.setAction("action_help_ping");
                            intent.putExtra("extra_help_ping_switch", enabled);
                            intent.putExtra("extra_help_ping_frequency", frequency);
                            intent.putExtra("mipush_payload", payload);
                            intent.putExtra("com.xiaomi.mipush.MESSAGE_CACHE", true);
                            PushController controller = PushController.getInstance(context);
                            // Flags 24 are Intent.FILL_IN_COMPONENT | FILL_IN_PACKAGE, so the
                            // service's component and package are copied in while this intent's
                            // action and extras are kept.
                            intent.fillIn(controller.createServiceIntent(), 24);
                            controller.startService(intent);
                            return;
                        }
                        // A null serialisation drops the ping after this log line; no retry
                        // follows.
                        Logger2.info("send message fail, because msgBytes is null.");
                    } else if (enabled) {
                        // The ReportTask gets the already clamped frequency as its period, so it
                        // is never below 30.
                        JobScheduler.getInstance(context.getApplicationContext()).schedulePeriodic(new ReportTask(notification, context), frequency, 0);
                    }
                }
            } else {
                Logger2.info("MoleInfo：　" + PayloadCodec.describe(hashMap));
            }
        }
    }

    /**
     * 删除目录文件
     *
     * @param path 目录路径
     * @return 是否删除成功
     */
    public static boolean deleteDirectory(String path) {
        // The trailing separator is added first so that the File built from the path names the
        // directory itself.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        // A missing path or a plain file gives false without touching anything.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error, which is treated as failure.
        if (files == null) {
            return false;
        }

        // Children are deleted depth-first. The first failed file or subdirectory stops the loop,
        // leaves the remaining entries on disk and makes the whole call return false.
        for (File file : files) {
            if (file.isFile()) {
                String filePath = file.getAbsolutePath();
                File temp = new File(filePath);
                if (temp.isFile()) {
                    if (!temp.exists()) {
                        flag = false;
                    } else {
                        flag = temp.delete();
                    }
                } else {
                    flag = false;
                }
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // The directory is deleted only after all its children are gone, so the result is whether
        // this final delete worked.
        return dirFile.delete();
    }

    /**
     * Opens an object-level header using the fixed id 20293; keep the returned position and pass
     * it to finishVariableHeader once the object's fields are written.
     */
    public static int beginObjectHeader(Parcel out) {
        return beginVariableHeader(out, 20293);
    }

    /**
     * 字节数组转换为16进制字符串
     *
     * @param data 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] data) {
        // Null and empty input both give "" rather than null.
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 gives "ff", not "ffffffff". Byte 10
            // gives "a", which the pad below turns into "0a", so every byte yields exactly two
            // lowercase digits.
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    /**
     * Reports an awake event as a ConfigSnapshot in category "category_awake_app" with action
     * "wake_up_app". Mode 3 hands it straight to the app-layer call below; any other mode sends it
     * through StatsUploader, and only if that instance exists.
     */
    public static void reportAwakeEvent(Context context, HashMap hashMap) {
        AwakeCallback callback = AwakeManager.getInstance(context).callback;
        if (callback != null) {
            int ordinal = ((AwakeCallbackImpl) callback).mode;
            if (ordinal == 3) {
                String content = PayloadCodec.serialize(hashMap);
                ConfigSnapshot snapshot = new ConfigSnapshot();
                snapshot.category = ("category_awake_app");
                snapshot.action = ("wake_up_app");
                snapshot.count = 1;
                // Both branches set bit 0 of presentFields alongside count = 1 before filling in
                // the content.
                snapshot.presentFields.set(0, true);
                snapshot.content = content;
                com.xiaomi.mipush.sdk.e_2.a_2.a().c(snapshot);
                Logger2.info("MoleInfo：　send data in app layer");
                return;
            }
            StatsUploader uploader = StatsUploader.getInstance(context);
            if (uploader != null) {
                String content = PayloadCodec.serialize(hashMap);
                // Both names come from the uploader's context: one is the upload argument and the
                // other is stored on the snapshot.
                String packageName = ((Context) uploader.context).getPackageName();
                String packageName2 = ((Context) uploader.context).getPackageName();
                ConfigSnapshot snapshot = new ConfigSnapshot();
                snapshot.category = ("category_awake_app");
                snapshot.action = ("wake_up_app");
                snapshot.count = 1;
                snapshot.presentFields.set(0, true);
                snapshot.content = content;
                snapshot.setEnabled(true);
                snapshot.channel = ("push_sdk_channel");
                snapshot.packageName = (packageName2);
                uploader.upload(snapshot, packageName);
            }
        }
    }

    /**
     * Throws an IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 在线性色彩空间中对两个颜色插值，结果再转换回 sRGB
     */
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Identical colours are returned unchanged, which also avoids rounding drift from the
        // round trip through linear space.
        if (startColor == endColor) {
            return startColor;
        }
        // Channels are read as ARGB bytes and scaled to 0..1. Only red, green and blue go through
        // srgbToLinear; alpha is interpolated as is.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0f;
        float startRed = srgbToLinear((startColor >> 16 & 0xff) / 255.0f);
        float startGreen = srgbToLinear((startColor >> 8 & 0xff) / 255.0f);
        float startBlue = srgbToLinear((startColor & 0xff) / 255.0f);
        float endRed = srgbToLinear((endColor >> 16 & 0xff) / 255.0f);
        float endGreen = srgbToLinear((endColor >> 8 & 0xff) / 255.0f);
        float endBlue = srgbToLinear((endColor & 0xff) / 255.0f);
        // Each channel is blended by StringBuilderHelper.lerp from the end value, the start value
        // and the fraction.
        float alpha = StringBuilderHelper.lerp((endColor >> 24 & 0xff) / 255.0f, startAlpha, fraction, startAlpha);
        float red = StringBuilderHelper.lerp(endRed, startRed, fraction, startRed);
        float green = StringBuilderHelper.lerp(endGreen, startGreen, fraction, startGreen);
        float blue = StringBuilderHelper.lerp(endBlue, startBlue, fraction, startBlue);
        float redValue = linearToSrgb(red) * 255.0f;
        float greenValue = linearToSrgb(green) * 255.0f;
        float blueValue = linearToSrgb(blue) * 255.0f;
        // Channels are converted back to sRGB, scaled to 0..255, rounded and packed as ARGB. An
        // alpha of 255 sets the sign bit, giving a negative int as usual for opaque colours.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int rgb = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | rgb;
    }

    public static float srgbToLinear(float component) {
        // Piecewise sRGB decoding: a linear segment up to 0.04045 and a 2.4 power curve above it.
        // For example, 0.5 becomes ((0.5+0.055)/1.055)^2.4 ≈ 0.214, and 0.02 becomes 0.02/12.92 ≈
        // 0.00155.
        return component <= 0.04045f ? component / 12.92f : (float) Math.pow((double) ((component + 0.055f) / 1.055f), 2.4000000953674316d);
    }

    public static float linearToSrgb(float component) {
        // Inverse of srgbToLinear; the exponent is 1/2.4, so 0.214 maps back to about 0.5 and
        // values up to 0.0031308 are only scaled by 12.92.
        return component <= 0.0031308f ? component * 12.92f : (float) ((Math.pow((double) component, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * Returns [centerX, centerY] in the same flat x,y layout that the point helpers use.
     */
    public static float[] getCenterPoint(RectF rectF) {
        return new float[]{rectF.centerX(), rectF.centerY()};
    }

    /**
     * Four x,y pairs in the order top-left, top-right, bottom-right, bottom-left, which is the
     * layout rectFromPoints reads.
     */
    public static float[] getCornerPoints(RectF rectF) {
        return new float[]{rectF.left, rectF.top, rectF.right, rectF.top, rectF.right, rectF.bottom, rectF.left, rectF.bottom};
    }

    /**
     * 求一组 (x, y) 坐标的包围矩形，坐标先保留一位小数
     */
    public static RectF rectFromPoints(float[] points) {
        // Edges start inverted at the infinities, so the first point sets all four of them.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Points are read in pairs (i-1, i), so a trailing unpaired value is ignored.
        for (int i = 1; i < points.length; i += 2) {
            // Rounds to one decimal before comparing: 3.14159 becomes 31.4159, then 31, then 3.1.
            float x = ((float) Math.round(points[i - 1] * 10.0f)) / 10.0f;
            float y = ((float) Math.round(points[i] * 10.0f)) / 10.0f;
            float left = rectF.left;
            if (x < left) {
                left = x;
            }
            rectF.left = left;
            float top = rectF.top;
            if (y < top) {
                top = y;
            }
            rectF.top = top;
            float right = rectF.right;
            // Keeps the larger of x and the current right edge; the same pattern keeps the larger
            // bottom.
            if (!(x > right)) {
                x = right;
            }
            rectF.right = x;
            float bottom = rectF.bottom;
            if (!(y > bottom)) {
                y = bottom;
            }
            rectF.bottom = y;
        }
        // With no points, left stays +∞ and right −∞, and sort swaps them so the rectangle spans
        // −∞ to +∞ on both axes.
        rectF.sort();
        return rectF;
    }

    /**
     * Turns a hex string into bytes; null or empty input gives an empty array.
     */
    public static byte[] hexToBytes(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        String stringUpper = hexString.toUpperCase(Locale.ENGLISH);
        // Two characters make one byte, so an odd final character is dropped.
        int len = stringUpper.length() / 2;
        byte[] bytes = new byte[len];
        try {
            // Each character is indexed as one UTF-8 byte, so the input must be ASCII hex for the
            // positions to line up.
            byte[] asciiBytes = stringUpper.getBytes("UTF-8");
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // Each digit is parsed on its own with Byte.decode("0x" + c); the high nibble is
                // shifted left by 4 and XORed with the low nibble. "3F" gives (3<<4) ^ 15 = 63. A
                // non-hex character throws NumberFormatException, which returns an empty array.
                bytes[i] = (byte) ((Byte.decode("0x" + new String(new byte[]{asciiBytes[pos]}, "UTF-8")).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{asciiBytes[pos + 1]}, "UTF-8")).byteValue());
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            PushUtils.logErrorWithPrefix("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
        return bytes;
    }

    public static boolean isEmail(String email) {
        // The local part is alphanumeric runs, each optionally followed by a separator character,
        // and must end with a letter or digit. Domain labels are alphanumeric with at most one
        // hyphenated segment, and the top-level label has at least two letters. The pattern is
        // compiled again on every call.
        Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        return !TextUtils.isEmpty(email) && pattern.matcher(email).matches();
    }

    public static boolean isPhoneNumber(String value) {
        // Accepts exactly eleven digits starting with 1, for example "13800000000"; null and empty
        // give false.
        return !TextUtils.isEmpty(value) && Pattern.matches("^1\\d{10}$", value);
    }

    /**
     * An empty string gives true and null throws. Character.isDigit also accepts non-ASCII Unicode
     * digits.
     */
    public static boolean isAllDigits(String chars) {
        for (int i = 0; i < chars.length(); i++) {
            if (!Character.isDigit(chars.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 密码长度为6-20位，不能只含字母、只含数字或只含其他字符，且不能包含中文
     */
    public static boolean isValidPassword(String password) {
        // Each lookahead rejects one case: letters only ("abcdef"), digits only ("123456"),
        // non-alphanumerics only ("!!!!!!"), or any character in U+4E00–U+9FA5. "abc123" passes. A
        // null password throws from matcher.
        return Pattern.compile(
                "^(?![a-zA-Z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)(?!^.*[\\u4E00-\\u9FA5].*$).{6,20}$")
                .matcher(password).matches();
    }

    /**
     * Only the first non-null context is kept, and its application context is stored so no
     * Activity is held. Later calls change nothing.
     */
    public static void initContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * A null collection gives null, an empty one "", and a single element its toString, with ""
     * for null.
     */
    public static String join(Collection collection, String delimiter) {
        if (collection == null) {
            return null;
        }
        Iterator it = collection.iterator();
        if (it == null) {
            return null;
        }
        if (!it.hasNext()) {
            return "";
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return next == null ? "" : next.toString();
        }
        // Null elements are skipped but their delimiters are still written: [a, null, b] with ","
        // gives "a,,b". A null delimiter simply concatenates.
        StringBuffer buf = new StringBuffer(256);
        if (next != null) {
            buf.append(next);
        }
        while (it.hasNext()) {
            if (delimiter != null) {
                buf.append(delimiter);
            }
            Object obj = it.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }

    /**
     * 写入字段头（id 与占位长度），返回数据起始位置
     */
    public static int beginVariableHeader(Parcel parcel, int i) {
        // ORing with -65536 sets the top 16 bits, marking that the size comes in a separate int;
        // id 2 becomes 0xFFFF0002. The 0 written next is the size placeholder, and the returned
        // position is just after it.
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * 写入前缀为 1 的嵌套对象，并在其后回填对象长度
     */
    public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        // Writes a nested object behind an int prefix. The 1 is only a placeholder: after
        // writeToParcel the position is rewound and the prefix is overwritten with the object's
        // byte length, then restored to the end. Null list elements get a prefix of 0 instead.
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    /**
     * 注册推送服务
     *
     * @param context  上下文
     * @param appId    应用 ID
     * @param alias    注册参数
     * @param callback 异步调用的回调
     */
    public static void registerPush(Context context, String appId, String alias, RegisterCallback callback) {
        // Uses the shared PushClient singleton; requireNonNull throws at once if the holder is
        // empty.
        PushClient di = PushClient.Holder.INSTANCE;
        Objects.requireNonNull(di);

        // 上报注册统计事件
        StatEvent event = new StatEvent(context.getPackageName(), "push_register", null);
        // The event list always holds exactly this one "push_register" event, so the size check
        // passes and only isSupportMcs decides whether the statistics intent is sent.
        List copyOnWriteArrayList = new LinkedList();
        copyOnWriteArrayList.add(event);
        MessageCodec.logInfo("isSupportStatisticByMcs:" + isSupportMcs(context) + ",list size:" + copyOnWriteArrayList.size());
        if (copyOnWriteArrayList.size() > 0 && isSupportMcs(context)) {
            try {
                Intent intent = new Intent();
                intent.setAction(di.getAction());
                intent.setPackage(di.getServicePackage());
                intent.putExtra("appPackage", context.getPackageName());
                intent.putExtra("type", 12291);
                intent.putExtra("count", copyOnWriteArrayList.size());
                ArrayList<String> localArrayList = new ArrayList<>();
                for (Iterator localIterator = copyOnWriteArrayList.iterator(); localIterator.hasNext(); ) {
                    StatEvent localEvent = (StatEvent) localIterator.next();
                    localArrayList.add(localEvent.getContent());
                }
                intent.putStringArrayListExtra("list", localArrayList);
                // Failures to start the statistics service are only logged, so registration below
                // goes ahead either way.
                context.startService(intent);
            } catch (Exception e) {
                MessageCodec.logError("statisticMessage--Exception" + e.getMessage());
            }
        }

        // When the client is unsupported, the callback gets -2 and a null result synchronously,
        // and the singleton's fields are left as they were.
        if (!di.isSupported()) {
            callback.onRegister(-2, null);
            return;
        }
        // These assignments overwrite the singleton's state, so after several calls only the
        // latest appId, alias and callback are kept.
        di.appId = appId;
        di.alias = alias;
        di.context = context.getApplicationContext();
        di.callback = callback;
        // The registration intent (code 12289) is built and started under the client's lock.
        synchronized (di.lock) {
            Intent intent = di.buildIntent(12289, "", null);
            di.context.startService(intent);
        }
    }

    public static boolean isSupportMcs(Context context) {
        String str = PushClient.Holder.INSTANCE.getServicePackage();
        // MCS counts as supported only if the service package is installed with version code 1017
        // or higher.
        return PackageUtils.isInstalled(context, str) && PackageUtils.getVersionCode(context, str) >= 1017;
    }

    /**
     * Sizes below 65535 are packed into the top 16 bits, so id 3 with size 4 is one int,
     * 0x00040003. From 65535 up, the 0xFFFF marker is written and the size follows as its own int;
     * 65535 itself takes the long form because it equals the marker.
     */
    public static void writeIntHeader(Parcel parcel, int i, int size) {
        if (size >= 65535) {
            parcel.writeInt(i | -65536);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(i | (size << 16));
    }

    /**
     * A null binder writes nothing unless writeNull is set, in which case an empty header with
     * size 0 is written. The other typed writers below follow the same rule.
     */
    public static void writeBinder(Parcel parcel, int i, IBinder binder, boolean writeNull) {
        if (binder != null) {
            int beginVariableHeader = beginVariableHeader(parcel, i);
            parcel.writeStrongBinder(binder);
            finishVariableHeader(parcel, beginVariableHeader);
        } else if (writeNull) {
            writeIntHeader(parcel, i, 0);
        }
    }

    public static void writeInteger(Parcel parcel, int i, Integer num, boolean writeNull) {
        if (num != null) {
            // An Integer always takes 4 bytes, so the short single-int header is enough.
            writeIntHeader(parcel, i, 4);
            parcel.writeInt(num.intValue());
        } else if (writeNull) {
            writeIntHeader(parcel, i, 0);
        }
    }

    /**
     * Hashes bytes in the platform's default charset and returns 32 lowercase hex digits; a
     * missing MD5 provider gives null.
     */
    public static String md5(String str) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        messageDigest.update(str.getBytes());
        byte[] digest = messageDigest.digest();
        for (int i = 0; i < digest.length; i++) {
            int value = digest[i];
            // Adding 256 turns the signed byte into 0..255, and a value below 16 gets a leading 0,
            // so 0x0A gives "0a".
            if (value < 0) {
                value += 256;
            }
            stringBuffer.append("" + (value < 16 ? "0" : "") + Integer.toHexString(value).toLowerCase());
        }
        return stringBuffer.toString();
    }

    /**
     * Same header pattern as writeString: begin, write the object with the caller's flags, then
     * back-fill the length.
     */
    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable != null) {
            int beginVariableHeader = beginVariableHeader(parcel, i);
            parcelable.writeToParcel(parcel, flags);
            finishVariableHeader(parcel, beginVariableHeader);
            return;
        }
        if (writeNull) {
            writeIntHeader(parcel, i, 0);
        }
    }

    public static void writeString(Parcel parcel, int i, String str, boolean writeNull) {
        if (str != null) {
            int beginVariableHeader = beginVariableHeader(parcel, i);
            parcel.writeString(str);
            finishVariableHeader(parcel, beginVariableHeader);
        } else if (writeNull) {
            writeIntHeader(parcel, i, 0);
        }
    }

    /**
     * 回填字段头中的数据长度
     */
    public static void finishVariableHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        // The placeholder lies 4 bytes before the data start. A start of 8 and an end of 20 writes
        // 12 at offset 4, and the position is then put back at 20 so writing can go on.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE and 2 is DECRYPT_MODE. A new AES/CBC/PKCS5Padding cipher is
     * made on every call; the key must be 16, 24 or 32 bytes or init throws InvalidKeyException.
     */
    public static Cipher createCipher(byte[] key, int mode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, iv);
        return cipher;
    }

    /**
     * Body layout is the element count, then each element as 0 for null or as a length-prefixed
     * nested object. List elements are always written with flags 0, while the array variant passes
     * its flags through.
     */
    public static void writeParcelableList(Parcel parcel, int i, List list, boolean writeNull) {
        if (list != null) {
            int beginVariableHeader = beginVariableHeader(parcel, i);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                Parcelable parcelable = (Parcelable) list.get(index);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeNestedParcelable(parcel, parcelable, 0);
                }
            }
            finishVariableHeader(parcel, beginVariableHeader);
        } else if (writeNull) {
            writeIntHeader(parcel, i, 0);
        }
    }

    /**
     * Null or empty transformation uses SHA-256; any other value must name a MessageDigest
     * algorithm, or the result is null. The input is encoded as UTF-8 and the digest returned as
     * hex.
     */
    public static String shaEncrypt(String key, String transformation) {
        MessageDigest md;
        try {
            byte[] byteArray = key.getBytes("UTF-8");
            if (TextUtils.isEmpty(transformation)) {
                md = MessageDigest.getInstance("SHA-256");
            } else {
                md = MessageDigest.getInstance(transformation);
            }
            md.update(byteArray);
            return HEX.encodeHexString(md.digest(), false);
        } catch (NoSuchAlgorithmException e) {
            HMSLog.e("SHACoder", "encrypt failed .");
            return null;
        } catch (UnsupportedEncodingException e) {
            HMSLog.e("SHACoder", "trans failed .");
            return null;
        }
    }

    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelables, int flags, boolean writeNull) {
        if (parcelables != null) {
            int beginVariableHeader = beginVariableHeader(parcel, i);
            int length = parcelables.length;
            parcel.writeInt(length);
            for (Parcelable parcelable : parcelables) {
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeNestedParcelable(parcel, parcelable, flags);
                }
            }
            finishVariableHeader(parcel, beginVariableHeader);
        } else if (writeNull) {
            writeIntHeader(parcel, i, 0);
        }
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle, boolean writeNull) {
        if (bundle != null) {
            int beginVariableHeader = beginVariableHeader(parcel, i);
            parcel.writeBundle(bundle);
            finishVariableHeader(parcel, beginVariableHeader);
        } else if (writeNull) {
            writeIntHeader(parcel, i, 0);
        }
    }

    /**
     * Unwraps one WrappedException level and remembers that it was wrapped. The text is taken from
     * the cause when there is one, and a code is chosen by type and message.
     */
    public static int getErrorCode(Throwable e) {
        boolean isDanger = false;
        if (e instanceof WrappedException) {
            WrappedException danger = (WrappedException) e;
            isDanger = true;
            if (danger.wrapped != null) {
                e = danger.wrapped;
            }
        }
        String message = e.getMessage();
        if (e.getCause() != null) {
            message = e.getCause().getMessage();
        }
        // A timeout gives 105, the same code as a SocketException saying "Connection timed out".
        if (e instanceof SocketTimeoutException) {
            return 105;
        }
        // Substrings are tested in order and the first match wins: "...ECONNREFUSED (Connection
        // refused)" gives 103. A socket error with no known text gives 199.
        if (e instanceof SocketException) {
            if (message.indexOf("Network is unreachable") != -1) {
                return 102;
            }
            if (message.indexOf("Connection refused") != -1) {
                return 103;
            }
            if (message.indexOf("Connection timed out") != -1) {
                return 105;
            }
            if (message.endsWith("EACCES (Permission denied)")) {
                return 101;
            }
            if (message.indexOf("Connection reset by peer") != -1) {
                return 109;
            }
            if (message.indexOf("Broken pipe") != -1) {
                return 110;
            }
            if (message.indexOf("No route to host") != -1) {
                return 104;
            }
            if (message.endsWith("EINVAL (Invalid argument)")) {
                return 106;
            }
            return 199;
        } else if (e instanceof UnknownHostException) {
            return 107;
        } else {
            // An unknown host gives 107. Any other wrapped exception gives 399, and anything else
            // 0.
            if (isDanger) {
                return 399;
            }
            return 0;
        }
    }

    /**
     * Copies a tree recursively, overwriting files of the same name. Any exception, including a
     * null listing for a missing source, ends the whole copy and is only printed, so a partial
     * copy can remain.
     */
    public static void copyDirectory(String oldPath, String newPath) {
        try {
            new File(newPath).mkdirs();
            String[] temp = new File(oldPath).list();
            for (String s : temp) {
                File file;
                if (oldPath.endsWith(File.separator)) {
                    file = new File(oldPath + s);
                } else {
                    file = new File(oldPath + File.separator + s);
                }
                if (file.isFile()) {
                    try (FileInputStream input = new FileInputStream(file);
                         FileOutputStream output = new FileOutputStream(newPath + "/" + (file.getName()))) {
                        // Files are streamed through a 5 KB buffer; try-with-resources closes both
                        // streams even when a write fails.
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    }
                } else if (file.isDirectory()) {
                    copyDirectory(oldPath + "/" + s, newPath + "/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each character uniformly from 62 letters and digits using java.util.Random. A length
     * of zero or less gives "".
     */
    public static String randomString(int length) {
        Random randGen = new Random();
        char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet[randGen.nextInt(alphabet.length)]);
        }
        return sb.toString();
    }

    @Override
    public Object construct() {
        return new LinkedHashMap<>();
    }

    /**
     * null and "" both count as ASCII; any char above U+007F gives false.
     */
    public static boolean isAscii(String str) {
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (charAt < '\0' || charAt > '\u007f') {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 按间隔把字符替换为 *；间隔无效时取长度的三分之一，限制在 1 到 3 之间
     */
    public static String maskString(String str, int index) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int strLength = str.length();
        // An interval that is not positive or is longer than the string falls back to length/3,
        // clamped to 1..3. "abcdefghi" with 0 gives 3, so every third character is masked:
        // "ab*de*gh*". A 2-character string gives 0, raised to 1, which masks everything: "**".
        if (index <= 0 || strLength < index) {
            index = strLength / 3;
            if (index <= 1) {
                index = 1;
            }
            if (index > 3) {
                index = 3;
            }
        }
        for (int i = 0; i < strLength; i++) {
            // Positions are 1-based for the test: with interval 2, "abcd" becomes "a*c*".
            if ((i + 1) % index == 0) {
                sb.append("*");
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Null or empty input gives null, not "". Bytes are decoded as UTF-8, with the default charset
     * only as a fallback.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    /**
     * Encrypts with the shared IV, so equal plaintext and key always give equal ciphertext.
     */
    public static byte[] encrypt(byte[] key, byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return createCipher(key, 1).doFinal(content);
    }

    public static String md5Hex(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(getUtf8Bytes(str));
                // BigInteger with sign 1 reads the digest as unsigned, and %032X pads it back to
                // 32 uppercase digits, keeping leading zero bytes. Without MD5 the input is
                // returned unchanged, and an empty input gives "".
                return String.format("%1$032X", new BigInteger(1, instance.digest()));
            } catch (NoSuchAlgorithmException e) {
                return str;
            }
        } else {
            return "";
        }
    }

    /**
     * Falls back to the platform charset only if UTF-8 is reported as unsupported.
     */
    public static byte[] getUtf8Bytes(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }

    public static byte[] decrypt(byte[] key, byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return createCipher(key, 2).doFinal(content);
    }

    /**
     * Returns 40 uppercase hex digits; null gives null, and the empty string is still hashed.
     */
    public static String sha1Hex(String str) {
        if (str != null) {
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA1");
                instance.update(getUtf8Bytes(str));
                return String.format("%1$040X", new BigInteger(1, instance.digest()));
            } catch (NoSuchAlgorithmException e) {
                return str;
            }
        } else {
            return null;
        }
    }

    /**
     * Keeps characters 8 to 23 of the lowercase md5, the middle 16 of 32. str must be non-null,
     * since md5 reads its bytes.
     */
    public static String md5Half(String str) {
        return md5(str).subSequence(8, 24).toString();
    }

    /**
     * Builds the "type#name#code#flags" key that parsePerKey reads back; type 1, name "x", code 2,
     * flags 0 gives "1#x#2#0". The name must not contain '#', or the key splits into more fields.
     */
    public static String toKeyString(PerfRecord dao) {
        return dao.type + "#" + dao.name + "#" + dao.code + "#" + dao.flags;
    }

    public static void writeMapToFile(String file, HashMap map) {
        // An empty path or empty map writes nothing; a null map throws here.
        if (!TextUtils.isEmpty(file) && map.size() != 0) {
            File keyFile = new File(file);
            if (keyFile.exists()) {
                // The old file is deleted first, so a failed write leaves no stale contents
                // behind.
                keyFile.delete();
            }
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(keyFile));
                for (Object str : map.keySet()) {
                    // One line per entry as key%%%value; values are cast to String, so any other
                    // value type throws and ends the write.
                    writer.write(str + "%%%" + ((String) map.get(str)));
                    writer.newLine();
                }
                try {
                    writer.close();
                } catch (Exception e) {
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed after closing. Other Throwables are closed
                // and then re-thrown.
                Logger2.error(e);
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                    }
                }
            } catch (Throwable t) {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                    }
                }
                throw t;
            }
        }
    }

    /**
     * Always returns a map, empty when the path is empty or the file is missing.
     */
    public static HashMap readMapFromFile(String file) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(file) && new File(file).exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Only the first two parts of each line are used, so "k%%%v%%%w" stores k→v.
                    // Lines with an empty key or value are skipped, and a repeated key keeps the
                    // last value.
                    String[] ss = line.split("%%%");
                    if (ss.length >= 2 && !TextUtils.isEmpty(ss[0]) && !TextUtils.isEmpty(ss[1])) {
                        map.put(ss[0], ss[1]);
                    }
                }
                try {
                    reader.close();
                } catch (Exception e) {
                }
            } catch (Exception e) {
                Logger2.error(e);
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception closeError) {
                    }
                }
            } catch (Throwable t) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception closeError) {
                    }
                }
                throw t;
            }
        }
        return map;
    }

    public static HttpsURLConnection createConnection(String url, Context context, String serviceName) throws IOException {
        // An empty URL and a non-HTTPS connection both give null instead of an exception.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        URLConnection urlConnection = new URL(url).openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            try {
                // Only IllegalArgumentException is caught here, in which case the platform socket
                // factory stays in place. The AssertionError from createSslSocketFactory is not
                // caught.
                connection.setSSLSocketFactory(createSslSocketFactory(context));
                connection.setHostnameVerifier(SslFactoryProvider.HOSTNAME_VERIFIER);
            } catch (IllegalArgumentException e) {
                Logger.w("URLConnectionHelper", "init https ssl socket failed.");
            }
            // Connect and read timeouts are each 10,000 ms.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            String userAgent;
            // With no context the User-Agent holds only the library token. Otherwise it adds the
            // package, app version, Android release, device model and serviceName, or
            // "no_service_name" when that is empty.
            if (context == null) {
                userAgent = String.format(Locale.ROOT, "NetworkKit-grs/%s", "4.0.18.300");
            } else {
                String packageName = context.getPackageName();
                String versionName = "";
                PackageManager packageManager = context.getPackageManager();
                try {
                    versionName = packageManager.getPackageInfo(context.getPackageName(), 16384).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package info is logged and the version is left empty in the
                    // header.
                    Logger.w("AgentUtil", "", e);
                }
                String release = Build.VERSION.RELEASE;
                String model = Build.MODEL;
                userAgent = String.format(Locale.ROOT, "%s/%s (Linux; Android %s; %s) NetworkKit-grs/%s %s", packageName, versionName,
                        release, model, "4.0.18.300", TextUtils.isEmpty(serviceName) ? "no_service_name" : serviceName);
            }
            Logger.d("URLConnectionHelper", "request to grs server with a User-Agent header is:" + userAgent);
            connection.setRequestProperty("User-Agent", userAgent);
            return connection;
        }
        Logger.w("URLConnectionHelper", "urlConnection is not an instance of HttpsURLConnection");
        return null;
    }

    public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            // Builds the factory from the "grs_sp.bks" keystore. Every checked failure is rethrown
            // as an unchecked AssertionError, so callers see no checked exception.
            return SslFactoryProvider.create(context, "grs_sp.bks");
        } catch (IOException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    public static ReflectResult isProductInternational() {
        ReflectClass buildExt = new ReflectClass("android.os.BuildExt");
        Class[] paramTypes = new Class[0];
        // Returns the raw reflection result without reading it; callers must check success before
        // using the value.
        return new ReflectMethod(buildExt, "isProductInternational", paramTypes).invoke();
    }

    public static void closeResponse(ImageRequest response, LoadStatus status) {
        // Nothing is closed when the status state is 4 or there is no response. The body is cast
        // to HttpSource, so other body types throw ClassCastException.
        if (status.state != 4 && response != null) {
            RequestBody2 body = response.body;
            if (body != null && ((HttpSource) body).source != null) {
                try {
                    ((HttpSource) body).source.close();
                } catch (Exception e) {
                    if (PushUtils.enabled) {
                        // Close failures are swallowed and only logged while PushUtils.enabled is
                        // set.
                        DebugLogger.d("AndroidNetworking", "Unable to close source data");
                    }
                } finally {
                    if (MinSdkChecker.isSupportNotificationChannel()) {
                        // The finally block clears the thread's traffic stats tag whenever a close
                        // was tried and the SDK check passes.
                        TrafficStats.clearThreadStatsTag();
                    }
                }
            }
        }
    }

    public static String getSystemPropertyOrDefault(String key, String defaultValue) {
        try {
            // The two-argument get returns defaultValue when the property is unset. Any reflection
            // failure is logged and also gives defaultValue.
            Method get = ReflectUtils.forName(null, "android.os.SystemProperties").getMethod("get", String.class, String.class);
            Object[] objArr = new Object[2];
            objArr[0] = key;
            objArr[1] = defaultValue;
            return (String) get.invoke(null, objArr);
        } catch (Exception e) {
            CodeMaps.logException("SystemProperties.get: ", e);
            return defaultValue;
        }
    }

    /**
     * Parses "a#b" into two longs: " 5 # 7 " gives {5, 7}. Fewer than two parts give {0, 0}. A bad
     * number or null input gives null.
     */
    public static long[] parseLongPair(String longPairStr) {
        long[] longArray = new long[]{0, 0};
        try {
            String[] tempArray = longPairStr.split("#");
            if (tempArray.length >= 2) {
                longArray[0] = Long.parseLong(tempArray[0].trim());
                longArray[1] = Long.parseLong(tempArray[1].trim());
            }
        } catch (Exception e) {
            Logger2.error(e);
            longArray = null;
        }
        return longArray;
    }

    /**
     * 把 first、second 累加到 map 中 "a#b" 格式的已有值上；已有值无效时直接写入新值
     */
    public static void addToLongPair(HashMap map, String key, long first, long second) {
        // An existing value is added in only when its first part is above 0 and its second is 0 or
        // more. With "3#4" stored, adding (1, 2) stores "4#6". With "0#4" stored, the old value is
        // ignored and "1#2" is stored. The sums are not checked for long overflow.
        String value = (String) map.get(key);
        if (!TextUtils.isEmpty(value)) {
            long[] longArray = parseLongPair(value);
            if (longArray != null && longArray[0] > 0L && longArray[1] >= 0L) {
                first += longArray[0];
                second += longArray[1];
            }
        }
        map.put(key, first + "#" + second);
    }

    /**
     * Reads a "type#name#code#flags" key; it needs at least four non-empty fields, and extra
     * fields are ignored. Otherwise it returns null.
     */
    public static PerfRecord parsePerKey(String perKey) {
        PerfRecord dao = null;
        try {
            String[] tempArray;
            if (TextUtils.isEmpty(perKey)) {
                tempArray = null;
            } else {
                tempArray = perKey.split("#");
            }
            if (tempArray != null && tempArray.length >= 4 && !TextUtils.isEmpty(tempArray[0]) && !TextUtils.isEmpty(tempArray[1])
                    && !TextUtils.isEmpty(tempArray[2]) && !TextUtils.isEmpty(tempArray[3])) {
                dao = new PerfRecord();
                dao.type = Integer.parseInt(tempArray[0]);
                dao.name = tempArray[1];
                dao.code = Integer.parseInt(tempArray[2]);
                dao.flags = Integer.parseInt(tempArray[3]);
            }
        } catch (Exception e) {
            Logger2.warn("parse per key error");
        }
        return dao;
    }

    public static Persistable createPacket(PushContainer packetInfo) {
        Object obj = null;
        // Encrypted containers are never decoded here and give null.
        if (packetInfo.encrypted) {
            return null;
        }
        byte[] payload = packetInfo.getPayload();
        ActionType actionType = packetInfo.action;
        boolean isRequest = packetInfo.request;
        switch (actionType) {
            case Notification:
                // Notifications depend on the request flag: a request becomes a
                // NotificationAction, and a reply becomes a NotificationAckAction with its enabled
                // flag set.
                if (isRequest) {
                    obj = new NotificationAction();
                    break;
                }
                NotificationAckAction ackAction = new NotificationAckAction();
                ackAction.setEnabled(true);
                obj = ackAction;
                break;
            case Registration:
                obj = new RegistrationAction();
                break;
            case UnRegistration:
                obj = new UnregistrationAction();
                break;
            case Subscription:
                obj = new SubscriptionAction();
                break;
            case UnSubscription:
                obj = new UnsubscriptionAction();
                break;
            case MessageAck:
                obj = new AckAction();
                break;
            case RegistrationResult:
                obj = new RegistrationResultAction();
                break;
            case SubscriptionResult:
                obj = new SubscriptionResultAction();
                break;
            case Receipt:
                obj = new ReceiptAction();
                break;
            // Error packets are decoded into the same ReceiptAction type as Receipt.
            case Error:
                obj = new ReceiptAction();
                break;
            default:
                break;
        }
        // Types not listed give null, and their payload is never decoded.
        if (obj != null) {
            MessageCodec.fromBytes((Persistable) obj, payload);
        }
        return (Persistable) obj;
    }

    public static void scheduleTask(Context context, String serviceType, int scheduleJobID, String messageType) {
        JobScheduler jobScheduler = JobScheduler.getInstance(context);
        // Zero delay, so the report task runs as soon as an executor thread is free.
        jobScheduler.executor.schedule(new ScheduledReportTask(context, serviceType, scheduleJobID, messageType), 0, TimeUnit.SECONDS);
    }

    public static void reportExit(Context context, String component, ResponseErrorCode responseErrorCode) {
        // Passes the error's transaction id, status code and error code together with the fixed
        // value 50004300.
        HiAnalyticsClient.reportExit(context, component, responseErrorCode.getTransactionId(), responseErrorCode.getStatusCode(), responseErrorCode.getErrorCode(), 50004300);
    }

    /**
     * Sends an "awake_app_response" notification carrying the given map, with app id and package
     * taken from AwakeManager. Mode 3 sends it through PushController. Other modes serialise the
     * wrapped message and deliver it only when context is the XMPushService itself; otherwise it
     * is only logged and dropped.
     */
    public static void sendAwakeResponse(Context context, HashMap hashMap) {
        ActionType actionType = ActionType.Notification;
        AwakeCallback callback = AwakeManager.getInstance(context).callback;
        if (callback != null) {
            int ordinal = ((AwakeCallbackImpl) callback).mode;
            if (ordinal == 3) {
                NotificationAction notification = new NotificationAction();
                notification.appId = AwakeManager.getInstance(context).appId;
                notification.packageName = AwakeManager.getInstance(context).packageName;
                notification.type = "awake_app_response";
                notification.id = MessageIds.nextId();
                notification.extra = hashMap;
                // Sent as a Notification action; the flags are passed exactly as given here.
                PushController.getInstance(context).sendMessage(notification, actionType, true, null, true);
                Logger2.info("MoleInfo：　send data in app layer");
                return;
            }
            NotificationAction notification = new NotificationAction();
            notification.appId = AwakeManager.getInstance(context).appId;
            notification.packageName = AwakeManager.getInstance(context).packageName;
            notification.type = "awake_app_response";
            notification.id = MessageIds.nextId();
            notification.extra = hashMap;
            // The notification is wrapped with its package name, app id and the Notification
            // action type before serialisation.
            byte[] payload = MessageCodec.toBytes(n0_2.d(notification.packageName, notification.appId, notification, actionType));
            if (context instanceof XMPushService) {
                Logger2.info("MoleInfo : send data directly in pushLayer " + notification.id);
                ((XMPushService) context).m(context.getPackageName(), payload, true);
                return;
            }
            Logger2.info("MoleInfo : context is not correct in pushLayer " + notification.id);
        }
    }
}
