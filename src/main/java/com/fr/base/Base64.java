/*
 * Wraps the JDK's standard Base64 encoder and decoder as static helpers that convert between bytes
 * and text.
 */
package com.fr.base;

public class Base64 {

    public static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
