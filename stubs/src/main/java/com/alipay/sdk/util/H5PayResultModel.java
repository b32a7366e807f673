package com.alipay.sdk.util;

/**
 * Stand-in for the Alipay SDK (billing): the result of an intercepted cashier link; the stand-in's
 * are all unpaid.
 */
public class H5PayResultModel {
}
