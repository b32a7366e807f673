package com.elvano.sdk.platform.module.base.response;

/**
 * Base of the platform's responses.
 */
public class BaseResponse {
}
