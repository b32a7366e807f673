/*
 * Parses JSON text into the wrapper JSONObject. org.json's checked parse error is rethrown as an
 * unchecked IllegalArgumentException, with the original error as its cause.
 */
package com.elvano.android.framework;

import com.elvano.android.framework.json.JSONObject;

import org.json.JSONException;

public class JsonUtils {

    public static JSONObject parseObject(String text) {
        try {
            return new JSONObject(new org.json.JSONObject(text));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
