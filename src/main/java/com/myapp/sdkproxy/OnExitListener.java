/*
 * Told whether the user confirmed or cancelled leaving the game.
 */
package com.myapp.sdkproxy;

/**
 * 退出回调
 */
public interface OnExitListener {
    void onExitConfirm();

    void onExitCancel();
}
