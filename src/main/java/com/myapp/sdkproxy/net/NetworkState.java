/*
 * Reports the network type and Wi-Fi MAC address through a lazily created singleton that holds the
 * Wi-Fi and connectivity services from the application context. If fetching either service throws,
 * it stays null and the queries return "" or false instead of failing.
 */
package com.myapp.sdkproxy.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkState {
	private static NetworkState instance = null;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    private NetworkState(Context context) {
        try {
            this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
        }
    }
    
    public static NetworkState getInstance(Context context) {
    	if(instance == null) {
    		instance = new NetworkState(context);
    	}
    	return instance;
            
    }

    public String getNetworkType() {
        // "wifi" is returned whenever the Wi-Fi radio is enabled, even if the active network is
        // mobile; otherwise the active network's extra info is returned, and that value may itself
        // be null.
        if (this.isWifiEnabled()) {
            return "wifi";
        } else if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.getExtraInfo();
            }
        }
        return "";
    }
    
    public String getMacAddress() {
    	if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            }
        }
    	return "";
    }
    
    public boolean isWifiEnabled() {
        return this.wifiManager != null && this.wifiManager.isWifiEnabled();
    }
}
