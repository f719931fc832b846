/*
 * Static helpers for a push client: stream closing, dp and byte conversions, safe Bundle reads,
 * system-property probes for the OS build and region, request packet building and parsing, HTTP
 * request dispatch, and performance statistics. A lazily created singleton ties the class to
 * ForgetPswThirdObserver, whose context and cached registration state the instance method register
 * reads and updates. Outgoing data goes through buildRequestPacket, which serializes, optionally
 * encrypts and wraps it in a RequestPacket. Incoming packets go through parseThrift, which
 * decrypts when flagged and picks a result type from the action. Message and request sizes feed
 * reportMessage or reportRequest, which both end in reportStatistic. OS checks and the region
 * table are cached in static fields on first use.
 */
package push.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.support.log.HMSLog;
import com.xiaomi.market.sdk.R;

import helper.StringBuilderHelper;

import pushsupport.PackageHelper;
import pushsupport.PushLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import analytics.EventLogger;
import command.AppCommand;
import app.util2.CommonUtils;
import components.ComponentDef;
import components.ComponentFactory;
import core.AppInstance;
import error.ImageResult;
import app.image.ImageUtil;
import logging.Logger2;
import notice.ToastRunnable;
import prefs.SecurePreferences;
import reporting.ReportManager;
import request.LoadStatus;
import network.ImageRequest;
import scroller.FixedSpeedScroller;
import serial.DataUtil;
import stats.PerfRecord;
import stats.StatsEventCallback;
import support.LibraryVersion;
import support.ResourceHelper;
import support.VersionInfo;
import transport.HttpExecutor;
import upload.EventUploader;
import upload.PerfUploader;

import app.push.ActionSwitchMap;
import app.push.PushException;
import app.push.PushConfig;

import app.proto.AckMessage;
import app.proto.ActionType;
import app.proto.ActionTypePerfSwitchMap;
import app.proto.Command;
import app.proto.CommandEvents;
import app.proto.CommandResult;
import app.proto.DeviceInfoCache;
import app.proto.FeedbackMessage;
import app.proto.KeyDecoder;
import app.proto.Notification;
import app.proto.NotificationRequest;
import app.proto.NotifyType;
import app.proto.PerfEvents;
import app.proto.PerfStatsManager;
import app.proto.PushReflect;
import app.proto.Region;
import app.proto.RegistrationResult;
import app.proto.RequestPacket;
import app.proto.RequestResult;
import app.proto.SendMessage;
import app.proto.SubscriptionResult;
import app.proto.Target;
import app.proto.ThriftObject;
import app.proto.UnregistrationResult;
import app.proto.UnsubscriptionResult;

public class PushUtils {
	
	/**
	 * Singleton set by getInstance; volatile makes the write from the synchronized getter visible
	 * to threads that read the field directly.
	 */
	public static volatile PushUtils instance;
	public static final int DEFAULT_FLAG = 0;
	public static boolean enabled;
	
	/**
	 * Written by getMiuiVersion; a failed probe stores 0 again, so the next call probes once more.
	 */
	public static volatile int miuiState;   // 0: not checked yet; 1 is miui; 2 is not miui
	/**
	 * -1 until isMiuiSystem runs its reflective check. After that it holds 1 when the check
	 * returned Boolean true and 0 otherwise, and later calls reuse it.
	 */
	public static int miuiSystemState = -1;
	/**
	 * Country code to Region table, built on the first getRegionByCountry call and kept for the
	 * life of the process.
	 */
	public static Map regionMap;

	/**
	 * Throws a RuntimeException when called on the main looper's thread, so blocking callers fail
	 * at once instead of running on the UI thread.
	 */
	public static void assertNotMainThread() {
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			throw new RuntimeException("can't do this on ui thread");
		}
	}

	/**
	 * Closes the stream if it is non-null; an IOException is logged, not rethrown, so this can sit
	 * in a finally block.
	 */
	public static void closeInput(InputStream inputStream) {
		if (inputStream != null)
			try {
				inputStream.close();
			} catch (IOException localIOException) {
				Log.e("IOUtil", "closeSecure IOException");
			}
	}
	
	/**
	 * Output counterpart of closeInput, with the same null check and log-only handling.
	 */
	public static void closeOutput(OutputStream outputStream) {
		if (outputStream != null)
			try {
				outputStream.close();
			} catch (IOException localIOException) {
				Log.e("IOUtil", "closeSecure IOException");
			}
	}

	/**
	 * Read the content of assets file
	 */
	public static String readAssetFile(String fileName, Context cxt) {
		String encode = "UTF-8";
		String result = "";
		InputStream inputStream = null;
		ByteArrayOutputStream buffer = null;
		// A null or empty name returns the empty string without opening any asset.
		if (TextUtils.isEmpty(fileName)) {
			return result;
		}
		try {
			buffer = new ByteArrayOutputStream();
			// open throws IOException when the asset is missing; the catch below turns that into
			// an empty result, so a missing file and an empty file look the same to the caller.
			inputStream = cxt.getAssets().open(fileName);
			// Reads in 8 KB chunks until read returns -1; a 20,000-byte asset takes three reads of
			// 8192, 8192 and 3616 bytes.
			byte[] bytes = new byte[8192];
			int readLength;
			while ((readLength = inputStream.read(bytes)) != -1) {
				buffer.write(bytes, 0, readLength);
			}
			buffer.flush();
			bytes = buffer.toByteArray();
			// The bytes are decoded as UTF-8 only after the whole file is buffered, so a
			// multi-byte character split across two chunks still decodes correctly.
			result = new String(bytes, encode);
		} catch (IOException iOException) {
			// 此处会抛异常，一般是文件不存在的时候异常
			Logger.w("c", "local config file is not exist.filename is {%s}",
					fileName);
			result = "";
		} finally {
			// Both streams are closed here on success and on a missing asset alike.
			closeOutputQuietly(buffer);
			closeQuietly(inputStream);
		}
		return result;
	}

	/**
	 * Null-safe close that logs an IOException instead of throwing it.
	 */
	public static void closeQuietly(InputStream inputStream) {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException iOException) {
			Logger.e("c", "closeQuietly IOException", iOException);
		}
	}

	/**
	 * Expects a non-null stream: there is no null check, and only IOException is caught and
	 * logged.
	 */
	public static void closeOutputQuietly(OutputStream outputStream) {
		try {
			outputStream.close();
		} catch (IOException iOException) {
			Logger.e("c", "closeQuietly IOException", iOException);
		}
	}

	/**
	 * Initialises the shared ForgetPswThirdObserver with the given context; register later relies
	 * on that observer's context being set.
	 */
	public PushUtils (Context context) {
		ForgetPswThirdObserver.getInstance().init(context);
	}
	
	/**
	 * Synchronized lazy creation with the application context. Once the instance exists, the
	 * context argument of later calls is ignored.
	 */
	public synchronized static PushUtils getInstance(Context context) {
		if(instance == null) instance = new PushUtils(context.getApplicationContext());
		return instance;
	}
	/**
	 * Back-patches a length slot. i is the position returned by writeParcelHeader, just after a
	 * 4-byte placeholder; this jumps to i - 4, writes the bytes written since i, then restores the
	 * position. Example: header at 100 makes i 108, and after 20 payload bytes pos is 128, so 20
	 * is written at 104.
	 */
	public static void writeParcelSize(Parcel parcel, int i) {
		int pos = parcel.dataPosition();
		parcel.setDataPosition(i - 4);
		parcel.writeInt(pos - i);
		parcel.setDataPosition(pos);
	}

	/**
	 * Scales dp by the display density and adds 0.5 before the int cast to round to nearest: 10 dp
	 * at density 2.75 gives 27.5 + 0.5 = 28 px.
	 */
	public static int dpToPx(Context context, double dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
	}

	/**
	 * Same rounding as dpToPx, but in float arithmetic and through the application context's
	 * resources rather than the given context's.
	 */
	public static int dpToPxApp(Context context, float dp) {
		return (int) ((dp * context.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
	}

	/**
	 * 处理dp2px空指针
	 *
	 * @param str
	 * @return
	 */
	public static int dpToPxSafe(Context str, float d) {
		// A null context yields 0 instead of a NullPointerException; otherwise the rounding
		// matches dpToPx.
		if (null != str) {
			return (int) (d * str.getResources().getDisplayMetrics().density + 0.5);
		} else {
			return 0;
		}
	}

	/**
	 * True only when the current package name equals the one named here; a null context returns
	 * false.
	 */
	public static boolean isXiaomiPushService(Context context) {
		return context != null && "com.xiaomi.xmsf".equals(context.getPackageName());
	}

	/**
	 * 返回屏幕尺寸
	 *
	 * @param context
	 * @return
	 */
	public static int[] getScreenSize(Context context) {
		// Index 0 holds the width and index 1 the height in pixels, taken from the default
		// display's metrics through the application context's WindowManager.
		int screenSize[] = new int[2];
		Context mContext = context.getApplicationContext();
		WindowManager manager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);
		screenSize[0] = dm.widthPixels;
		screenSize[1] = dm.heightPixels;
		return screenSize;
	}

	/**
	 * Direct-boot deliveries are excluded first; otherwise a message counts only when its
	 * google.c.a.e extra is exactly the string 1, so a missing extra yields false.
	 */
	public static boolean isFirebaseMessage(Intent intent) {
		if ("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
			return false;
		}
		return "1".equals(intent.getStringExtra("google.c.a.e"));
	}

	/**
	 * Writes the id with the upper 16 bits set (i | 0xFFFF0000, so 2 becomes 0xFFFF0002), then a
	 * zero placeholder for the length. It returns the position after the placeholder; pass that
	 * value to writeParcelSize once the payload is written.
	 */
	public static int writeParcelHeader(Parcel parcel, int i) {
		parcel.writeInt(i | -65536);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/**
	 * Big-endian decode of exactly four bytes; masking each with 255 stops sign extension. {1, 2,
	 * 3, 4} gives 0x01020304 = 16909060, and any other length throws IllegalArgumentException.
	 */
	public static int bytesToInt(byte bArr[]) {
		if (bArr.length != 4) {
			throw new IllegalArgumentException("the length of bytes must be 4");
		}
		return (bArr[0] & 255) << 24 | (bArr[1] & 255) << 16
				| (bArr[2] & 255) << 8 | bArr[3] & 255;
	}

	/**
	 * 获取byte[]类型的数据，防止出现BadParcelableException
	 *
	 * @param bundle
	 * @param key
	 * @return 不会返回null
	 */
	public static byte[] getByteArraySafe(Bundle bundle, String key) {
		// A missing key and any exception while reading (such as a bad parcelable) both become an
		// empty array, so callers test length instead of null.
		try {
			byte[] array = bundle.getByteArray(key);
			return array == null ? new byte[0] : array;

		} catch (Exception e) {
			HMSLog.i("BundleUtil", "getByteArray exception" + e.getMessage());
			return new byte[0];
		}
	}

	/**
	 * 获取string类型的数据，防止出现Bad type
	 *
	 * @param bundle
	 * @param key
	 * @return 出错时返回null
	 */
	public static String getStringSafe(Bundle bundle, String key) {
		// A missing key also returns null, so null does not tell an absent key from an unreadable
		// one.
		try {
			return bundle.getString(key);
		} catch (Exception e) {
			HMSLog.i("BundleUtil", "getString exception" + e.getMessage());
			return null;
		}
	}
	

	/**
	 * 获取string类型的数据，防止出现Bad type
	 *
	 * @param bundle
	 * @param key
	 * @return 不会返回null
	 */
	public static String getStringOrEmpty(Bundle bundle, String key) {
		// Collapses both a missing key and a read failure to the empty string.
		try {
			String str = bundle.getString(key);
			return str == null ? "" : str;
		} catch (Exception e) {
			HMSLog.i("BundleUtil", "getString exception" + e.getMessage());
			return "";
		}
	}


	/**
	 * Inverse of bytesToInt, most significant byte first; each byte cast keeps the low 8 bits of
	 * its shift. 16909060 becomes {1, 2, 3, 4}, and -1 becomes four 0xFF bytes.
	 */
	public static byte[] intToBytes(int i) {
		byte[] res = new byte[4];
		res[0] = (byte) (i >> 24);
		res[1] = (byte) (i >> 16);
		res[2] = (byte) (i >> 8);
		res[3] = (byte) i;
		return res;
	}
	
	/**
	 * 判断wifi是否链接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {

		NetworkInfo info = null;
		// A lookup failure is printed and leaves info null, which makes the result false.
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				info = connectivityManager.getActiveNetworkInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// True only for an active network that is connected and of Wi-Fi type; an active cellular
		// network gives false even if Wi-Fi is also in range.
		return info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI);
	}
	

	/** 判断手机是否是MIUI **/
	public static boolean isMiui() {
		// Relies on the cached state, so it returns false both for a build judged non-matching (2)
		// and for a failed probe (0).
		return getMiuiVersion() == 1;
	}
	
	/**
	 * Calls the hidden SystemProperties.get(key, default) by reflection; the Class object is
	 * passed as the invoke target, which a static method ignores. Any reflection failure is
	 * printed and returns defaultValue.
	 */
	public static String getSystemPropertyWithDefault(String key, String defaultValue) {
		try {
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			return (String)systemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{key, defaultValue});
		} catch (Exception e) {
			e.printStackTrace();
			return defaultValue;
		}
	}
	
	/**
	 * True when the UI version name property is non-empty.
	 */
	public static boolean isMiuiUi() {
		return !TextUtils.isEmpty(getSystemPropertyWithDefault("ro.miui.ui.version.name", ""));
	}
	
	public static boolean isMiuiV6Plus() {
		boolean isMiuiV6Plus = false;
		String version = isMiuiUi()?getSystemPropertyWithDefault("ro.miui.ui.version.name", ""):"";
		if (!version.isEmpty()) {
			try {
				// Drops the first character of the version name and parses the rest: V12 yields
				// 12, so the result is true. A non-numeric remainder such as 12.5 throws
				// NumberFormatException, which leaves false.
				isMiuiV6Plus = (Integer.valueOf(version.substring(1)).intValue() >= 6);
			} catch (NumberFormatException e) {}
		}
		return isMiuiV6Plus;
	}
	
	/**
	 * 1 is miui; 2 is not miui; 0 if the check failed
	 */
	public static int getMiuiVersion() {
		// Probes only while the state is 0, so a result of 1 or 2 is computed once per process.
		// The build matches when either the version code or the version name property is
		// non-empty.
		if (miuiState == 0) {
			try {
				miuiState = (TextUtils.isEmpty(getSystemPropertyValue("ro.miui.ui.version.code"))
						&& TextUtils.isEmpty(getSystemPropertyValue("ro.miui.ui.version.name"))) ? 2 : 1;
			} catch (Throwable e) {
				Logger2.logError("get isMIUI failed", e);
				// Resetting to 0 makes the next call try the probe again.
				miuiState = 0;
			}
			Logger2.logVerbose("isMIUI's value is: " + miuiState);
		}
		return miuiState;
	}

	/**
	 * True when the build version property checked here is non-empty.
	 */
	public static boolean isEmui() {
		return !TextUtils.isEmpty(PushUtils.getSystemPropertyWithDefault("ro.build.version.emui", ""));
	}

	/**
	 * Matches only the strings tested below: a value containing the 3.0 marker, the exact value
	 * with a space, or a value containing the 3.1 marker. Any other value, including the empty
	 * string when the property is absent, returns false.
	 */
	public static boolean isEmui3() {
		boolean isEmui1 = false;
		boolean isEmui3Plus = false;
		String emuiVersion = isEmui()? getSystemPropertyWithDefault("ro.build.version.emui", "") : "";
		isEmui1 = emuiVersion.contains("EmotionUI_3.0");
		if (isEmui1) {
			return true;
		}
		emuiVersion = isEmui()? getSystemPropertyWithDefault("ro.build.version.emui", "") : "";
		if ("EmotionUI 3".equals(emuiVersion) || emuiVersion.contains("EmotionUI_3.1")) {
			isEmui3Plus = true;
		}
		return isEmui3Plus;
	}

	public static boolean isFlyme4Plus() {
		boolean isFlyme4Plus = false;
		String version = getSystemPropertyWithDefault("ro.build.display.id", "").toLowerCase().contains("flyme") ? getSystemPropertyWithDefault("ro.build.display.id", "") : "";
		if (!version.isEmpty()) {
			try {
				// Reads one digit at a fixed offset of the display id: index 9 when the lowercased
				// id contains os, otherwise index 6. For an id whose seventh character is 5, the
				// code is 5, so the result is true; a non-digit there leaves false through the
				// NumberFormatException catch.
				int versionCode = Integer.valueOf(version.toLowerCase().contains("os") ? version.substring(9, 10) : version.substring(6, 7)).intValue();
				isFlyme4Plus = (versionCode >= 4);
			} catch (NumberFormatException e) {

			}
		}
		return isFlyme4Plus;
	}

	/**
	 * Parses the version code property only when it is non-empty and all digits, otherwise returns
	 * 0. A failed property read returns null, which the isEmpty check also maps to 0.
	 */
	public static int getMiuiVersionCode() {
		int code = 0;
		String version;
		if(!TextUtils.isEmpty(version = PushUtils.getSystemPropertyValue("ro.miui.ui.version.code")) && TextUtils.isDigitsOnly(version))
		   code = Integer.parseInt(version);
		return code;
	}

	/**
	 * Looks the id up by name at runtime through ResourceHelper instead of a generated R constant;
	 * the getters below follow the same pattern with other names.
	 */
	public static int getPureExpandedId(Context context) {
		return ResourceHelper.getInstance(context).getIdentifier(context, "push_pure_bigview_expanded", "id");
	}

	public static String getDesKey() {
		byte[] key;
		try {
	        key = "com.nearme.mcs".getBytes("UTF-8");
	    } catch (UnsupportedEncodingException e) {
	        key = new byte[0];
	    }
		byte c;
	    int i = 0;
	    int range = key.length % 2 == 0 ? key.length : key.length - 1;
	    // swap every pair of bytes
	    while (i < range) {
	        c = key[i];
	        key[i] = key[i + 1];
	        key[i + 1] = c;
	        i = i + 2;
	    }
	    return new String(key, Charset.forName("UTF-8"));
	}

	public static String desDecrypt(String str) {
		if (!TextUtils.isEmpty(str)) {
			try {
				String key = getDesKey();
				Cipher cp = Cipher.getInstance("DES");
				DESKeySpec dks = new DESKeySpec(
						android.util.Base64.decode(key, 0));
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey secretKey = keyFactory.generateSecret(dks);
				cp.init(Cipher.DECRYPT_MODE, secretKey);
				byte[] tmp = cp.doFinal(Base64.decode(str,0));
				return new String(tmp, Charset.defaultCharset()).trim();
			} catch (Exception e) {
				DataUtil.log("desDecrypt-" + e.getMessage());
			}
		}
		return "";
	}
	/**
	 * Same by-name lookup as getPureExpandedId, for the title view of the big notification layout.
	 */
	public static int getBigNotificationTitleId(Context context) {
		return ResourceHelper.getInstance(context).getIdentifier(context, "push_big_notification_title", "id");
	}

	public static int getBigNotificationDateId(Context context) {
		return ResourceHelper.getInstance(context).getIdentifier(context, "push_big_notification_date", "id");
	}

	public static int getBigBigViewDefaultId(Context context) {
		return ResourceHelper.getInstance(context).getIdentifier(context, "push_big_bigview_defaultView", "id");
	}

	public static int getBigIconId(Context context) {
		return ResourceHelper.getInstance(context).getIdentifier(context, "push_big_notification_icon", "id");
	}

	public static int getBigTextDefaultViewId(Context context) {
		return ResourceHelper.getInstance(context).getIdentifier(context, "push_big_bigtext_defaultView", "id");
	}

	public static int getPureBannerId(Context context) {
		return ResourceHelper.getInstance(context).getIdentifier(context, "push_pure_bigview_banner", "id");
	}

	/**
	 * Treats the value as an absolute expiry in epoch milliseconds and reports expired when fewer
	 * than lTolerance ms remain. Expiry now+5000 with tolerance 3000 leaves a spare of 2000, so
	 * false; with tolerance 6000 the spare is -1000, so true. A null expiry counts as expired.
	 */
	public static boolean isTimeExpired(Long lValue, long lTolerance) {
		boolean result = false;

		if (null == lValue) {
			Logger.v("e",
					"Method isTimeWillExpire input param expireTime is null.");
			return true;
		}

		try {
			long lNow = System.currentTimeMillis();
			long lSpare = lValue.longValue() - (lNow + lTolerance);
			// 这种是有效的
			if (lSpare >= 0) {
				result = false;
				Logger.v("e", "isSpExpire false.");
			} else {
				result = true;
			}
		} catch (NumberFormatException e) {
			Logger.v("e", "isSpExpire spValue NumberFormatException.");
			result = true;
		}

		return result;
	}

	/**
	 * 获取分区国码
	 * @return 如zh、RU等
	 */
	public static String getRegion() {
		// miui region
		String region = CommonUtils.getSystemPropertyOrDefault("ro.miui.region","");
		// oppo region
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("persist.sys.oppo.region","");
		}
		// oppo mark
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("ro.oppo.regionmark","");
		}
		// Properties are tried in a fixed order and the first non-empty value wins, so an earlier
		// vendor property outranks the generic locale and country properties further down.
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("ro.hw.country","");
		}
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("ro.csc.countryiso_code","");
		}
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("ro.product.country.region","");
		}
		// vivo
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("gsm.vivo.countrycode","");
		}
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("persist.sys.oem.region","");
		}
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("ro.product.locale.region","");
		}
		if (TextUtils.isEmpty(region)) {
			region = CommonUtils.getSystemPropertyOrDefault("persist.sys.country","");
		}

		if (!TextUtils.isEmpty(region)) {
			Logger2.logDebug("get region from system, region = " + region);
		}

		if (TextUtils.isEmpty(region)) {
			// Falls back to the default locale's country, which may itself be empty; the value is
			// not upper-cased here, because getRegionByCountry does that.
			region = Locale.getDefault().getCountry();
			Logger2.logDebug("locale.default.country = " + region);
		}
		return region;
	}

	/**
	 * Cubic ease-in-out over [0, duration]: time is rescaled to half-durations, the first half
	 * follows change/2·t³ and the second change/2·((t−2)³+2). With begin 0, change 100 and
	 * duration 1, time 0.25 becomes 0.5 and gives 6.25; time 0.5 becomes 1, then -1 after
	 * subtracting 2, giving 50·(−1+2) = 50.
	 */
	public static float easeInOutCubic(float time, float begin, float change, float duration) {
		float change2 = change / 2;
		time /= duration / 2;
		if (time < 1.0f) {
			return (change2 * time * time * time) + begin;
		}
		time -= 2.0f;
		return (change2 * ((time * time * time) + 2.0f)) + begin;
	}

	/**
	 * Blends each ARGB channel on its own as c1 + (int)((c2 − c1)·f), truncated toward zero. From
	 * 0xFF000000 to 0xFFFFFFFF at f = 0.5, each colour channel becomes 0 + (int)127.5 = 127,
	 * giving 0xFF7F7F7F; f is meant to lie in [0, 1].
	 */
	public static int interpolateColor(float f, int color1, int color2) {
		int a = (color1 >> 24) & 255;
		int r = (color1 >> 16) & 255;
		int g = (color1 >> 8) & 255;
		int b = color1 & 255;
		return ((a + ((int) (((float) (((color2 >> 24) & 255) - a)) * f))) << 24)
				| ((r + ((int) (((float) (((color2 >> 16) & 255) - r)) * f))) << 16)
				| ((g + ((int) (((float) (((color2 >> 8) & 255) - g)) * f))) << 8)
				| (b + ((int) (f * ((float) ((color2 & 255) - b)))));
	}

	public static Region getRegionByCountry(String str) {
		// Built once on the first call; later calls reuse the same map.
		if (regionMap == null) {
			regionMap = new HashMap();
			regionMap.put("CN", Region.China);
			regionMap.put("FI", Region.Europe);
			regionMap.put("SE", Region.Europe);
			regionMap.put("NO", Region.Europe);
			regionMap.put("FO", Region.Europe);
			regionMap.put("EE", Region.Europe);
			regionMap.put("LV", Region.Europe);
			regionMap.put("LT", Region.Europe);
			regionMap.put("BY", Region.Europe);
			regionMap.put("MD", Region.Europe);
			regionMap.put("UA", Region.Europe);
			regionMap.put("PL", Region.Europe);
			regionMap.put("CZ", Region.Europe);
			regionMap.put("SK", Region.Europe);
			regionMap.put("HU", Region.Europe);
			regionMap.put("DE", Region.Europe);
			regionMap.put("AT", Region.Europe);
			regionMap.put("CH", Region.Europe);
			regionMap.put("LI", Region.Europe);
			regionMap.put("GB", Region.Europe);
			regionMap.put("IE", Region.Europe);
			regionMap.put("NL", Region.Europe);
			regionMap.put("BE", Region.Europe);
			regionMap.put("LU", Region.Europe);
			regionMap.put("FR", Region.Europe);
			regionMap.put("RO", Region.Europe);
			regionMap.put("BG", Region.Europe);
			regionMap.put("RS", Region.Europe);
			regionMap.put("MK", Region.Europe);
			regionMap.put("AL", Region.Europe);
			regionMap.put("GR", Region.Europe);
			regionMap.put("SI", Region.Europe);
			regionMap.put("HR", Region.Europe);
			regionMap.put("IT", Region.Europe);
			regionMap.put("SM", Region.Europe);
			regionMap.put("MT", Region.Europe);
			regionMap.put("ES", Region.Europe);
			regionMap.put("PT", Region.Europe);
			regionMap.put("AD", Region.Europe);
			regionMap.put("CY", Region.Europe);
			regionMap.put("DK", Region.Europe);
			regionMap.put("RU", Region.Russia);
			regionMap.put("IN", Region.India);
		}
		// Lookup is case-insensitive through toUpperCase. Codes missing from the table, including
		// the empty string, map to Region.Global, and a null argument throws NullPointerException.
		Region region = (Region) regionMap.get(str.toUpperCase());
		return region == null ? Region.Global : region;
	}

	public static boolean isGlobalRegion() {
		// Compares the Region constant's name, so only countries mapped to China count as
		// non-global; Europe, Russia, India and Global all return true.
		return !"China".equalsIgnoreCase(getRegionByCountry(getRegion()).name());
	}


	/**
	 * Unlike getSystemPropertyWithDefault, a failure returns null rather than a default.
	 * Exceptions are logged, while other Throwables such as linkage errors return null silently; a
	 * missing property returns the empty default passed to get.
	 */
	public static String getSystemPropertyValue(String str) {
		try {
			return (String) PushReflect.invokeStatic("android.os.SystemProperties","get", str, "");
		} catch (Exception e) {
			Logger2.logWarn("fail to get property. " + e);
			return null;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Exact, case-sensitive match on the five methods listed, so lower-case post returns false.
	 */
	public static boolean requiresRequestBody(String method) {
		return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method) || "PROPPATCH".equals(method) || "REPORT".equals(method);
	}

	public static boolean checkCpra(NotificationRequest request) {
		Logger2.logDebug("rc params is null, not cpra");
		return false;
	}

	public static boolean isMediaUri(Uri uri) {
		// True for content URIs whose authority is media; a null uri returns false.
		return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
	}

	/**
	 * Requires mounted storage with more than 100 KB free and a state other than removed; the busy
	 * check is repeated before StatFs is read.
	 */
	public static boolean isExternalStorageAvailable() {
		boolean available = false;
		if (!isExternalStorageBusy()) {
			long availableSize = 0;
			if (!isExternalStorageBusy()) {
				File externalStorage = Environment.getExternalStorageDirectory();
				if (externalStorage != null && !TextUtils.isEmpty(externalStorage.getPath())) {
					try {
						StatFs stat = new StatFs(externalStorage.getPath());
						// Four blocks are held back from the count: with 4096-byte blocks and 30
						// free blocks this gives 4096·26 = 106,496 bytes, just over the 102,400
						// threshold. A StatFs failure leaves the size at 0, so the result is
						// false.
						availableSize = (((long) stat.getBlockSize()) * (((long) stat.getAvailableBlocks()) - 4));
					} catch (Throwable th) {
						// nothing
					}
				}
			}
			if (availableSize > 100 * 1024) {
				boolean removed;
				try {
					removed = Environment.getExternalStorageState().equals("removed");
				} catch (Exception e) {
					Logger2.logThrowable(e);
					removed = true;
				}
				if (!removed) {
					available = true;
				}
			}
		}
		return available;
	}


	/**
	 * 外部存储是否未挂载
	 *
	 * @return
	 */
	public static boolean isExternalStorageBusy() {
		try {
			// Any state other than mounted, including read-only mounts, counts as busy, and so
			// does an exception.
			return !Environment.getExternalStorageState().equals("mounted");
		} catch (Exception e) {
			Log.e("XMPush-", "check SDCard is busy: " + e);
			return true;
		}
	}

	public static void showDownloadError(int code) {
		// The toast is posted to the main looper, so callers may be on any thread: -2 shows the
		// download-manager connection message, -1 the storage-unavailable message, and any other
		// code does nothing.
		Handler handler = new Handler(Looper.getMainLooper());
		int stringId;
		switch (code) {
			case -2:
				stringId = R.string.xiaomi_update_sdk_connect_download_manager_fail;
				handler.post(new ToastRunnable(stringId));
				return;
			case -1:
				stringId = R.string.xiaomi_update_sdk_external_storage_unavailable;
				handler.post(new ToastRunnable(stringId));
				return;
			default:
				return;
		}
	}

	/**
	 * Logs a messaging event with the message extras of the intent.
	 */
	public static void logFirebaseEvent(String eventName, Intent intent) {
		Bundle eventParams = new Bundle();

		// Extras are copied only when present, so absent fields stay out of the bundle; the id and
		// name accept empty strings, while label and channel skip them.
		String messageId = intent.getStringExtra("google.c.a.c_id");
		if (messageId != null) {
			eventParams.putString("_nmid", messageId);
		}

		String messageName = intent.getStringExtra("google.c.a.c_l");
		if (messageName != null) {
			eventParams.putString("_nmn", messageName);
		}

		String label = intent.getStringExtra("google.c.a.m_l");
		if (!TextUtils.isEmpty(label)) {
			eventParams.putString("label", label);
		}

		String messageChannel = intent.getStringExtra("google.c.a.m_c");
		if (!TextUtils.isEmpty(messageChannel)) {
			eventParams.putString("message_channel", messageChannel);
		}

		String topic = intent.getStringExtra("from");
		// Only topic senders, whose from value starts with /topics/, are recorded as _nt; any
		// other sender is dropped.
		if (topic != null && topic.startsWith("/topics/")) {
		} else {
			topic = null;
		}

		if (topic != null) {
			eventParams.putString("_nt", topic);
		}

		// The timestamp is parsed as an int; a non-numeric or out-of-range value is logged and the
		// field is left out, but the event is still sent.
		if (intent.hasExtra("google.c.a.ts")) {
			try {
				eventParams.putInt("_nmt", Integer.parseInt(intent.getStringExtra("google.c.a.ts")));
			} catch (NumberFormatException e) {
				Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
			}
		}

		if (intent.hasExtra("google.c.a.udt")) {
			try {
				eventParams.putInt("_ndt", Integer.parseInt(intent.getStringExtra("google.c.a.udt")));
			} catch (NumberFormatException e) {
				Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
			}
		}

		// Level 3 is Log.DEBUG. The capacity 22 covers the fixed text: Sending event= has 14
		// characters and params= with its leading space has 8.
		if (Log.isLoggable("FirebaseMessaging", 3)) {
			String valueOf = String.valueOf(eventParams);
			StringBuilder stringBuilder = new StringBuilder((22 + eventName.length()) + valueOf.length());
			stringBuilder.append("Sending event=").append(eventName).append(" params=").append(valueOf);
			Log.d("FirebaseMessaging", stringBuilder.toString());
		}
		AppInstance app = AppInstance.getInstance();
		// checkNotDeleted runs before the container lookup; when no EventLogger component is
		// registered the event is dropped with a warning, not an exception.
		app.checkNotDeleted();
		EventLogger eventLogger = (EventLogger) app.container.get(EventLogger.class);
		if (eventLogger != null) {
			eventLogger.logEvent("fcm", eventName, eventParams);
			return;
		}
		Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
	}

	public static boolean isValidSize(int width, int height) {
		// Integer.MIN_VALUE in either dimension is rejected; otherwise the size passes when width
		// is at most 512 and height at most 384.
		return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
	}

	public static void setViewPagerScroller(Context context, ViewPager viewPager, int i) {
		// Replaces ViewPager's private mScroller field by reflection with a FixedSpeedScroller of
		// duration i and a decelerating curve. If the field is missing or cannot be set, the
		// exception is printed and the pager keeps its own scroller.
		try {
			Field declaredField = ViewPager.class.getDeclaredField("mScroller");
			declaredField.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(context, new DecelerateInterpolator());
			scroller.duration = i;
			declaredField.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static RequestPacket buildRequestPacket(Context context, ThriftObject thriftObject, ActionType requestPayload, boolean isSyncedMessage, String packageName, String appId, boolean isHighPriority) {
		// Serializes the object, encrypts it with the key decoded from the stored regSecret when
		// isSyncedMessage is true, and wraps the bytes in a packet addressed to channel 5. Returns
		// null when serialization fails, when encryption is needed but no regSecret is stored, or
		// when encryption throws.
		byte[] payloadBytes = DataUtil.toBytes(thriftObject);
		if (payloadBytes != null) {
			String regSecret;
			RequestPacket packet = new RequestPacket();
			if (isSyncedMessage) {
				regSecret = PushConfig.getInstance(context).info.regSecret;
				if (TextUtils.isEmpty(regSecret)) {
					Logger2.logDebug("regSecret is empty, return null");
					return null;
				}
				byte[] key = KeyDecoder.decode(regSecret);
				try {
					payloadBytes = CommonUtils.encrypt(key, payloadBytes);
				} catch (Exception e) {
					Logger2.logWarn("encryption error. ");
					return null;
				}
			}
			Target target = new Target();
			target.channelId = 5;
			target.userId = "fakeid";
			packet.target = target;
			packet.payload = ByteBuffer.wrap(payloadBytes);
			packet.action = requestPayload;
			packet.isRequest = isHighPriority;
			// Each issetBits flag is set right after the boolean field it accompanies, in Thrift
			// style, marking that field as assigned.
			packet.issetBits.set(1, true);
			packet.packageName = packageName;
			packet.encrypted = isSyncedMessage;
			packet.issetBits.set(0, true);
			packet.appId = appId;
			return packet;
			}
		Logger2.logDebug("invoke convertThriftObjectToBytes method, return null.");
		return null;
	}

	/**
	 * The reflective call runs only while the state is negative; afterwards the cached 0 or 1
	 * decides. Any result other than a Boolean true, including null, caches 0.
	 */
	public static boolean isMiuiSystem() {
		boolean result = true;
		if (miuiSystemState < 0) {
			Object isMiuiSystem = PushReflect.invokeStatic("miui.external.SdkHelper", "isMiuiSystem");
			miuiSystemState = 0;
			if (!(isMiuiSystem == null || !(isMiuiSystem instanceof Boolean) || !((Boolean) Boolean.class.cast(isMiuiSystem)).booleanValue())) {
				miuiSystemState = 1;
			}
		}
		if(miuiSystemState <= 0)
			result = false;

		return result;
	}

	public static String getPreferenceValue(Context context, String key, boolean encrypt) {
		// Encrypted keys go through SecurePreferences.getDecrypted. Plain keys read that store's
		// SharedPreferences directly and return empty when the object is null or the key is
		// missing.
		if (encrypt) {
			return SecurePreferences.getInstance(context).getDecrypted(key);
		}
		SharedPreferences preferences = SecurePreferences.getInstance(context).preferences;
		return preferences != null ? preferences.getString(key, "") : "";
	}

	public static String[] getSubjectIds(Context context) {
		// Reads the plain comma-separated subjectId value, and an empty value gives a zero-length
		// array. split drops trailing empty strings, so a,b, gives two ids while a,,b keeps an
		// empty middle entry.
		String preferenceValue = getPreferenceValue(context, "subjectId", false);
		if (TextUtils.isEmpty(preferenceValue)) {
			return new String[0];
		}
		return preferenceValue.split(",");
	}

	public static RequestPacket createRequest(Context context, ThriftObject thriftObject, ActionType actionType) {
		Context context2 = context;
		// Registration is the one action sent unencrypted: XOR with true negates the equals
		// result. The app id comes from PushConfig.
		return buildRequest(context2, thriftObject, actionType, actionType.equals(ActionType.Registration) ^ true, context2.getPackageName(), PushConfig.getInstance(context).info.appId);
	}

	public static RequestPacket buildRequest(Context context, ThriftObject thriftObject, ActionType actionType, boolean bool, String packageName, String appId) {
		// Passes true as the final isHighPriority argument, which buildRequestPacket stores in
		// isRequest; bool becomes the encryption flag.
		return buildRequestPacket(context, thriftObject, actionType, bool, packageName, appId, true);
	}

	public static RequestResult executeRequest(LoadStatus request) {
		ImageRequest response = null;
		RequestResult result;
		// Dispatches on requestType: 0 runs a normal request and parses its body, 1 a bodiless
		// request that checks only the status, and 2 an upload. Any other type returns an empty
		// error result; in cases 0 and 2, responseType 4 wraps the raw response as is.
		switch (request.requestType) {
			case 0:
				try {
					response = HttpExecutor.execute(request);
					if(request.responseType == 4){
						result = new RequestResult(response);
					}
					else if(response.statusCode >= 400){
						ImageResult imageResult = new ImageResult(response);
						ImageUtil.fillResult(imageResult, request, response.statusCode);
						result = new RequestResult(imageResult);
					}
					else result = request.parseResponse(response);
					result.response = response;
				}
				catch (ImageResult error) {
					ImageResult error2 = new ImageResult(error);
					error2.code = 0;
					error2.message = error2.getMessage();
					result = new RequestResult(error2);
				}
				catch (Exception e) {
					ImageResult imageResult = ImageUtil.errorResult(e);
					result = new RequestResult(imageResult);
				}
				finally {
					// Runs on success and failure alike; response is still null here when execute
					// itself threw.
					CommonUtils.closeResponse(response, request);
				}
				return result;

			default:
				return new RequestResult(new ImageResult());

			case 1:
				try {
					ImageRequest headResponse = HttpExecutor.executeNoBody(request);
					// Only the status code is inspected; a successful call yields a result holding
					// the string success.
					if (headResponse.statusCode >= 400) {
						ImageResult imageResult = new ImageResult(headResponse);
						ImageUtil.fillResult(imageResult, request, headResponse.statusCode);
						result = new RequestResult(imageResult);
					} else result = new RequestResult("success");
					result.response = headResponse;
				}
				catch (ImageResult error) {
					ImageResult error2 = new ImageResult(error);
					error2.code = 0;
					error2.message = error2.getMessage();
					result = new RequestResult(error2);
				} catch (Exception e) {
					ImageResult imageResult = ImageUtil.errorResult(e);
					result = new RequestResult(imageResult);
				}
				return result;

			case 2:
				try {
					response = HttpExecutor.executeUpload(request);
					if(request.responseType == 4)
						result = new RequestResult(response);
					else if (response.statusCode >= 400) {
						ImageResult imageResult = new ImageResult(response);
						ImageUtil.fillResult(imageResult, request, response.statusCode);
						result = new RequestResult(imageResult);
					}
					else result = request.parseResponse(response);
					result.response = response;
				}
				catch (ImageResult error) {
					// Unlike case 0, the caught ImageResult is modified in place and reused rather
					// than copied.
					error.code = 0;
					error.message = error.getMessage();
					result = new RequestResult(error);
				}
				catch (Exception e) {
					ImageResult imageResult = ImageUtil.errorResult(e);
					result = new RequestResult(imageResult);
				}
				finally {
					CommonUtils.closeResponse(response, request);
				}
				return result;
		}
	}

	public static ThriftObject parseThrift(Context context, RequestPacket packet) throws PushException {
		byte[] decrypted = null;
		// Decrypts with the key decoded from the stored regSecret when the packet is flagged
		// encrypted, wrapping any failure in PushException; plain packets use their payload bytes
		// directly.
		if (packet.encrypted) {
			byte[] key = KeyDecoder.decode(PushConfig.getInstance(context).info.regSecret);
			try {
				decrypted = CommonUtils.decrypt(key, packet.payloadBytes());
			} catch (Exception e) {
				throw new PushException("the aes decrypt failed.", e);
			}
		} else {
			decrypted = packet.payloadBytes();
		}
		ActionType type = packet.action;
		boolean isOldCommand = packet.isRequest;
		ThriftObject extra = null;
		// ActionSwitchMap maps enum ordinals to case numbers. An action with no case here leaves
		// extra null, and the method returns null without deserializing.
		switch (ActionSwitchMap.actionTypes[type.ordinal()]) {
			case 1:
				extra = new RegistrationResult();
				break;

			case 2:
				extra = new UnregistrationResult();
				break;

			case 3:
				extra = new SubscriptionResult();
				break;

			case 4:
				extra = new UnsubscriptionResult();
				break;

			case 5:
				extra = new SendMessage();
				break;

			case 6:
				extra = new AckMessage();
				break;


			case 7:
				extra = new CommandResult();
				break;

			case 8:
				extra = new FeedbackMessage();
				break;

			case 9:
				// The packet's isRequest flag picks the type: true gives a NotificationRequest,
				// false a Notification marked as needing an ack.
				if(isOldCommand)
				  extra = new NotificationRequest();
				else {
				extra = new Notification();
				((Notification)extra).setAckRequired(true);
				}
				break;

			case 10:
				extra = new CommandResult();
				break;
		}
		if(extra != null) {
			DataUtil.fromBytes(extra, decrypted);
		}
		return extra;
	}

	public static void reportMessage(String packageName, Context context, ThriftObject message, ActionType actionType, int bytes_length) {
		int event = -1;
		int default_event = -1;
		
		// Maps the action, and for notifications and commands the message's type or command name,
		// to a perf event id before reporting. Actions with no case leave the event at -1, which
		// reportStatistic ignores.
		switch (ActionTypePerfSwitchMap.actionTypes[actionType.ordinal()]) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			// These actions report the event derived from the action value alone.
			event = PerfEvents.fromAction(actionType.value);
			break;
		case 11:
			default_event = PerfEvents.fromAction(actionType.value);
			// A known notification type's event replaces the action default. An empty or unknown
			// type, a null message, a parse error or another message class falls back to the
			// default.
			if (message != null) {
				try {
					if (message instanceof Notification) {
						String commandType = ((Notification) message).type;
						if (TextUtils.isEmpty(commandType)) {
							event = default_event;
						} else {
							int tmpEvent = PerfEvents.fromNotifyType(PerfEvents.toNotifyType(commandType));
							if (tmpEvent != -1) {
								event = PerfEvents.fromNotifyType(PerfEvents.toNotifyType(commandType));
							} else {
								event = default_event;
							}
						}
					} else if (message instanceof NotificationRequest) {
						String type = ((NotificationRequest) message).type;
						if (!TextUtils.isEmpty(type)) {
							// Here the known type's event overwrites default_event first, so the
							// assignment below copies it into event.
							int tmpEvent = PerfEvents.fromNotifyType(PerfEvents.toNotifyType(type));
							if (tmpEvent != -1) {
								default_event = PerfEvents.fromNotifyType(PerfEvents.toNotifyType(type));
							}
							// tiny data uploads keep event -1 and are not reported
							if (!NotifyType.UploadTinyData.equals(PerfEvents.toNotifyType(type))) {
								event = default_event;
							}
						} else {
							event = default_event;
						}
					} else {
						event = default_event;
					}
				} catch (Exception e) {
					Logger2.logWarn("PERF_ERROR : parse Notification type error");
					event = default_event;
				}
			} else {
				event = default_event;
			}
			
			break;
		case 12:
			default_event = PerfEvents.fromAction(actionType.value);
			// Commands follow the same pattern, using CommandEvents.eventOf on cmdName for both
			// CommandResult and Command messages.
			if (message != null) {
				String commandType = "";
				try {
					if (message instanceof CommandResult) {
						commandType = ((CommandResult) message).cmdName;
						if (TextUtils.isEmpty(commandType)) {
							event = default_event;
						} else {
							int tmpEvent = CommandEvents.eventOf(commandType);
							if (tmpEvent != -1) {
								event = CommandEvents.eventOf(commandType);
							} else {
								event = default_event;
							}
						}
					} else if (message instanceof Command) {
						commandType = ((Command) message).cmdName;
						if (TextUtils.isEmpty(commandType)) {
							event = default_event;
						} else {
							int tmpEvent = CommandEvents.eventOf(commandType);
							if (tmpEvent != -1) {
								event = CommandEvents.eventOf(commandType);
							} else {
								event = default_event;
							}
						}
					} else {
						event = default_event;
					}
				} catch (Exception e) {
					Logger2.logWarn("PERF_ERROR : parse Command type error");
					event = default_event;
				}
			} else {
				event = default_event;
			}
			break;
			
		default:
			break;
		}
		
		reportStatistic(packageName, context, event, bytes_length);
	}

	public static void reportRequest(String packageName, Context context, RequestPacket packet, int bytes_length) {
		// A null context or a packet without an action reports nothing.
		if (context == null) return;
		ActionType actionType = packet.action;
		if (actionType == null) {
			return;
		}
		int event = PerfEvents.fromAction(actionType.value);
		// When no positive length is passed, the size comes from serializing the whole packet; a
		// failed serialization gives 0, which reportStatistic ignores.
		if (bytes_length <= 0) {
			byte[] bytes = DataUtil.toBytes(packet);
			bytes_length = bytes != null ? bytes.length : 0;
		}
		reportStatistic(packageName, context, event, bytes_length);
	}

	public static void reportStatistic(String packageName, Context context, int event, int bytes_length) {
		// Only positive event ids with positive sizes are reported.
		if (event > 0 && bytes_length > 0) {
			int defaultFlowDiff;
			int allFlowIn = DeviceInfoCache.getNetworkState(context);
			// The byte count is scaled by a network factor: state 0 multiplies by 13/10, any other
			// known state by 11/10, and -1 stays -1. For 1000 bytes that is 1300 or 1100; integer
			// division truncates, so 7 bytes at 11/10 gives 7.
			if (-1 != allFlowIn) {
				if (allFlowIn == 0) {
					defaultFlowDiff = 13;
				} else {
					defaultFlowDiff = 11;
				}
				allFlowIn = (defaultFlowDiff * bytes_length) / 10;
			} else {
				allFlowIn = -1;
			}
			// Tiny-data uploads are skipped, and a -1 flow fails the flow >= 0 check below, so
			// nothing is recorded for it.
			if (event != PerfEvents.fromNotifyType(NotifyType.UploadTinyData)) {
				String appPackage = packageName;
				int eventId = event;
				long flow = (long) allFlowIn;
				PerfStatsManager statEventManager = PerfStatsManager.getInstance(context.getApplicationContext());
				Objects.requireNonNull(statEventManager);
				if (eventId >= 0 && flow >= 0) {
					// Each record counts one event with the scaled flow as its value, tagged with
					// fixed product, report type, interface id and sdk version values.
					PerfRecord perfRecord = new PerfRecord();
					perfRecord.productId = 1000;
					perfRecord.reportType = 1000;
					perfRecord.interfaceId = "P100000";
					perfRecord.code = eventId;
					perfRecord.count = 1;
					perfRecord.value = flow;
					perfRecord.packageName = appPackage;
					perfRecord.sdkVersion = "3_8_5";
					statEventManager.report(perfRecord);
				}
			}
		}
	}

	public static void initInProcess(final Context context, StatsEventCallback statsEventCallback, EventUploader eventReporter, PerfUploader perfReporter) {
		boolean isSelfProcess;
		// Wires the callback and both uploaders into the ReportManager singleton and points each
		// uploader at the manager's matching processor. Jobs are then scheduled only in the
		// process whose name equals the package name, the app's default main process.
		int myPid = android.os.Process.myPid();
		String processName = null;
		// This first lookup only finds the process name for the log line; failures are swallowed
		// and leave it null.
		if (context != null) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = null;
			try {
				processes = activityManager.getRunningAppProcesses();
			} catch (Exception e) {
			}
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
					if (appProcess.pid == myPid) {
						processName = appProcess.processName;
						break;
					}
				}
			}
		}
		Logger2.logInfo("init in process " + processName + " pid :" + android.os.Process.myPid() + " threadId: " + Thread.currentThread().getId());
		ReportManager reportManager = ReportManager.getInstance(context);
		reportManager.eventCallback = statsEventCallback;
		reportManager.eventUploader = eventReporter;
		reportManager.perfUploader = perfReporter;
		eventReporter.processor = reportManager.eventProcessor;
		perfReporter.processor = reportManager.perfProcessor;
		// A separate lookup decides scheduling; a null or empty process list leaves isSelfProcess
		// false, so no jobs are scheduled.
		List<ActivityManager.RunningAppProcessInfo> pids = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		isSelfProcess = false;
		if (pids != null && pids.size() >= 1) {
			for (ActivityManager.RunningAppProcessInfo appProcess : pids) {
				if (appProcess.pid == android.os.Process.myPid() && appProcess.processName.equals(context.getPackageName())) {
					isSelfProcess = true;
					break;
				}
			}
		}
		if (isSelfProcess) {
			Logger2.logInfo("init in process\u3000start scheduleJob");
			ReportManager reportManager2 = ReportManager.getInstance(context);
			ReportManager.getInstance(reportManager2.context).scheduleEventJob();
			ReportManager.getInstance(reportManager2.context).schedulePerfJob();
		}
	}

	public static void logInfo(String tag, String message) {
		// buildTag gives the same tag that logInfoWithPrefix builds by string concatenation.
		Log.i(buildTag(tag), message);
	}

	public static void logError(String tag, String message) {
		Log.e(buildTag(tag), message);
	}
	public static String buildTag(String tag) {
		// The tag is the fixed component prefix followed directly by the given tag.
		return StringBuilderHelper.concat("SecurityComp10105302: ", tag);
	}

	public static void logInfoWithPrefix(String prefix, String message) {
		Log.i("SecurityComp10105302: " + prefix, message);
	}

	public static void logErrorWithPrefix(String prefix, String message) {
		Log.e("SecurityComp10105302: " + prefix, message);
	}


	public static ComponentDef createComponent(String packageName, String signature) {
		// Builds a type-1 ComponentDef for VersionInfo whose factory is given a LibraryVersion
		// holding the package name and signature.
		LibraryVersion libraryVersion = new LibraryVersion(packageName,signature);
		ComponentDef.Builder builder = ComponentDef.builder(VersionInfo.class);
		builder.type = 1;
		builder.factory = new ComponentFactory(libraryVersion, 1);
		return builder.build();
	}

	/**
	 * Starts registration with the push client and reports the resulting state to the listener.
	 */
	public void register(PushStateListener listener) {
		// Reports a state code to the listener instead of throwing: 102 when the observer has no
		// context, 0 when a registration id is already stored, 1002 when called again before the
		// observer's interval has passed, and 101 when remote mode lacks push support.
		ForgetPswThirdObserver manager = ForgetPswThirdObserver.getInstance();
		if (manager.context == null) {
			listener.onStateChanged(102);
			return;
		}
		// The fetched id is also stored on the observer as part of this check.
		if (!TextUtils.isEmpty(manager.regId = manager.getRegId())) {
			listener.onStateChanged(0);
			return;
		}
		if (!ForgetPswThirdObserver.isIntervalPassed(manager.lastRequestTime)) {
			listener.onStateChanged(1002);
			return;
		}
		// The timestamp is recorded before any request is built, so a call that fails afterwards
		// still counts against the interval.
		manager.lastRequestTime = SystemClock.elapsedRealtime();
		String packageName = manager.context.getPackageName();
		Context context = manager.context;
		ForgetPswThirdObserver.PendingTask pendingTask = null;
		if (context == null) {
			listener.onStateChanged(102);
		} else {
			// A bare command of type 100 carrying only the package name.
			AppCommand command = new AppCommand(true, packageName);
			command.alias = null;
			command.extras = null;
			command.params = null;
			command.commandType = 100;
			// In remote mode the command goes through a pending task that the observer tracks by
			// request id; the listener is handed to that task instead of being called here.
			if (manager.remoteMode) {
				if (!manager.isPushSupported()) {
					listener.onStateChanged(101);
				} else {
					pendingTask = new ForgetPswThirdObserver.PendingTask(command, listener);
					String requestId = command.requestId = manager.registerTask(pendingTask);
					pendingTask.task = new PushRequestRunnable(manager, command, requestId);
				}
			} else {
				Context appContext = manager.context;
				int clientType = -1;
				// Resolves the client type once per command from the package name, or the source
				// when that is empty. It sets 0 for the service receiver action and 1 for the
				// client receiver action, with the later check winning, and 2 whenever an alias is
				// set. With both names empty the block exits with clientType -1.
				resolve: {
					if (command.clientType == -1) {
						String target = command.packageName;
						if (TextUtils.isEmpty(target)) {
							PushLogger.log("BaseAppCommand", "pkg name is null");
							target = command.source;
							if (TextUtils.isEmpty(target)) {
								PushLogger.log("BaseAppCommand", "src is null");
								break resolve;
							}
						}
						if (PackageHelper.hasReceiverAction(appContext, target, "com.vivo.pushservice.action.RECEIVE")) {
							clientType = 0;
						}
						command.clientType = !PackageHelper.hasReceiverAction(appContext, target, "com.vivo.pushclient.action.RECEIVE") ? clientType : 1;
						if (!TextUtils.isEmpty(command.alias)) {
							command.clientType = 2;
						}
					}
					clientType = command.clientType;
				}
				// Type 2 takes the same pending-task route as remote mode; any other type sends
				// the command directly and reports 0 at once.
				if (clientType == 2) {
					pendingTask = new ForgetPswThirdObserver.PendingTask(command, listener);
					String requestId = command.requestId = manager.registerTask(pendingTask);
					pendingTask.task = new PushRequestRunnable(manager, command, requestId);
				} else {
					manager.sendCommand(command);
					listener.onStateChanged(0);
				}
			}
		}
		// The callback is attached before the task runs; a pending task with no runnable is logged
		// and not run.
		if (pendingTask != null) {
			pendingTask.callback = new ForgetPswThirdObserver.TaskCallback(manager, pendingTask);
			Runnable task = pendingTask.task;
			if (task == null) {
				PushLogger.log("PushClientManager", "task is null");
			} else {
				task.run();
			}
		}
	}

}
