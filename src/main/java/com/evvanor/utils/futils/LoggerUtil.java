/*
 * Writes debug lines to logcat under one fixed tag.
 */
package com.evvanor.utils.futils;

import android.util.Log;

public class LoggerUtil {

    private static final String TAG = "QxSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
