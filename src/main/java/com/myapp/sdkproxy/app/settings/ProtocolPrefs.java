/*
 * Stores whether a protocol has been accepted as one boolean in a private preferences file. Access
 * goes through a lazily created, synchronized singleton that keeps the first Context it is given,
 * and the flag reads false until it is set.
 */
package com.myapp.sdkproxy.app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class ProtocolPrefs {
	private SharedPreferences prefs;
	private static ProtocolPrefs instance;
	private ProtocolPrefs(Context context) {
		prefs = context.getSharedPreferences(
			"__SharedPreferences", Context.MODE_PRIVATE
		);
	}
	
	synchronized public static ProtocolPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new ProtocolPrefs(context);
		}
			
		return instance;
	}
	
	public void setProtocolAccepted(boolean accepted) {
		prefs.edit().putBoolean("protocl", accepted).commit();
	}
	
	public boolean isProtocolAccepted() {
		return prefs.getBoolean("protocl", false);
	}
}
