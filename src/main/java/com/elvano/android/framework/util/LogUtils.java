/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.elvano.android.framework.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "elvano";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
