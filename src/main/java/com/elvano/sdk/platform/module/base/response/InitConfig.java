package com.elvano.sdk.platform.module.base.response;

/**
 * Init config: value is a JSON text, e.g. the WeChat {"app_id":"…"}.
 */
public class InitConfig extends BaseResponse {
    private final String value;

    public InitConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
