/*
 * Static helpers for app files, log setup and AES-CBC string and byte encryption, plus a
 * Gson-style object constructor that yields an empty TreeMap. The file helpers read, write, copy,
 * zip, gzip, create and delete files; all but copyFile log or swallow their errors instead of
 * throwing. The mixed-IV pair are inverses: encryptWithMixedIv hex-encodes a random IV and the
 * cipher text and interleaves them, and decryptWithMixedIv splits them apart at the same offsets.
 * Both rest on aesCbcEncrypt and aesCbcDecrypt, which return an empty array on bad input or any
 * cipher error. init installs the shared log handler, and the static instance and initialized flag
 * are shared across callers.
 */
package app.util;

import helper.StringBuilderHelper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.ConstructorConstructor;
import com.huawei.hms.framework.common.ExceptionCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util2.CommonUtils;
import secure.RandomBytes;
import logging.LogListener;
import logging.Logger2;
import logoutput.LogDispatcher;
import logoutput.NestedFileFilter;
import logoutput.StorageLogWriter;
import network.RequestRecord;
import push.util.PushUtils;

public class FileCryptoUtils implements ObjectConstructor {
   public static final int DEFAULT_MODE = 0;
   /**
    * Listener passed to the last init call; init also hands it to the log dispatcher.
    */
   public static LogListener config;
   /**
    * Lazily created by the synchronized getInstance, so at most one object is built through that
    * path.
    */
   public static FileCryptoUtils instance = null;
   /**
    * Volatile so a thread that reads it sees a true written by invokeInitEntry on another thread.
    */
   public static volatile boolean initialized = false;

   public FileCryptoUtils() {
   }

   public FileCryptoUtils(ConstructorConstructor owner) {
   }

   /**
    * Decodes with the platform default charset, because the reader is given none. Returns null,
    * not an empty string, when the file can't be opened or read.
    */
   public static String readFile(File file) {
      StringWriter writer = new StringWriter();
      InputStreamReader reader = null;
      try {
         reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)));
         char[] buffer = new char[2048];
         while (true) {
            int read = reader.read(buffer);
            if (read == -1) {
               break;
            }
            writer.write(buffer, 0, read);
         }
         return writer.toString();
      } catch (IOException e) {
         Logger2.info("read file :" + file.getAbsolutePath() + " failure :" + e.getMessage());
         return null;
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (Exception ignored) {
            }
         }
         try {
            writer.close();
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Uses the exception's error code, simple class name and anonymized message when the record has
    * an exception, and the record's own code and name otherwise; in that case no message key is
    * set. The domain key is left out when the URL can't be parsed.
    */
   public static LinkedHashMap buildReportMap(RequestRecord record) {
      LinkedHashMapPack pack = new LinkedHashMapPack();
      Exception exception = record.exception;
      if (exception != null) {
         pack.put("error_code", ExceptionCode.getErrorCodeFromException(exception));
         pack.put("exception_name", exception.getClass().getSimpleName());
         pack.put("message", StringUtils.anonymizeMessage(exception.getMessage()));
      } else {
         pack.put("error_code", record.errorCode);
         pack.put("exception_name", record.exceptionName);
      }

      try {
         pack.put("domain", (new URL(record.url)).getHost());
      } catch (MalformedURLException e) {
         Logger.w("HaReportHelper", "report host MalformedURLException", e);
      }

      pack.put("req_start_time", record.startTime);
      pack.put("req_end_time", record.endTime);
      pack.put("req_total_time", record.totalTime);
      return pack.getAll();
   }

   /**
    * Creates missing parent folders first, then truncates and overwrites the file with content in
    * the default charset. Failures are only logged, so callers can't tell whether the write
    * succeeded.
    */
   public static void writeFile(File file, String content) {
      if (!file.exists()) {
         Logger2.info(StringBuilderHelper.builder("mkdir ").append(file.getAbsolutePath()).toString());
         file.getParentFile().mkdirs();
      }

      BufferedWriter writer = null;
      try {
         writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
         writer.write(content);
      } catch (IOException e) {
         Logger2.info("write file :" + file.getAbsolutePath() + " failure :" + e.getMessage());
      } finally {
         if (writer != null) {
            try {
               writer.close();
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * Recursively adds file to a caller-owned stream; entries are not closed and the stream is
    * never finished or closed here. A directory gets its own entry ending in the separator. Its
    * children are named under prefix, which stays empty for an unnamed root, so that root's
    * contents land at the top of the archive.
    */
   public static void zipFile(ZipOutputStream zipStream, File file, String entryName, FileFilter filter) {
      String prefix = "";
      if (entryName == null) {
         entryName = "";
      }

      FileInputStream input = null;
      try {
         if (file.isDirectory()) {
            File[] files;
            if (filter != null) {
               files = file.listFiles(filter);
            } else {
               files = file.listFiles();
            }
            String separator = File.separator;
            zipStream.putNextEntry(new ZipEntry(entryName + separator));
            if (!TextUtils.isEmpty(entryName)) {
               prefix = entryName + separator;
            }
            for (int i = 0; files != null && i < files.length; i++) {
               // Subdirectories are left to the NestedFileFilter pass below, which passes the
               // filter on to deeper levels.
               if (!files[i].isDirectory()) {
                  zipFile(zipStream, files[i], prefix + files[i].getName(), filter);
               }
            }
            File[] nestedFiles = file.listFiles(new NestedFileFilter());
            if (nestedFiles != null) {
               for (File nested : nestedFiles) {
                  zipFile(zipStream, nested, prefix + nested.getName(), filter);
               }
            }
            return;
         }

         // A plain file is copied in 1 KB chunks into the entry just opened; an IOException is
         // logged and ends only this call, so siblings may still be added.
         ZipEntry entry;
         if (!TextUtils.isEmpty(entryName)) {
            entry = new ZipEntry(entryName);
         } else {
            // unnamed single files get a timestamp as entry name
            entry = new ZipEntry(String.valueOf((new Date()).getTime()) + ".txt");
         }
         zipStream.putNextEntry(entry);
         input = new FileInputStream(file);
         byte[] buffer = new byte[1024];
         while (true) {
            int read = input.read(buffer);
            if (read == -1) {
               break;
            }
            zipStream.write(buffer, 0, read);
         }
      } catch (IOException e) {
         Logger2.warn("zipFiction failed with exception:" + e.toString());
      } finally {
         if (input != null) {
            try {
               input.close();
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * Returns an empty string for empty input, a key under 16 bytes, bad offsets or a failed
    * decryption. aesCbcDecrypt returns an empty array on a bad key or padding, so the result is
    * also "".
    */
   public static String decryptWithMixedIv(String mixed, byte[] key) {
      if (!TextUtils.isEmpty(mixed) && key.length >= 16) {
         // the IV hex and the cipher text hex are interleaved at fixed offsets
         String ivHex;
         if (!TextUtils.isEmpty(mixed)) {
            try {
               // Reverses the layout built in encryptWithMixedIv: with a 32-character IV hex, IV
               // pieces sit at 6–12, 16–26 and 32–48 and cipher pieces fill 0–6, 12–16, 26–32 and
               // 48 onward. Input shorter than 48 characters throws here and ends in "".
               ivHex = mixed.substring(6, 12) + mixed.substring(16, 26) + mixed.substring(32, 48);
            } catch (Exception e) {
               PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("getIv exception : ").append(e.getMessage()).toString());
               ivHex = "";
            }
         } else {
            ivHex = "";
         }

         String encryptedHex;
         if (!TextUtils.isEmpty(mixed)) {
            try {
               encryptedHex = mixed.substring(0, 6) + mixed.substring(12, 16) + mixed.substring(26, 32) + mixed.substring(48);
            } catch (Exception e) {
               PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("get encryptword exception : ").append(e.getMessage()).toString());
               encryptedHex = "";
            }
         } else {
            encryptedHex = "";
         }

         if (!TextUtils.isEmpty(ivHex) && !TextUtils.isEmpty(encryptedHex)) {
            byte[] iv = CommonUtils.hexToBytes(ivHex);
            String result = "";
            if (!TextUtils.isEmpty(encryptedHex) && key.length >= 16 && iv.length >= 16) {
               try {
                  byte[] decrypted = aesCbcDecrypt(CommonUtils.hexToBytes(encryptedHex), key, iv);
                  result = new String(decrypted, "UTF-8");
               } catch (UnsupportedEncodingException e) {
                  PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder(" cbc decrypt data error").append(e.getMessage()).toString());
               }
            } else {
               PushUtils.logErrorWithPrefix("g", "cbc decrypt param is not right");
            }
            return result;
         }

         PushUtils.logErrorWithPrefix("g", "ivParameter or encrypedWord is null");
      }
      return "";
   }

   /**
    * Mode 2 is Cipher.DECRYPT_MODE. The key must be 16, 24 or 32 bytes for AES and the IV exactly
    * 16 for CBC; other lengths pass the guard but are rejected by init and give an empty array.
    */
   public static byte[] aesCbcDecrypt(byte[] data, byte[] key, byte[] iv) {
      if (data.length != 0 && key.length >= 16 && iv != null && iv.length >= 16) {
         SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
         try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, keySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
         } catch (NoSuchAlgorithmException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("NoSuchAlgorithmException: ").append(e.getMessage()).toString());
         } catch (NoSuchPaddingException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("NoSuchPaddingException: ").append(e.getMessage()).toString());
         } catch (InvalidKeyException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("InvalidKeyException: ").append(e.getMessage()).toString());
         } catch (InvalidAlgorithmParameterException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("InvalidAlgorithmParameterException: ").append(e.getMessage()).toString());
         } catch (IllegalBlockSizeException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("IllegalBlockSizeException: ").append(e.getMessage()).toString());
         } catch (BadPaddingException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("BadPaddingException: ").append(e.getMessage()).toString());
         }
         return new byte[0];
      } else {
         PushUtils.logErrorWithPrefix("g", "cbc decrypt param is not right");
         return new byte[0];
      }
   }

   /**
    * Uses a fresh random 16-byte IV each call, so the same plain text encrypts to different
    * output. The output is the cipher hex with the IV hex spread through it, 32 characters longer
    * than the cipher hex alone.
    */
   public static String encryptWithMixedIv(String plain, byte[] key) {
      if (!TextUtils.isEmpty(plain) && key.length >= 16) {
         byte[] iv = RandomBytes.generate(16);
         byte[] encrypted;
         if (TextUtils.isEmpty(plain)) {
            PushUtils.logErrorWithPrefix("g", "cbc encrypt param is not right");
            encrypted = new byte[0];
         } else {
            try {
               encrypted = aesCbcEncrypt(plain.getBytes("UTF-8"), key, iv);
            } catch (UnsupportedEncodingException e) {
               PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder(" cbc encrypt data error").append(e.getMessage()).toString());
               encrypted = new byte[0];
            }
         }

         String result = "";
         if (encrypted != null && encrypted.length != 0) {
            String ivHex = CommonUtils.bytesToHex(iv);
            String encryptedHex = CommonUtils.bytesToHex(encrypted);
            if (!TextUtils.isEmpty(ivHex) && !TextUtils.isEmpty(encryptedHex)) {
               try {
                  // interleave the IV hex into the cipher text hex at fixed offsets
                  result = encryptedHex.substring(0, 6) + ivHex.substring(0, 6) + encryptedHex.substring(6, 10) + ivHex.substring(6, 16)
                        + encryptedHex.substring(10, 16) + ivHex.substring(16) + encryptedHex.substring(16);
               } catch (Exception e) {
                  PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("mix exception: ").append(e.getMessage()).toString());
               }
            }
         }
         return result;
      } else {
         PushUtils.logErrorWithPrefix("g", "cbc encrypt param is not right");
         return "";
      }
   }

   /**
    * Output is the 16 IV bytes followed by the cipher text. For 20 input bytes, padding gives 32
    * cipher bytes, for 48 in all. If encryption fails, only the 16 IV bytes come back.
    */
   public static byte[] encryptWithPrependedIv(byte[] data, byte[] key) {
      byte[] iv = RandomBytes.generate(16);
      byte[] encrypted = aesCbcEncrypt(data, key, iv);
      byte[] result = new byte[iv.length + encrypted.length];
      System.arraycopy(iv, 0, result, 0, iv.length);
      System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
      return result;
   }

   /**
    * Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding always adds 1 to 16 bytes, so 16 input bytes
    * give 32 out. Null or empty data, short keys or IVs, and every cipher exception lead to an
    * empty array, not an exception.
    */
   public static byte[] aesCbcEncrypt(byte[] data, byte[] key, byte[] iv) {
      if (data != null && data.length != 0 && key != null && key.length >= 16 && iv != null && iv.length >= 16) {
         SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
         try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(1, keySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
         } catch (NoSuchAlgorithmException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("NoSuchAlgorithmException: ").append(e.getMessage()).toString());
         } catch (NoSuchPaddingException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("NoSuchPaddingException: ").append(e.getMessage()).toString());
         } catch (InvalidKeyException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("InvalidKeyException: ").append(e.getMessage()).toString());
         } catch (InvalidAlgorithmParameterException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("InvalidAlgorithmParameterException: ").append(e.getMessage()).toString());
         } catch (IllegalBlockSizeException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("IllegalBlockSizeException: ").append(e.getMessage()).toString());
         } catch (BadPaddingException e) {
            PushUtils.logErrorWithPrefix("g", StringBuilderHelper.builder("BadPaddingException: ").append(e.getMessage()).toString());
         }
         return new byte[0];
      } else {
         PushUtils.logErrorWithPrefix("g", "cbc encrypt param is not right");
         return new byte[0];
      }
   }

   public static synchronized FileCryptoUtils getInstance() {
      if (instance == null) {
         instance = new FileCryptoUtils();
      }
      return instance;
   }

   /**
    * Each call replaces Logger2's handler. Storage logging is turned on when the manifest declares
    * WRITE_EXTERNAL_STORAGE (flag 4096 is GET_PERMISSIONS); this checks only that the permission
    * was requested, not granted at runtime. If the package lookup fails, storage logging stays
    * off.
    */
   public static void init(Context context, LogListener listener) {
      config = listener;
      boolean hasListener = listener != null;
      boolean canWriteStorage = false;

      try {
         String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
         if (requestedPermissions != null) {
            for (String permission : requestedPermissions) {
               if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                  canWriteStorage = true;
                  break;
               }
            }
         }
      } catch (Exception ignored) {
      }

      Logger2.handler = new LogDispatcher(hasListener ? config : null, canWriteStorage ? new StorageLogWriter(context) : null);
   }

   /**
    * Deletes children before the directory itself, since File.delete fails on a directory that is
    * not empty. Each delete result is ignored, so a partial failure leaves files behind silently.
    */
   public static void deleteRecursively(File file) {
      if (file.isDirectory()) {
         File[] files = file.listFiles();
         for (int i = 0; files != null && i < files.length; i++) {
            deleteRecursively(files[i]);
         }
      } else if (!file.exists()) {
         return;
      }

      file.delete();
   }

   /**
    * Sets the flag before the call, so a load that throws is not retried by later calls. The
    * static InitEntry(Context) method is found by reflection; for a static method the receiver
    * passed to invoke is ignored.
    */
   public static void invokeInitEntry(Class entryClass, Context context) {
      if (!initialized) {
         try {
            initialized = true;
            entryClass.getDeclaredMethod("InitEntry", Context.class).invoke(entryClass, context);
         } catch (Throwable e) {
            Logger2.error("mdid:load lib error " + e);
         }
      }
   }

   /**
    * True if a non-directory file already exists or was just created. False for a directory, when
    * the parent can't be made, or when anything throws.
    */
   public static boolean createFileIfAbsent(File file) {
      try {
         if (file.isDirectory()) {
            return false;
         }
         if (file.exists()) {
            return true;
         }
         File parent = file.getParentFile();
         if (!parent.exists() && !parent.mkdirs()) {
            return false;
         }
         return file.createNewFile();
      } catch (Throwable e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * The output is read only after finish and close have written the gzip trailer. On any
    * exception the original array is returned uncompressed, so callers can't tell which form they
    * got.
    */
   public static byte[] gzipCompress(byte[] data) {
      try {
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         GZIPOutputStream gzip = new GZIPOutputStream(output);
         gzip.write(data);
         gzip.finish();
         gzip.close();
         byte[] compressed = output.toByteArray();
         output.close();
         data = compressed;
      } catch (Exception ignored) {
         // fall back to the uncompressed input
      }
      return data;
   }

   /**
    * Same-path copies are skipped because opening the output stream would truncate the source
    * before it is read. On failure both streams are closed and the IOException is rethrown
    * unchecked through sneakyThrow.
    */
   public static void copyFile(File source, File target) {
      if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
         return;
      }

      try {
         FileInputStream input = null;
         FileOutputStream output = null;
         try {
            input = new FileInputStream(source);
            output = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            while (true) {
               int read = input.read(buffer);
               if (read < 0) {
                  break;
               }
               output.write(buffer, 0, read);
            }
         } catch (Throwable e) {
            if (input != null) {
               input.close();
            }
            if (output != null) {
               output.close();
            }
            throw e;
         }
         input.close();
         output.close();
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the checked exception passes through unchanged.
      // The method never returns normally; its return type only lets callers write throw
      // sneakyThrow(e).
      throw (T) thrown;
   }

   @Override
   public Object construct() {
      // Each call yields a new empty TreeMap, so objects built through this constructor get
      // sorted-key maps.
      return new TreeMap();
   }
}
