/*
 * Receives a payment's outcome: success, failure with code and message, or cancel.
 */
package com.myapp.sdkproxy;

/**
 * 支付回调
 */
public interface OnPayListener {
    void onPaySuccess();

    void onPayFailure(int code, String msg);

    void onPayCanceled();
}
