/*
 * Null-tolerant equality in which two nulls are equal and a null never equals a non-null.
 */
package com.fr.general;

public class ComparatorUtils {

    public static boolean equals(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }
}
