package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent GDT action SDK (ad tracking): logs what it gets.
 */
public class GDTAction {

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.d("GDTAction", actionType + " " + actionParam);
    }
}
