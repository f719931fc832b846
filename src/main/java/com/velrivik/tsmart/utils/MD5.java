package com.velrivik.tsmart.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a string's bytes; passwords are sent this way.
 */
public class MD5 {

    public static String encryptMD5(String str) {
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
            if (value < 0) {
                value += 256;
            }
            stringBuffer.append("" + (value < 16 ? "0" : "") + Integer.toHexString(value).toLowerCase());
        }
        return stringBuffer.toString();
    }
}
