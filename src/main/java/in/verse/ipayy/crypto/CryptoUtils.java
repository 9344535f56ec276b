package in.verse.ipayy.crypto;

import android.util.Base64;
import android.util.Log;

import in.verse.mpayment.util.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.Key;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * <p>Utility class for encrypting and decrypting parameter maps with the global
 * public key. Query strings are encrypted in chunks of 116 characters and
 * decrypted in blocks of 128 bytes.</p>
 * <p/>
 * <p>{@link #getEncryptedString(java.util.Map)} returns an encrypted string after
 * encoding the passed in Map properly.</p>
 */
public class CryptoUtils {

    private static final String[] allowedKeys = new String[]{
            "a",
            "gh",
            "m",
            "r",
            "p",
            "cf",
            "ti",
            "tx",
            "co",
            "in",
            "ic",
            "ip",
            "c",
            "mn",
            "op",
            "w",
            "v",
            "th"
    };

    private static Key publicKey = loadPublicKey();

    // matches values that consist only of hashes
    private static final Pattern hashRunPattern = Pattern.compile("(^(#)+$)");

    // encode the value for the query String; null becomes "#" and values made
    // only of hashes get one more hash
    private static String encodeValue(String val) {
        // null check
        if (val == null)
            return "#";

        // catch valid values which are only hashes
        final Matcher matcher = hashRunPattern.matcher(val);
        if (matcher.matches()) {
            return matcher.group() + "#";
        }

        try {
            return URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(val);
        }
    }


    /**
     * Internally maps the passed in values to a query string
     *
     * @param params the params to be converted to the query String
     * @return a query string appropriate to the params passed in
     */
    private static String toQueryString(final Map params) {
        final StringBuilder sb = new StringBuilder();
        final List<String> keyValPair = new ArrayList<String>();

        if (params == null || params.keySet() == null || params.keySet().size() == 0) return "";

        for (final String key : (Set<String>) params.keySet()) {
            keyValPair.add(key + "=" + encodeValue((String) params.get(key)));
        }

        if (!keyValPair.isEmpty())
            sb.append(keyValPair == null ? null : CommonUtils.join(keyValPair.iterator(), '&'));

        return sb.toString();
    }

    /**
     * Utility method for loading the Public Key file from the classpath
     *
     * @return {@link java.security.PublicKey} if loading is successful, null otherwise!
     */
    private static PublicKey loadPublicKey() {
        InputStream ois = CryptoUtils.class.getResourceAsStream("ipayy_global_publicKey");
        if (ois == null) {
            Log.e("ipayy-loadKeyFile", "Global key file not found");
            return null;
        }
        byte[] dataInBytes = new byte[1024];
        String error;

        try {
            int length = dataInBytes.length;
            int offset = 0;
            if (length < 0)
                throw new IllegalArgumentException("Length must not be negative: " + length);
            int remaining = length;
            while (remaining > 0) {
                final int location = length - remaining;
                final int count = ois.read(dataInBytes, offset + location, remaining);
                if (-1 == count) { // EOF
                    break;
                }
                remaining -= count;
            }

            return EncryptionUtils.createPublicKey(Arrays.copyOf(dataInBytes, length - remaining));
        } catch (IOException e) {
            Log.w("ipayy-loadKeyFile", "Error during reading from Keyfile");
            error = "Error while reading global key file. Error:" + e.getMessage();
        } catch (CryptoException e) {
            Log.w("ipayy-loadKeyFile", "Error while creating public key from Key file contents");
            error = e.getMessage();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        Log.e("ipayy-loadKeyFile", error);
        return null;
    }

    /**
     * a utility method that decrypts the string after chunking and decrypting it appropriately
     *
     * @param encString the encrypted string value
     * @return the decrypted string
     * @throws CryptoException when the string is null, empty or not made of whole
     *                         encrypted blocks
     */
    private static String decrypt(final String encString) throws CryptoException {

        if (encString == null || encString.length() == 0) {
            throw new CryptoException("null or empty encrypted string passed for decryption");
        }

        byte[] dec = Base64.decode(encString, Base64.URL_SAFE | Base64.NO_WRAP);
        final int len = dec.length;
        if (len % 128 != 0) {
            throw new CryptoException("invalid encrypted string block size!");
        }

        // calculate number of chunks
        final int chunks = len / 128;
        final byte[] temp = new byte[128];
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < chunks; i++) {
            System.arraycopy(dec, i << 7, temp, 0, 128);
            sb.append(EncryptionUtils.decryptToString(temp, publicKey));
        }

        return sb.toString();
    }

    /**
     * externally available method to get a decrypted String back from the encrypted String
     *
     * @param encString the encrypted String
     * @return decyrpted string
     * @throws CryptoException cryptoexception if anything goes wrong during decryption
     */
    public static Map getDecryptedString(final String encString) throws CryptoException {
        Map<String, String> returnMap = new HashMap<String, String>();

        if (publicKey == null) {
            throw new CryptoException("Unable to load Encryption Key! Please verify that the jar is not corrupted!");
        }

        if (!CommonUtils.isNotBlank(encString)) {
            throw new CryptoException("Could not find encrypted String from request parameters!");
        }

        // execute the decryption
        String decryptedString = decrypt(encString);
        Scanner scanner = new Scanner(decryptedString);
        List<NameValuePair> parsedValues = new ArrayList<NameValuePair>();

        // parse the values
        URLEncodedUtils.parse(parsedValues, scanner, "utf-8");

        new StringBuilder("Parsed values:").append(parsedValues.toString());

        // parse the values back and create the map
        if (!parsedValues.isEmpty())
            for (NameValuePair nameValuePair : parsedValues) {
                String key = nameValuePair.getName();
                String value = nameValuePair.getValue();

                // A. for the absent values, we should have NULL
                // B. for the hashes that can be valid values we should have them
                //    rightshifted once.
                if (value == null) {
                    throw new CryptoException("value cannot be null");
                }

                // is it an absent value string??
                if (value.equals("#")) {
                    value = null;
                } else {
                    // is it a value string which has only hashes??
                    final Matcher matcher = hashRunPattern.matcher(value);
                    if (matcher.matches()) {
                        value = matcher.group().substring(1);
                    }
                }

                // put in the parsed values into the map
                returnMap.put(key, value);
            }

        return returnMap;
    }


    public static String getEncryptedString(Map params) throws CryptoException {

        // verify the global key loading
        if (publicKey == null) {
            throw new CryptoException("Unable to load Encryption Key! Please verify that the jar is not corrupted!");
        }

        if (params == null || params.isEmpty()) {
            throw new CryptoException("No Parameters specified!");
        }

        // verify that the keys are proper
        for (final Object keyObject : params.keySet()) {
            final String key = (String) keyObject;
            boolean allowed = false;
            for (final String allowedKey : allowedKeys) {
                if (key == null ? allowedKey == null : key.equals(allowedKey)) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                throw new CryptoException("The parameter " + key + " with value:" + (String) params.get(key) + " is not allowed to be encrypted");
            }
        }

        // convert to querystring
        String queryString = toQueryString(params);
        int numberOfBytes = queryString.length();
        int blocks = (int) Math.ceil(numberOfBytes / 116.0);
        String[] chunkArray = new String[blocks];

        if (blocks > 1) {
            for (int i = 0; i < blocks; i++) {
                int endindex = (i + 1) * 116;
                endindex = endindex > numberOfBytes ? numberOfBytes : endindex;
                chunkArray[i] = queryString.substring(i * 116, endindex);
            }
        } else {
            chunkArray[0] = queryString;
        }

        byte[] encrypted = null;

        for (int i = 0; i < blocks; i++) {
            byte[] current = EncryptionUtils.encryptString(chunkArray[i], publicKey);
            if (i == 0) encrypted = CommonUtils.addAll(current, null);
            else
                encrypted = CommonUtils.addAll(encrypted, current);
        }

        return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
