/*
 * Treats null and whitespace-only strings as empty.
 */
package com.renvenix.golo.inspection.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
