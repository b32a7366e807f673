package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for the Kuaishou TurboAgent SDK (ad tracking): logs what it gets.
 */
public class TurboAgent {

    public static void onPay(double amount) {
        Log.d("TurboAgent", "pay " + amount);
    }
}
