/*
 * Thin wrappers over android.util.Log at debug, info and warn levels; String.valueOf writes a null
 * message as the text null.
 */
package com.renvenix.golo.common.log;

import android.util.Log;

public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
