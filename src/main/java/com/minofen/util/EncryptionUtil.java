/*
 * Wraps XXTea string encryption with UTF-8: Encrypt uses the password it is given, while Decrypt
 * always uses the fixed ENCRYPTION_KEY.
 */
package com.minofen.util;

public class EncryptionUtil {
    /** 用于解密数据的固定密钥（xxtea算法） */
    public final static String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";


    public static String Encrypt(String encrypt, String password) throws Exception {
        return XXTea.encrypt(encrypt, "UTF-8", password);
    }

    public static String Decrypt(String decrypt) {
        return XXTea.decrypt(decrypt, "UTF-8", EncryptionUtil.ENCRYPTION_KEY);
    }
}
