package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK (sign-in): the sign-in response with its auth code and state.
 */
public final class SendAuth {

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
