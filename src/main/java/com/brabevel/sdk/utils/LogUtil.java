/*
 * Writes debug and error lines under one fixed tag, building each message with String.format.
 */
package com.brabevel.sdk.utils;

import android.util.Log;

/**
 * The SDK's log, with String.format patterns.
 */
public class LogUtil {
    private static final String TAG = "BRABEVEL_SDK";

    public static void d(String format, Object... args) {
        // The text is used as a format pattern, so a stray % or a pattern that doesn't match args
        // makes String.format throw instead of logging.
        Log.d(TAG, String.format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
