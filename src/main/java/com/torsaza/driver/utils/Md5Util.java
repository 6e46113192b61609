/*
 * Computes the MD5 digest of a string's UTF-8 bytes and writes it as lowercase hex. md5 encodes
 * and digests the text. toHexString walks the 16 digest bytes, and byteToHex turns each one into
 * two characters from HEX_DIGITS, so a result is 32 characters long.
 */
package com.torsaza.driver.utils;

import java.security.MessageDigest;

public class Md5Util {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    private static String charsetName = "UTF-8";;

    /**
     * MD5转成密码
     *
     * @Method:MD5
     *
     */

    public static String md5(String origin) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (charsetName == null || "".equals(charsetName)) {
                resultString = toHexString(md.digest(resultString.getBytes()));
            } else {
                resultString = toHexString(md.digest(resultString.getBytes(charsetName)));
            }
        } catch (Exception ex) {
        }
        // A null origin throws inside the try, so the method returns null.
        return resultString;
    }

    public static String toHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    public static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            // Java bytes are signed: -1 becomes 255, which splits into 15 and 15 and gives "ff";
            // 10 gives "0a".
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
