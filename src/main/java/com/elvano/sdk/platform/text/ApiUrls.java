/*
 * Holds the server endpoint addresses as string constants. Some are written out as full literals,
 * and the rest are built by joining the private host and path bases below. Every field is a
 * compile-time constant, so Java inlines its value into each class that reads it, and those
 * classes must be recompiled after a change.
 */
package com.elvano.sdk.platform.text;

/**
 * API 地址
 */
public final class ApiUrls {
    /**
     * These full literals repeat the host text instead of using HTTPS_SDK_HOST or FCM_HOST, so a
     * host change must also be made here by hand.
     */
    public static final String LOGIN_MOB_URL = "https://sdk.gamesdk.example/V4s/loginMob";
    public static final String CHANGE_ACCOUNT_URL = "https://sdk.gamesdk.example/V4s/changeAccount";
    public static final String GENERATE_AUTH_TOKEN_URL = "https://sdk.gamesdk.example/V4s/generateAuthToken";
    public static final String ACTIVE_USER_URL = "https://sdk.gamesdk.example/V4s/ActiveUser";
    public static final String OTHER_REGISTER_URL = "https://sdk.gamesdk.example/V4s/otherRegister";
    public static final String SDK_OPEN_URL = "https://sdk.gamesdk.example/sdk/open";
    public static final String ARTICLE_LIST_URL = "https://sdk.gamesdk.example/api/article/list";
    public static final String CHK_REAL_NAME_URL = "https://sdk.gamesdk.example/V4s/chkRealName";
    public static final String CHK_AD_USER_URL = "https://sdk.gamesdk.example/V4s/chkAdUser";
    public static final String SET_REAL_NAME_URL = "https://sdk.gamesdk.example/V4s/setRealName";
    public static final String PAYMENT_INFO_URL = "https://fcm.gamevendor.example/payment/get/info";
    public static final String FCM_INFO_URL = "https://fcm.gamevendor.example/fcm/v2/get/info";

    /**
     * The private bases combine a scheme with a host. HTTPS_V4S_BASE ends in a slash, so the
     * endpoint names below are appended with no separator of their own.
     */
    private static final String HTTP_SDK_HOST  = "http://sdk.gamesdk.example";
    private static final String HTTPS_SDK_HOST = "https://sdk.gamesdk.example";
    private static final String FCM_HOST       = "https://fcm.gamevendor.example";
    private static final String HTTP_V4S_BASE  = HTTP_SDK_HOST + "/V4s/";
    private static final String HTTPS_V4S_BASE = HTTPS_SDK_HOST + "/V4s/";
    /**
     * This is the bare host name with no scheme, unlike the private bases above.
     */
    public static final String SDK_HOST       = "sdk.gamesdk.example";
    public static final String SDK_V3_HOST  = "sdkv3.gamevendor.example";

    public static final String EMPTY_URL = "";
    public static final String ABNORMAL_LOGIN_URL = "https://home.gamevendor.example/api/abnormal-login";

    /**
     * SDK_BASE_URL is the HTTPS host, so QR_AUTH_URL is that host followed by the /qr/auth path.
     */
    public static final String SDK_BASE_URL = HTTPS_SDK_HOST;
    public static final String QR_AUTH_URL = SDK_BASE_URL + "/qr/auth";

    /** 用来检查充值结果的地址 */
    public static final String CHECK_ORDER_URL = HTTPS_SDK_HOST + "/kaige/default/checkorder";

    /**
     * Built from SDK_HOST, so this value starts with the host name and carries no scheme prefix.
     */
    public static final String ALIPAY_SECURITY_NOTIFY_URL = SDK_HOST + "/pay/alipaySecurity/notify";

    /**
     * Each constant below is the HTTPS /V4s/ base followed directly by its endpoint name, for
     * example the base plus "bindMobile".
     */
    public static final String BIND_MOBILE_URL = HTTPS_V4S_BASE + "bindMobile";
    public static final String CHANGE_MOBILE_URL = HTTPS_V4S_BASE + "changeMobile";
    public static final String CHECK_ACCOUNT_URL = HTTPS_V4S_BASE + "checkAccount";
    public static final String CHECK_CODE_URL = HTTPS_V4S_BASE + "checkCode";
    /**
     * Holds the same string as CHECK_CODE_URL.
     */
    public static final String CHECK_CODE_ALT_URL = HTTPS_V4S_BASE + "checkCode";
    public static final String GET_MOBILE_USER_URL = HTTPS_V4S_BASE + "getMobileUser";
    public static final String T_LOGIN_URL = HTTPS_V4S_BASE + "tLogin";
    public static final String CONFIG_URL = HTTPS_V4S_BASE + "config";
    public static final String LOGIN_URL = HTTPS_V4S_BASE + "login";
    public static final String LOGOUT_URL = HTTPS_V4S_BASE + "logout";
    public static final String REFRESH_CAPTCHA_URL = HTTPS_V4S_BASE + "refreshCaptcha";
    public static final String REGISTER_URL = HTTPS_V4S_BASE + "register";
    public static final String SEND_CODE_URL = HTTPS_V4S_BASE + "sendCode";
    public static final String SET_NEW_PASSWORD_URL = HTTPS_V4S_BASE + "setNewPassword";
    public static final String SHOW_CAPTCHA_URL = HTTPS_V4S_BASE + "showCaptcha";
    public static final String VERIFY_URL = HTTPS_V4S_BASE + "verify";
    public static final String VERIFY_BY_SMS_URL = HTTPS_V4S_BASE + "verifyBySms";
    public static final String GET_USER_TYPE_BY_MOBILE_URL = HTTPS_V4S_BASE + "getUserTypeByMobile";
}
