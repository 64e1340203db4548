/*
 * Where a banner ad sits on screen: top or bottom.
 */
package com.myapp.sdkproxy;

/**
 * 横幅广告位置
 */
public enum AdPosition {
    TOP,
    BOTTOM
}
