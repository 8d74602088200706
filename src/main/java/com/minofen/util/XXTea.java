/*
 * Forwards encrypt and decrypt, with their data, charset and key arguments as given, to the app's
 * own XXTea class, so both names share one implementation.
 */
package com.minofen.util;

/**
 * The same XXTEA + Base64 as the app's utils.encrypt.XXTea.
 */
public class XXTea {

    public static String encrypt(String data, String charset, String key) {
        return com.androidkun.frame.utils.encrypt.XXTea.encrypt(data, charset, key);
    }

    public static String decrypt(String data, String charset, String key) {
        return com.androidkun.frame.utils.encrypt.XXTea.decrypt(data, charset, key);
    }
}
