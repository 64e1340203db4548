package com.myapp.sdkproxy;

/**
 * 广告点: type is banner, interstitial, reward or splash
 */
public class AdPoint {
    /**
     * Both fields come from an "adpoints" entry; a missing field arrives as an empty string.
     */
    private String id;
    private String type;

    public AdPoint(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
