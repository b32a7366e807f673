package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for the ByteDance AppLog game report SDK (ad tracking): logs what it gets.
 */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventLogin(String method, boolean success) {
        Log.d(TAG, "login " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.d(TAG, "purchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + success + " " + amount);
    }
}
