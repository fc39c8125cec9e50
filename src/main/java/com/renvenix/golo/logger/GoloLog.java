/*
 * Logs debug, info and error messages under the fixed tag golo, writing a null message as the text
 * null.
 */
package com.renvenix.golo.logger;

import android.util.Log;

public class GoloLog {
    private static final String TAG = "golo";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
