/*
 * Keeps one cached SharedPreferences handle and editor per preferences file name, and writes
 * strings to it with a synchronous commit. The first Context passed for a name is the one kept.
 * release drops the handle and editor, and the next putString reopens them.
 */
package com.myapp.sdkproxy.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 缓存
 */
public class PreferenceCache {
	private static Map<String,PreferenceCache> instances = new HashMap<String,PreferenceCache>();
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private String name = "";
	private Context context;
	private PreferenceCache(Context context,String name)
	{
		this.context = context;
		this.name = name;
		ensureOpen();
	}
	
	public static PreferenceCache getInstance(Context context, String name)
	{
		if(!instances.containsKey(name))
		{
			instances.put(name,new PreferenceCache(context,name));
		}
		return instances.get(name);
	}
	
	private void ensureOpen()
	{
		if(preferences == null || editor == null)
		{
			try
			{
				preferences = context.getSharedPreferences(name,Context.MODE_PRIVATE);
				editor = preferences.edit();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void release()
	{
		preferences = null;
		editor = null;
	}
	
	public void putString(String key, String value)
	{
		if(preferences == null || editor == null)
		{
			ensureOpen();
		}
		// Each put is committed at once, so the value is on disk before putString returns.
		editor.putString(key, value);
		editor.commit();
	}
}
