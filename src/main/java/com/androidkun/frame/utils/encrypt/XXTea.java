/*
 * Encrypts text with XXTEA into a Base64 string and decrypts it back; one charset name turns both
 * text and key into bytes, so both directions must use the same charset and key.
 */
package com.androidkun.frame.utils.encrypt;

import org.xxtea.XXTEA;

import java.nio.charset.Charset;

/**
 * XXTEA over the text's bytes in the given charset, carried as Base64.
 */
public class XXTea {

    public static String encrypt(String data, String charset, String key) {
        Charset cs = Charset.forName(charset);
        return XXTEA.encryptToBase64String(data.getBytes(cs), key.getBytes(cs));
    }

    public static String decrypt(String data, String charset, String key) {
        Charset cs = Charset.forName(charset);
        byte[] plain = XXTEA.decryptBase64String(data, key.getBytes(cs));
        // A null result from the library is returned as null instead of being turned into text.
        return plain == null ? null : new String(plain, cs);
    }
}
