/*
 * Keeps one random secret per app, stored encrypted in the private SharedPreferences file
 * "LocalAvengers", along with small stream, hex and connection helpers. initKeys makes four random
 * 32-byte components and stores them as hex. It builds a KeySet from them, encrypts a fresh random
 * hex string with that KeySet's key, and stores the result under "Jarvis". readKey rebuilds the
 * KeySet from the stored components, or calls initKeys when nothing is stored, and returns the
 * decrypted "Jarvis" value. Both share the static keys cache. On Android N and later, both first
 * try once to move the file into device-protected storage.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;

import app.util.FileCryptoUtils;
import app.util2.CommonUtils;
import push.util.PushUtils;
import secure.KeySet;
import secure.RandomBytes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Objects;

public abstract class KeyStoreUtil {
    /**
     * 缓存的密钥组件
     */
    public static KeySet keys;

    /**
     * 输入流转字符串
     */
    public static String readStream(final InputStream input) throws IOException {
        // Reads one byte at a time until read returns -1, then decodes all collected bytes as
        // UTF-8.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        String output;
        try {
            int value = input.read();
            while (value != -1) {
                stream.write(value);
                value = input.read();
            }
            output = stream.toString("UTF-8");
        } finally {
            // The input is closed even when reading throws; a failure to close is only logged and
            // never replaces the result or the original exception.
            try {
                input.close();
            } catch (IOException e) {
                HMSLog.w("StreamUtil", "close IOException");
            }
        }
        PushUtils.closeOutput(stream);
        return output;
    }

    public static String toHex(final byte[] buffer) {
        // An empty array gives an empty string; a null array throws NullPointerException at the
        // length check.
        if (buffer.length == 0) {
            return "";
        }
        char[] out = new char[buffer.length * 2];
        int idx = 0;
        for (int i = 0; i < buffer.length; i++) {
            byte c = buffer[i];
            // Masking first keeps each index within 0..15 even for negative bytes: 0xAB (-85)
            // gives (0xAB & 0xf0) >> 4 = 10 and 0xB = 11, so "AB". Each input byte yields two
            // output characters.
            out[idx++] = HEX_DIGITS[(c & 0xf0) >> 4];
            out[idx++] = HEX_DIGITS[c & 0xf];
        }
        return new String(out);
    }

    public static void closeConnection(HttpURLConnection connection) {
        // Accepts null and catches any Throwable from disconnect, so closing a connection never
        // propagates an error to the caller.
        try {
            if (null != connection) {
                connection.disconnect();
            }
        }
        catch (Throwable e) {
            HMSLog.w("StreamUtil", "close HttpURLConnection Exception");
        }
    }

    /**
     * Uppercase digits, so toHex output uses A-F.
     */
    public static final char[] HEX_DIGITS = new char[]{
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String readKey(Context context) {
        SharedPreferences prefs = null;
        // A null context fails here with NullPointerException before any storage is touched.
        Objects.requireNonNull(context, "context is null!"); // 失败时抛出异常
        Context appCtx = context;
        // Device-protected storage only exists from API 24. Below that, the normal context is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appCtx = context.createDeviceProtectedStorageContext();
            SharedPreferences spDe = appCtx.getSharedPreferences("move_to_de_records", Context.MODE_PRIVATE);

            // The move is tried until it succeeds once; only success sets the flag. On failure,
            // this call reads from the original context and the next call tries again.
            if (!spDe.getBoolean("LocalAvengers", false)) {
                boolean result = appCtx.moveSharedPreferencesFrom(context, "LocalAvengers");
                if (result) {
                    SharedPreferences.Editor editor = spDe.edit();
                    editor.putBoolean("LocalAvengers", true);
                    editor.apply();
                } else {
                    appCtx = context;
                }
            }
        }
        prefs = appCtx.getSharedPreferences("LocalAvengers", Context.MODE_PRIVATE);

        String retCode = "";
        // Once keys is cached, the stored components are not read again in this process.
        if (keys == null) {
            String cipherKey = "";
            if (prefs != null) {
                cipherKey = prefs.getString("Jarvis", "");
            }
            // An empty "Jarvis" value means no secret has been generated yet. initKeys then
            // creates and stores one and sets keys.
            if (TextUtils.isEmpty(cipherKey)) {
                initKeys(context);
            } else {
                String captainA = "";
                String ironMan = "";
                String captainM = "";
                String spokesMan = "";
                if (prefs != null) {
                    captainA = prefs.getString("CaptainA", "");
                }
                if (prefs != null) {
                    ironMan = prefs.getString("IronMan", "");
                }
                if (prefs != null) {
                    captainM = prefs.getString("CaptainM", "");
                }
                if (prefs != null) {
                    spokesMan = prefs.getString("SpokesMan", "");
                }

                KeySet keySet = new KeySet();
                // SpokesMan is stored as hex, so it is turned back into bytes to match the raw
                // array initKeys passed to KeySet.set.
                keySet.set(captainA, ironMan, captainM, CommonUtils.hexToBytes(spokesMan));
                keys = keySet;
            }
        }
        // Read again here because initKeys may have just written this value.
        String jarvis = "";
        if (prefs != null) {
            jarvis = prefs.getString("Jarvis", "");
        }
        // A copy of the key array is passed, so anything the decrypt call does to its argument
        // does not touch the cached KeySet.
        retCode = FileCryptoUtils.decryptWithMixedIv(jarvis, keys.key.clone());
        return retCode;
    }

    public static void initKeys(Context context) {
        SharedPreferences prefs = null;
        Objects.requireNonNull(context, "context is null!"); // 失败时抛出异常
        Context appCtx = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appCtx = context.createDeviceProtectedStorageContext();
            SharedPreferences spDe = appCtx.getSharedPreferences("move_to_de_records", Context.MODE_PRIVATE);

            if (!spDe.getBoolean("LocalAvengers", false)) {
                boolean result = appCtx.moveSharedPreferencesFrom(context, "LocalAvengers");
                if (result) {
                    SharedPreferences.Editor editor = spDe.edit();
                    editor.putBoolean("LocalAvengers", true);
                    editor.apply();
                } else {
                    appCtx = context;
                }
            }
        }
        prefs = appCtx.getSharedPreferences("LocalAvengers", Context.MODE_PRIVATE);

        String cipherKey = "";
        if (prefs != null) {
            cipherKey = prefs.getString("Jarvis", "");
        }
        // If a secret is already stored, it returns without generating anything and without
        // setting keys.
        if (!TextUtils.isEmpty(cipherKey)) {
            return;
        }

        // Each component is 32 random bytes. The first three are kept as 64-character hex strings;
        // the fourth goes to KeySet as raw bytes and is stored as hex later.
        byte[] captainABytes = RandomBytes.generate(32);
        byte[] ironManBytes = RandomBytes.generate(32);
        byte[] captainMBytes = RandomBytes.generate(32);
        byte[] spokesManBytes = RandomBytes.generate(32);
        String captainA = toHex(captainABytes);
        String ironMan = toHex(ironManBytes);
        String captainM = toHex(captainMBytes);

        KeySet keySet = new KeySet();
        keySet.set(captainA, ironMan, captainM, spokesManBytes);
        keys = keySet;

        SharedPreferences.Editor prefsEditor = null;
        if (prefs != null) {
            prefsEditor = prefs.edit();
        }
        if (prefsEditor != null) {
            // Each value is written with its own synchronous commit.
            prefsEditor.putString("CaptainA", captainA).commit();
        }

        prefsEditor = null;
        if (prefs != null) {
            prefsEditor = prefs.edit();
        }
        if (prefsEditor != null) {
            prefsEditor.putString("IronMan", ironMan).commit();
        }

        prefsEditor = null;
        if (prefs != null) {
            prefsEditor = prefs.edit();
        }
        if (prefsEditor != null) {
            prefsEditor.putString("CaptainM", captainM).commit();
        }

        String spokesMan = toHex(spokesManBytes);
        prefsEditor = null;
        if (prefs != null) {
            prefsEditor = prefs.edit();
        }
        if (prefsEditor != null) {
            prefsEditor.putString("SpokesMan", spokesMan).commit();
        }

        // The secret itself is 32 random bytes as a 64-character hex string; only its encrypted
        // form is stored.
        byte[] jarvisBytes = RandomBytes.generate(32);
        String jarvis = toHex(jarvisBytes);

        String jarvisKey = FileCryptoUtils.encryptWithMixedIv(jarvis, keys.key.clone());
        prefsEditor = null;
        if (prefs != null) {
            prefsEditor = prefs.edit();
        }
        if (prefsEditor != null) {
            // "Jarvis" is written last. Both methods take a non-empty value here to mean the
            // components are already stored.
            prefsEditor.putString("Jarvis", jarvisKey).commit();
        }
    }

}
