/*
 * Writes error-level messages to the Android log under one app tag; a null message is logged as
 * "null".
 */
package com.obnoria.housekeeper.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "housekeeper";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
