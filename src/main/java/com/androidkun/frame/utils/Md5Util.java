/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the digest as lowercase hex.
 */
package com.androidkun.frame.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class Md5Util {

    /**
     * @return 32位小写十六进制的MD5
     */
    public static String encrypt(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte 0-255 so %02x gives exactly two digits, e.g.
                // -1 becomes "ff" and 5 "05"; 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, since every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
