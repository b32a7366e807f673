package com.elvano.sdk.platform.module.login;

import com.supersdk.openapi.SuperSDK;

import java.util.HashMap;
import java.util.Map;

public class SelectModelNew {

    /**
     * Signs in through the platform's login with WeChat's auth code and state; the result arrives
     * in the listener given to SuperSDK.init, like any other login.
     */
    public static void handleAuthResult(String code, String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("state", state);
        SuperSDK.invoke("platform", "login", map);
    }
}
