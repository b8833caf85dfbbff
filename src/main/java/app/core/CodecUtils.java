/*
 * Hashes a string's bytes in the platform default charset with MD5 into 32 uppercase hex
 * characters, and interleaves two strings character by character. md5Hex passes the 16-byte digest
 * to toHexString; interleave works on its own.
 */
package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodecUtils {
    public static String md5Hex(String src) throws NoSuchAlgorithmException {
        MessageDigest md5 =MessageDigest.getInstance("MD5");
        md5.update(src.getBytes());
        return toHexString(md5.digest());
    }

    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'}; // 16

    private static String toHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // High nibble first, then low nibble, e.g. byte 0xA7 (negative as a Java byte) gives
            // 'A' then '7'; masking before the shift keeps the index in 0 to 15 despite sign
            // extension.
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /*
     * Interleaves the characters of both strings, starting with the first one.
     * The first string may be at most one character longer than the second.
     */
    public static String interleave(String apiKey, String privateKey) {
        int disparity = apiKey.length() - privateKey.length();
        // Lengths must be equal or the first longer by exactly one, e.g. "abc" and "de" give
        // "adbec".
        if (disparity < 0 || disparity > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder token = new StringBuilder(apiKey.length() + privateKey.length());
        for (int i = 0; i < apiKey.length(); i++) {
            token.append(apiKey.charAt(i));
            if (privateKey.length() > i) {
                token.append(privateKey.charAt(i));
            }
        }
        return token.toString();
    }
}
