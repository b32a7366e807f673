package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay SDK (billing): receives the result of an intercepted cashier link.
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
