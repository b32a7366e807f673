/*
 * Forwards advertising tracking events to SuperSDK's advert module through a lazily created
 * singleton.
 */
package com.pritario.h5game.sdk;

import android.util.Log;

import com.pritario.h5game.utils.Utils;
import com.supersdk.openapi.SuperSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdvertXJ {
    static AdvertXJ ins;

    public static AdvertXJ getInstance() {
        if (ins == null) {
            ins = new AdvertXJ();
        }
        return ins;
    }


    /**
     * Converts the JSON object into a string map and passes it unchanged as the track parameters,
     * so the caller decides every field.
     */
    public void handleAD(JSONObject token) {
        Map<String, String> map = Utils.jsonToMap(token);

        SuperSDK.invoke("advert", "track", map);
        Log.d("TAG", "handleAD: " + map);
    }

    public void openAD() {
        Map<String, Object> map = new HashMap<>();
        map.put("event_id", "ad_open");
        SuperSDK.invoke("advert", "track", map);
        Log.d("TAG", "openAD: " + map);
    }

}
