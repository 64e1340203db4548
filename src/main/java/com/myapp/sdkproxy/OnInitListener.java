/*
 * Notified when SDK initialization finishes; SdkFacade calls it directly.
 */
package com.myapp.sdkproxy;

/**
 * 初始化回调
 */
public interface OnInitListener {
    void onInitSuccess();
}
