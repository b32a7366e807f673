package com.supersdk.openapi;

/**
 * Stand-in for the SuperSDK game platform SDK's result listener: every result arrives here as
 * module name, function name and a JSON text.
 */
public interface OnSuperSDKListener {
    void onSuperSDK(String moduleName, String funcName, String result);
}
