/*
 * Logs an error with its throwable under the fixed tag golo_exception.
 */
package com.renvenix.golo.common.log;

import android.util.Log;

public class ExceptionLog {

    public static void log(String text, Exception e) {
        Log.e("golo_exception", text, e);
    }
}
