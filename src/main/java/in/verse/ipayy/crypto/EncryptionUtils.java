package in.verse.ipayy.crypto;

import android.util.Log;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptionUtils {

    /**
     * a utility method to decrypt the string using the appropriate key and cipher spec
     *
     * @param dec the byte array to decrypt!
     * @param key the key spec to decrypt using
     * @return the decrypted string
     */
    static String decryptToString(final byte[] dec, final Key key) throws CryptoException {

        byte[] decrypted = null;
        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decrypted = cipher.doFinal(dec);
        } catch (Exception e) {
            Log.w("ipayy-decrypt", "Error occurred during encryption!");
            Log.e("ipayy-decrypt", e.getMessage());
            throw new CryptoException(e);
        }

        return new String(decrypted);
    }

    /**
     * Creates the appropriate Public Key from the byte contents of the key file passed in!
     * Uses the X509EncodedKeySpec as encoding spec.
     *
     * @param fileContents key file contents
     * @return Key file from the content
     * @throws CryptoException wrapping any error raised while creating the key
     */
    static PublicKey createPublicKey(byte[] fileContents) throws CryptoException {
        PublicKey retKey = null;
        try {
            final KeyFactory factory = KeyFactory.getInstance("RSA");
            final EncodedKeySpec keyspec = new X509EncodedKeySpec(fileContents);

            retKey = factory.generatePublic(keyspec);
        } catch (Throwable e) {
            Log.w("ipayy-loadKey", "Could not load Public Key!!");
            Log.e("ipayy-loadKey", e.getMessage());
            throw new CryptoException(e);
        }

        return retKey;
    }

    /**
     * a utility method for the encryption of a given  string with a given key! Creates the
     * appropriate instance of {@link javax.crypto.Cipher} and initializes it to Encrypt mode.
     *
     * @param data the string to encrypt
     * @param key  the encryption key to use
     * @return encrypted string byte array as returned by {@link javax.crypto.Cipher#doFinal(byte[])}
     */
    static byte[] encryptString(final String data, final Key key) {
        byte[] encrypted = null;
        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(data.getBytes());
        } catch (Exception e) {
            Log.w("ipayy-encrypt", "Error occurred during encryption!");
            Log.e("ipayy-encrypt", e.getMessage());
        }

        return encrypted;
    }

}
