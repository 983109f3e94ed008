/*
 * Writes an exception's text and stack trace to the error log.
 */
package com.wellaren.util;

import android.util.Log;

public final class ErrorLogger {
    public static void log(Exception e) {
        Log.e("ErrorLogger", String.valueOf(e), e);
    }
}
