package com.supersdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SuperSDK game platform SDK (platform sign-in, billing, page calls). It answers later
 * on the main thread through the listener given to init: init, login, logout and exit succeed; pay
 * gets a new order id and then the unpaid answer. Page calls and lifecycle calls are only logged.
 * Ids come from the device's ANDROID_ID; elvano getValue reads this stand-in's own small table.
 */
public class SuperSDK {
    private static final String TAG = "SuperSDK";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> VALUES = new HashMap<>();

    static {
        VALUES.put("opid", "10001");
    }

    public static final Lifecycle lifecycle = new Lifecycle();

    private static Context context;
    private static OnSuperSDKListener listener;

    public static void init(Activity activity, OnSuperSDKListener sdkListener) {
        context = activity;
        listener = sdkListener;
        answer("init", result(1, null, null));
    }

    public static void invoke(String module, String func, Map<String, ?> params) {
        Log.d(TAG, "invoke " + module + "." + func + " " + params);
        if (!"platform".equals(module)) {
            return;
        }
        if ("login".equals(func)) {
            Object code = params == null ? null : params.get("code");
            String userId = code != null ? "wx_" + code : "guest_" + androidId();
            String ticket = new JSONObject(Collections.singletonMap("osdk_user_id", userId)).toString();
            Map<String, String> data = new HashMap<>();
            data.put("osdk_ticket", Base64.encodeToString(ticket.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            answer(func, result(1, null, new JSONObject(data)));
        } else if ("logout".equals(func) || "exit".equals(func)) {
            answer(func, result(1, null, null));
        } else if ("pay".equals(func)) {
            answer("payOrderId", result(1, null, UUID.randomUUID().toString()));
            answer(func, result(0, "unpaid", null));
        }
    }

    public static boolean invokeBool(String module, String func, Map<String, ?> params) {
        Log.d(TAG, "invokeBool " + module + "." + func);
        return func.startsWith("has");
    }

    public static String invokeString(String module, String func, Map<String, ?> params) {
        Log.d(TAG, "invokeString " + module + "." + func + " " + params);
        if ("tools".equals(module) && "getNewDeviceId".equals(func)) {
            return androidId();
        } else if ("tools".equals(module) && "getElvanoId".equals(func)) {
            return "yz_" + androidId();
        } else if ("elvano".equals(module) && "getValue".equals(func) && params != null) {
            return VALUES.get(String.valueOf(params.get("key")));
        }
        return null;
    }

    private static String androidId() {
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String result(int code, String msg, Object data) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void answer(final String func, final String result) {
        final OnSuperSDKListener target = listener;
        if (target == null) {
            Log.d(TAG, "no listener for " + func + ": init first");
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                target.onSuperSDK("platform", func, result);
            }
        });
    }

    /** The host activity's lifecycle, forwarded by the game; each call is logged. */
    public static class Lifecycle {
        public void onStart() { Log.d(TAG, "lifecycle onStart"); }
        public void onResume() { Log.d(TAG, "lifecycle onResume"); }
        public void onPause() { Log.d(TAG, "lifecycle onPause"); }
        public void onStop() { Log.d(TAG, "lifecycle onStop"); }
        public void onRestart() { Log.d(TAG, "lifecycle onRestart"); }
        public void onNewIntent(Intent intent) { Log.d(TAG, "lifecycle onNewIntent"); }
        public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.d(TAG, "lifecycle onActivityResult " + requestCode); }
        public void onSaveInstanceState(Bundle outState) { Log.d(TAG, "lifecycle onSaveInstanceState"); }
        public void onConfigurationChanged(Configuration newConfig) { Log.d(TAG, "lifecycle onConfigurationChanged"); }
        public void onDestroy() { Log.d(TAG, "lifecycle onDestroy"); }
    }
}
