package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay SDK (billing). Only alipay.com cashier links are intercepted, and they
 * are answered unpaid: no payment is made here.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || !host.endsWith("alipay.com") || path == null || !path.contains("cashier")) {
            return false;
        }
        Log.d("PayTask", "cashier link answered unpaid: " + url);
        callback.onPayResult(new H5PayResultModel());
        return true;
    }
}
