/*
 * Runs six checks over Build fields against fixed patterns and adds one "field:value" entry for
 * each check that matches. A device matching several checks therefore yields several entries,
 * while hardware "ranchu" alone gives ["hardware:ranchu"].
 */
package com.pritario.h5game.sdk;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟器检测: one entry for each sign of an emulator found in Build; empty on a real device.
 */
public class CheckSimulator {

    public static List<String> getSimulatorInfo(Context context) {
        List<String> signs = new ArrayList<>();
        // All matching is case-sensitive, so a model containing "emulator" in lower case is not
        // caught by the "Emulator" check.
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")) {
            signs.add("fingerprint:" + Build.FINGERPRINT);
        }
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")) {
            signs.add("model:" + Build.MODEL);
        }
        if (Build.MANUFACTURER.contains("Genymotion")) {
            signs.add("manufacturer:" + Build.MANUFACTURER);
        }
        // Brand and device must both start with generic, but only the brand goes into the entry.
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            signs.add("brand:" + Build.BRAND);
        }
        if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")) {
            signs.add("hardware:" + Build.HARDWARE);
        }
        if (Build.PRODUCT.equals("sdk") || Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.startsWith("sdk_gphone")) {
            signs.add("product:" + Build.PRODUCT);
        }
        return signs;
    }
}
