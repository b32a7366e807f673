/*
 * Small static helpers: flattening a JSON object into a map of strings, checking the device
 * manufacturer, checking whether a package is installed, and storing strings in one private
 * preferences file.
 */
package com.pritario.h5game.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Utils {
    private static final String PREFS_NAME = "h5game_data";

    /**
     * Every key of json, with its value as a string.
     */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt never throws for a listed key. String.valueOf turns 3 into "3", a nested object
            // into its JSON text and a JSON null into "null".
            map.put(key, String.valueOf(json.opt(key)));
        }
        return map;
    }

    //小米手机
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //是否安装了微信
    public static boolean isWeixinAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void saveData(Context context, String key, String data) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getData that follows already sees the value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    //未存储时返回空串
    public static String getData(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
