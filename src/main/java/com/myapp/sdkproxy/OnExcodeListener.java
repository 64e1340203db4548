/*
 * Gets a redemption code's result: the reward string or a failure message.
 */
package com.myapp.sdkproxy;

/**
 * 兑换码回调
 */
public interface OnExcodeListener {
    void onExcodeSuccess(String reward);

    void onExcodeFailure(String msg);
}
