/*
 * Converts between bytes and single-line Base64 text, and builds Base64 strings from
 * gzip-compressed text, a JPEG-encoded bitmap or a whole file. Each producer passes its bytes
 * through encodeToString. decompressForGzip reverses compressForGzip by decoding before inflating,
 * but it returns raw bytes rather than a string. I/O failures are logged and turned into "" or an
 * empty array instead of being thrown, and closeStream releases the streams in each finally block.
 */
package com.velrivik.lib.itv;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Base64Util {

    /**
     * 编码
     */
    public static String encodeToString(byte[] in) {
        if(in == null){
            return "";
        }
        // NO_WRAP keeps the output on one line with no inserted newlines, so the result can be
        // passed around as a single token.
        return Base64.encodeToString(in, Base64.NO_WRAP);
    }
	

    /**
     * 解码
     */
    public static byte[] decode(String b64) {
        if(TextUtils.isEmpty(b64)){
            return new byte[0];
        }
        // Text that is not valid Base64 makes the platform decoder throw IllegalArgumentException,
        // which is not caught here.
        return Base64.decode(b64, Base64.NO_WRAP);
    }

    /**
     * Skips null entries and catches each close failure on its own, so one failing stream does not
     * stop the rest from being closed.
     */
    public static void closeStream(Closeable ... list){
        for(Closeable c:list){
            if(c==null)
                continue;
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 功能描述:压缩数据<br>
     * 
     * @param str 原始字符串
     * @return 压缩后的数据
     */
	public static String compressForGzip(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            // getBytes() uses the platform default charset, so whoever inflates the result must
            // assume the same charset to rebuild the text.
            gzip.write(str.getBytes());
            // 写出剩余的压缩数据
            gzip.finish();
            // Read only after finish() has written the final deflate block and the gzip trailer;
            // reading earlier would give a truncated stream.
            byte[] data = out.toByteArray();
            out.flush();
            return encodeToString(data);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeStream(gzip, out);
        }
    }
	
	public static byte[] decompressForGzip(String str){
        if(TextUtils.isEmpty(str)){
            return new byte[0];
        }
        // Decoding runs outside the try, so malformed Base64 reaches the caller as an exception
        // instead of producing an empty array.
        byte[] data = decode(str);
        GZIPInputStream gzip = null;
		ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(data);
            gzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            // Data that is not gzip throws an IOException from the constructor or from read, and
            // the catch below turns it into an empty array.
            while ((offset = gzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, offset);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }finally {
            closeStream(gzip, in, out);
        }
	}

    public static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels are not preserved; a null bitmap throws
        // NullPointerException here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return encodeToString(out.toByteArray());
    }

    public static String file2Base64(String imgFile){

        if(TextUtils.isEmpty(imgFile)){
            return "";
        }

        File file = new File(imgFile);

        // A missing file yields "", just like an empty path, so callers cannot tell the two cases
        // apart from the result.
        if(!file.exists())
            return "";

        FileInputStream fileInputStream = null;
        ByteArrayOutputStream out = null;
        try {
            fileInputStream = new FileInputStream(file);
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int offset = -1;
            // The whole file is buffered in memory in 1024-byte chunks before encoding.
            while ((offset = fileInputStream.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
            }
            byte[] data = out.toByteArray();
            out.flush();
            return encodeToString(data);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeStream(out, fileInputStream);
        }
    }
}
