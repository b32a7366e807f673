package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (sign-in): a request WeChat sends to the app.
 */
public abstract class BaseReq {
}
