/*
 * Small string helpers: emptiness and equality that accept null, lowercase hex with two digits per
 * byte, and a 64-bit hash.
 */
package com.ucweb.union.base.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff turns a negative byte such as -1 into 255, so it prints "ff" instead of a
            // sign-extended value.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * 64-bit FNV-1a over the string's chars.
     */
    public static long hash(String s) {
        long h = 0xcbf29ce484222325L;
        for (int i = 0; i < s.length(); i++) {
            // XOR comes before the multiply, as FNV-1a requires. The long multiply wraps on
            // overflow, and the hash depends on that wrap.
            h = (h ^ s.charAt(i)) * 0x100000001b3L;
        }
        return h;
    }
}
