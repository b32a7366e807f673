package com.supersdk.framework.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SuperSDK game platform SDK's string helpers: only the Base64 decode the app calls.
 */
public class StringUtil {

    public static String deBase64fromString(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
