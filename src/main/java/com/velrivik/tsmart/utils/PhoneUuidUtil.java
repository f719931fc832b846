/*
 * Produces a persistent device identifier as 32 hex characters. The identifier is kept in the
 * private SharedPreferences file "tb_device_id" and mirrored, along with a stored IMEI value, to
 * dot-prefixed files at the root of external storage. getDeviceUuid reads the preferences first
 * and falls back to those files when write-storage permission is granted. It derives a new UUID
 * only when no stored text parses as one. A new UUID comes from telephony identifiers combined
 * with the Android ID when they are available, otherwise from a name-based UUID of the Android ID,
 * otherwise at random.
 */
package com.velrivik.tsmart.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class PhoneUuidUtil {

    private static final String DEVICE_UUID_FILE_NAME = ".deviceid.conf";
    private static final String DEVICE_IMEI_FILE_NAME = ".imei.conf";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PhoneUuidUtil mPhoneUuidUtil;
    public enum Permission {
        READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE
    }

    /**
     * Context from the first getInstance call, kept for as long as the singleton lives.
     */
    private Context mContext;

    private PhoneUuidUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Turns the enum name into a permission string, e.g. READ_PHONE_STATE becomes
     * "android.permission.READ_PHONE_STATE", and checks whether this process or its caller holds
     * it.
     */
    private boolean checkPermission(Context context, Permission permission) {
        StringBuilder builder = new StringBuilder();
        builder.append("android.permission.").append(permission.toString());
        return context.checkCallingOrSelfPermission(builder.toString()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the first call's context is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static PhoneUuidUtil getInstance(Context context) {
        if (mPhoneUuidUtil == null) {
            synchronized (PhoneUuidUtil.class) {
                if (mPhoneUuidUtil == null) {
                    mPhoneUuidUtil = new PhoneUuidUtil(context);
                }
            }
        }
        return mPhoneUuidUtil;
    }

    /**
     * The parameter shadows the class constant, so the file read is whichever name the caller
     * passes. The whole file is read in chunks of up to 100 chars. Returns null when the storage
     * directory or the file is missing, or when any exception is thrown.
     */
    private String recoverFromSD(String DEVICE_UUID_FILE_NAME) {
        try {
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            File sdFile = new File(sdCardDir);
            File tempFile = new File(sdFile, DEVICE_UUID_FILE_NAME);
            if (sdFile.exists() && tempFile.exists()) {
                FileReader fileReader = new FileReader(tempFile);
                StringBuilder builder = new StringBuilder();
                char[] buf = new char[100];
                int len = 0;
                while ((len = fileReader.read(buf)) > 0) {
                    builder.append(buf, 0, len);
                }
                fileReader.close();
                return builder.toString();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes only when the file does not exist yet, so an existing file is never overwritten, even
     * if the stored value has changed. Write errors are printed and swallowed.
     */
    private void saveToSD(String msg, String fileName) {
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        File sdFile = new File(sdCardDir, fileName);
        if (!sdFile.exists()) {
            OutputStreamWriter outputStream = null;
            try {
                outputStream = new OutputStreamWriter(new FileOutputStream(
                        sdFile), "utf-8");
                outputStream.write(msg);
                outputStream.flush();
                outputStream.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Returns the stored or newly derived UUID without dashes, and writes it back to preferences
     * and, with permission, to external storage.
     */
    public String getDeviceUuid() {
        UUID uuid = null;
        SharedPreferences sp = mContext.getSharedPreferences("tb_device_id", Context.MODE_PRIVATE);
        String id = sp.getString("DEVICE_ID", null);
        String imei = sp.getString("IMEI", null);

        // External storage is consulted only when the preference holds no id.
        if (TextUtils.isEmpty(id)) {
            if (checkPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
                id = recoverFromSD(DEVICE_UUID_FILE_NAME);
            }
        }
        if (TextUtils.isEmpty(imei)) {
            if (checkPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
                imei = recoverFromSD(DEVICE_IMEI_FILE_NAME);
            }
        }
        // A recovered IMEI is written back to preferences and mirrored to external storage.
        if (!TextUtils.isEmpty(imei)) {
            sp.edit().putString("IMEI", imei).commit();
            if (checkPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
                saveToSD(imei, DEVICE_IMEI_FILE_NAME);
            }
        }
        // Any non-null id, including an empty file's content, goes to UUID.fromString. Text that
        // it rejects is discarded and a new id is derived below.
        if (id != null) {
            try {
                uuid = UUID.fromString(id);
            } catch (IllegalArgumentException e) {
                id = null;
            }
        }
        // At this point a non-null id means parsing succeeded, so uuid is set; its canonical form
        // is re-saved in both places.
        if (id != null) {
            sp.edit().putString("DEVICE_ID", uuid.toString()).commit();
            if (checkPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
                saveToSD(uuid.toString(), DEVICE_UUID_FILE_NAME);
            }
        } else {
            final String androidId = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String deviceId = "";
            String iccid = "";
            try {
                if (checkPermission(mContext, Permission.READ_PHONE_STATE)) {
                    final TelephonyManager telephonyManager = ((TelephonyManager) mContext
                            .getSystemService(Context.TELEPHONY_SERVICE));
                    deviceId = telephonyManager.getDeviceId();
                    iccid = telephonyManager.getSimSerialNumber();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // Falls back to the Android ID when either telephony value is empty or the device id
            // equals the fixed zero string.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(iccid) || deviceId.equals("000000000000000")) {
                // A name-based UUID gives the same result for the same Android ID on every call. A
                // fixed Android ID value is excluded, and on SDK levels above 26 a random UUID is
                // used instead.
                if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId) && Build.VERSION.SDK_INT <= 26) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes());
                } else {
                    uuid = UUID.randomUUID();
                }
            } else {
                // The most significant 64 bits are androidId's hash code widened to long. The
                // least significant bits are deviceId's hash in the upper 32 bits ORed with
                // iccid's hash.
                uuid = new UUID(androidId.hashCode(), ((long) deviceId.hashCode() << 32) | iccid.hashCode());
            }
            // A non-empty telephony device id replaces the stored IMEI value.
            if (!TextUtils.isEmpty(deviceId)) {
                sp.edit().putString("IMEI", deviceId).commit();
                if (checkPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
                    saveToSD(deviceId, DEVICE_IMEI_FILE_NAME);
                }
            }
            sp.edit().putString("DEVICE_ID", uuid.toString()).commit();
            if (checkPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
                saveToSD(uuid.toString(), DEVICE_UUID_FILE_NAME);
            }
        }
        // For example, "123e4567-e89b-12d3-a456-426614174000" is returned as
        // "123e4567e89b12d3a456426614174000".
        return uuid.toString().replace("-", "");
    }
}
