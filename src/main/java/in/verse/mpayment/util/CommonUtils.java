/*
 * Static helpers used in the payment flow. They join values into one string, pull the "gh"
 * parameter out of a response query string and decrypt it through CryptoUtils, and check an app
 * permission. They also copy and concatenate byte arrays and provide the whitespace checks
 * PaymentService uses to decide which optional fields to send.
 */
package in.verse.mpayment.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import in.verse.ipayy.crypto.CryptoException;
import in.verse.ipayy.crypto.CryptoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Class containing static common utility methods.
 */
public class CommonUtils {

	/**
	 * Joins the elements of the provided {@code Iterator} into a single
	 * String containing the provided elements.
	 * 
	 * @param iterator
	 *            the {@code Iterator} of values to join together, may be null
	 * @param separator
	 *            the separator character to use
	 * @return the joined String, {@code null} if null iterator input
	 */
	public static String join(Iterator iterator, char separator) {

		// handle null, zero and one elements before building a buffer
		if (iterator == null) {
			return null;
		}
		if (!iterator.hasNext()) {
			return "";
		}
		// Reading the first element early lets a single element return without a builder; a lone
		// null element becomes "", not "null".
		Object first = iterator.next();
		if (!iterator.hasNext()) {
			return first == null ? "" : first.toString();
		}

		// two or more elements
		StringBuilder buf = new StringBuilder();
		// A null element adds nothing, but its separator still appears, so [a, null, b] joined
		// with ',' gives "a,,b".
		if (first != null) {
			buf.append(first);
		}

		while (iterator.hasNext()) {
			buf.append(separator);
			Object obj = iterator.next();
			if (obj != null) {
				buf.append(obj);
			}
		}

		return buf.toString();
	}

	/**
	 * Parse the response from the payment URL and returns the key-value map.
	 * 
	 * @param inputQueryString
	 *            the input query string
	 * @return the map
	 */
	public static Map toMap(String inputQueryString) {
		// Blank input, a missing gh parameter and a failed decryption all end in a new empty
		// HashMap, so the caller never gets null and cannot tell these cases apart from the
		// result.
		if (isNotBlank(inputQueryString)) {
			Scanner scanner = new Scanner(inputQueryString);
			List<NameValuePair> paramList = new ArrayList<NameValuePair>();
			// Pairs separated by & are URL-decoded as UTF-8 and added to paramList in the order
			// they appear.
			URLEncodedUtils.parse(paramList, scanner, "utf-8");
			new StringBuilder("params:").append(paramList);
			// Only the first pair named gh is used; every other parameter is ignored.
			NameValuePair requiredPair = findGhPair(paramList);
			if (requiredPair == null) {
				return new HashMap();
			}
			try {
				// The map returned by CryptoUtils is passed back unchanged; its keys are whatever
				// the encrypted response contained.
				return CryptoUtils.getDecryptedString(requiredPair.getValue());
			} catch (CryptoException e) {
				// could not decrypt
				Log.e("response-extractor", "Could not decrypt the response!!");
			}
		}
		return new HashMap();
	}

	/**
	 * Returns the Name-Value pair which has the name as gh.
	 * 
	 * @param listOfParams
	 *            the list of params
	 * @return the name value pair
	 */
	static NameValuePair findGhPair(List listOfParams) {
		// A null or empty list returns null. Names are matched ignoring case, so "GH" and "Gh"
		// also match, and the scan stops at the first match.
		if (listOfParams != null && listOfParams.size() > 0) {
			Iterator it = listOfParams.iterator();
			while (it.hasNext()) {
				NameValuePair eachPair = (NameValuePair) it.next();
				String paramName = eachPair.getName();
				if (paramName.equalsIgnoreCase("gh")) {
					return eachPair;
				}
			}
		}
		return null;
	}

	/**
	 * Permission check.
	 * 
	 * @param context
	 *            Context
	 * @param permission
	 *            the permission to check
	 * @return boolean
	 */
	public static boolean hasPermission(Context context, String permission) {

		// The permission is checked against this app's own package name through PackageManager;
		// the context must not be null.
		boolean permitted = (PackageManager.PERMISSION_GRANTED == context
				.getPackageManager().checkPermission(permission,
						context.getPackageName()));

		return permitted == true;
	}

	/**
	 * Clone a byte array.
	 * 
	 * @param source
	 *            the byte array
	 * @return a copy of the byte array
	 */
	private static byte[] cloneBytes(byte[] source) {
		byte[] copy = null;

		// clone the source array
		if (null == source) {
			copy = null;
		} else {
			// A byte array holds only primitives, so clone gives a full copy and later writes to
			// the copy never reach the source.
			copy = (byte[]) source.clone();
		}

		return copy;
	}

	/**
	 * Concatenate two byte arrays.
	 * 
	 * @param signature
	 *            the first byte array
	 * @param data
	 *            the second byte array
	 * @return a copy of the concatenated arrays
	 */
	public static byte[] addAll(byte[] signature, byte[] data) {
		// The result is always a new array or null: null when both inputs are null, and a copy of
		// the other input when only one is null.
		byte[] copy = null;

		// clone one of the arrays if the other is null
		if (null == signature) {
			// signature is null, return clone of data
			copy = cloneBytes(data);
		} else if (null == data) {
			// data is null, return clone of signature
			copy = cloneBytes(signature);
		} else {
			// neither array is null, return concatenated copies of both
			copy = new byte[signature.length + data.length];
			// The signature bytes go first and the data starts at offset signature.length; for
			// lengths 3 and 5 the result has 8 bytes, with the data starting at index 3.
			System.arraycopy(signature, 0, copy, 0, signature.length);
			System.arraycopy(data, 0, copy, signature.length, data.length);
		}

		return copy;
	}

	/**
	 * Checks if is not blank.
	 * 
	 * @param str
	 *            the str
	 * @return true, if is not blank
	 */
	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * <p>
	 * Checks if a String is whitespace, empty ("") or null.
	 * </p>
	 * 
	 * <pre>
	 * CommonUtils.isBlank(null)      = true
	 * CommonUtils.isBlank(&quot;&quot;)        = true
	 * CommonUtils.isBlank(&quot; &quot;)       = true
	 * CommonUtils.isBlank(&quot;bob&quot;)     = false
	 * CommonUtils.isBlank(&quot;  bob  &quot;) = false
	 * </pre>
	 * 
	 * @param str
	 *            the String to check, may be null
	 * @return <code>true</code> if the String is null, empty or whitespace
	 */
	public static boolean isBlank(String str) {
		int strLen;
		// The assignment inside the condition stores the length only after str is known to be
		// non-null.
		if (str == null || (strLen = str.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			// Character.isWhitespace decides each character; the first non-whitespace character
			// ends the scan with false, so "  bob  " stops at index 2.
			if ((Character.isWhitespace(str.charAt(i)) == false)) {
				return false;
			}
		}
		return true;
	}
}
