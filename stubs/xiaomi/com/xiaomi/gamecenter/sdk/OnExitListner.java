package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game-center SDK's listener of the same name. */
public interface OnExitListner {
    void onExit(int code);
}
