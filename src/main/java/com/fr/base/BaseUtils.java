/*
 * Turns any object into JSON text using only its toString result.
 */
package com.fr.base;

public class BaseUtils {

    public static String jsonEncode(Object json) {
        return json.toString();
    }
}
