/*
 * Decrypts a hex-encoded AES ciphertext back to text. toByte turns the hex into bytes, and
 * decryptResponse derives the key from a fixed password and runs AES in ECB mode with PKCS7
 * padding.
 */
package com.lorravex.Utills;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DecryptionAlgorithm {

    static String password = "YOUR_DECRYPTION_PASSWORD";

    public static String decryptResponse(String encryptedresponse) throws Exception {

        byte[] key = password.getBytes("UTF-8");

        // The AES key is the MD5 digest of the password
        MessageDigest sha = MessageDigest.getInstance("MD5");
        // MD5 always yields 16 bytes, so the key is a 128-bit AES key whatever the password
        // length.
        key = sha.digest(key);
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES/ECB/PKCS7Padding");
        Cipher c = Cipher.getInstance("AES/ECB/PKCS7Padding");
        c.init(Cipher.DECRYPT_MODE, secretKey);
        // Throws if the byte count is not a multiple of 16 or the padding does not check out, and
        // the exception reaches the caller through throws Exception.
        byte[] decryptedBytes = c.doFinal(toByte(encryptedresponse));
        // The bytes are decoded with the platform default charset.
        return new String(decryptedBytes);
    }

    public static byte[] toByte(String str) {

        // Each byte takes two hex digits, so "0aFF" gives len 2 and the bytes 10 and -1 (255 cast
        // to byte), and an odd trailing digit is dropped.
        int len = str.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // Integer.valueOf throws NumberFormatException on any pair that is not hex.
            result[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }
}
