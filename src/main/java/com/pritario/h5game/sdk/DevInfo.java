/*
 * Gathers device and locale details from Android Build, Locale, TimeZone and SuperSDK tool calls,
 * and initDevInfo bundles them into one JSON result with ret set to 1. That result is not returned
 * but posted on the default EventBus as a DevInfoCallBack event. setActivity must run before
 * initDevInfo, because the IMEI and country lookups are handed the stored activity rather than the
 * context argument.
 */
package com.pritario.h5game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.pritario.h5game.common.EventParam;
import com.supersdk.openapi.SuperSDK;
import com.elvano.android.framework.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class DevInfo {

    static DevInfo ins;
    Activity activity = null;


    public static DevInfo getInstance() {
        if (ins == null) {
            ins = new DevInfo();
        }
        return ins;
    }

    public void setActivity(Activity acti) {
        activity = acti;
    }


    /**
     * 获取系统语言
     */
    public String getSystemLanguage() {
        return Locale.getDefault().getDisplayLanguage();
    }

    /**
     * 获取系统语言列表
     */
    public Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取系统版本
     */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备名
     */
    public String getSystemDevice() {
        return Build.DEVICE;
    }

    /**
     * 获取手机品牌
     */
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceBoard() {
        return Build.BOARD;
    }

    /**
     * 获取手机厂商
     */
    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The context argument is not read; the id comes from SuperSDK's tools module.
     */
    public String getIMEI(Context context) {
        return SuperSDK.invokeString("tools", "getNewDeviceId", null);
    }

    /**
     * 返回国家的显示名称
     */
    public static String getCountryDisplayName(Context context) {
        return context.getResources().getConfiguration().locale.getDisplayCountry(); //手机上的国籍
    }

    /**
     * @return 基于GMT(格林威治)的时区差字符串
     */
    public static String getCurrentTimeZone() {
        //GMT+08:00 或 GMT-05:00
        return createGmtOffsetString(true, true, TimeZone.getDefault().getRawOffset());
    }

    /**
     * Builds a signed hours:minutes offset. For -18000000 ms the minutes are -300, the sign
     * becomes '-', and 300 gives hours 5 and minutes 0, so the result is GMT-05:00. Integer
     * division drops any leftover seconds.
     */
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            // The value is made positive so the hour and minute fields below never print a minus
            // sign of their own.
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads value with zeros to count digits; values already that long or longer are appended
     * whole, so 5 becomes 05 and 123 stays 123.
     */
    private static void appendNumber(StringBuilder builder, int count,
                                     int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * 获取有组网络统一id
     */
    private static String getYZId() {
        return SuperSDK.invokeString("tools", "getElvanoId", null);
    }

   public void initDevInfo(Context context) {
        JSONObject json = new JSONObject();
        json.put("ret",1);

        String IMEI = getIMEI(activity);
        String model = getSystemModel();
        String systemLanguage = getSystemLanguage();
        String country = getCountryDisplayName(activity);
        String timeZone = getCurrentTimeZone();
        String multiScreenType = "micro";
        String yzId = getYZId();
        String simulator = "";
        // Only the first entry of the simulator check is reported; an empty list leaves the field
        // as an empty string.
        List<String> lsm = CheckSimulator.getSimulatorInfo(context);
        if (lsm.size() > 0) {
            simulator = lsm.get(0);
        }
        json.put("IMEI",IMEI);
        json.put("model",model);
        json.put("language",systemLanguage);
        json.put("country",country);
        // area repeats the country display name.
        json.put("area", country);
        json.put("CTZ", timeZone); // 设备当前时区
        json.put("multiScreenType",multiScreenType); // micro=小屏, macro=大屏
        json.put("yz_device_id", yzId);
        json.put("simulator", simulator);
        // Subscribers receive the JSON as the event's first payload.
        EventBus.getDefault().post(new EventParam(EventParam.EventType.DevInfoCallBack, json));
    }

}
