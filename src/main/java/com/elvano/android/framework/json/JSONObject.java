/*
 * Wraps one org.json object and gives lenient reads that return defaults instead of throwing. put
 * returns this, so calls can be chained.
 */
package com.elvano.android.framework.json;

import org.json.JSONException;

/**
 * JSON object on Android's org.json. getIntValue gives 0 for an absent key, getString and
 * getJSONObject give null.
 */
public class JSONObject {
    private final org.json.JSONObject json;

    public JSONObject() {
        this(new org.json.JSONObject());
    }

    public JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public JSONObject put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public int getIntValue(String key) {
        return json.optInt(key, 0);
    }

    public String getString(String key) {
        // isNull is true both for an absent key and for a JSON null, so both give null; any other
        // value, such as the number 5, comes back as its text "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    public JSONObject getJSONObject(String key) {
        org.json.JSONObject value = json.optJSONObject(key);
        return value == null ? null : new JSONObject(value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
