/*
 * Encrypts UTF-8 text with XXTea under a key the caller passes in, and decrypts it with the fixed
 * ENCRYPTION_KEY constant.
 */
package com.androidkun.frame.utils.encrypt;

public class EncryptionUtil {
    public static final String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";

    public static String Encrypt(String str, String encryptionKey) throws Exception {
        return XXTea.encrypt(str, "UTF-8", encryptionKey);
    }

    public static String Decrypt(String str) {
        return XXTea.decrypt(str, "UTF-8", ENCRYPTION_KEY);
    }
}
