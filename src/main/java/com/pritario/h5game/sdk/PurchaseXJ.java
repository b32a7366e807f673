/*
 * Starts payments by converting the order JSON to a string map and passing it to SuperSDK's
 * platform pay call; the pay result arrives in the pay branch of the listener registered by
 * LoginXJ.initSDK.
 */
package com.pritario.h5game.sdk;

import android.app.Activity;

import com.pritario.h5game.utils.Utils;
import com.supersdk.openapi.SuperSDK;

import java.util.Map;

import org.json.JSONObject;

//支付
public class PurchaseXJ {
    static final String TAG = "PurchaseXJ";
    static final int PURCHASE_TAG = 100001;
    static PurchaseXJ ins;
    Activity activity = null;

    public static PurchaseXJ getInstance() {
        if (ins == null) {
            ins = new PurchaseXJ();
        }
        return ins;
    }

    public void showRecharge(JSONObject strMap){
        Map<String,String> m = Utils.jsonToMap(strMap);
        SuperSDK.invoke("platform", "pay", m);
    }
}
