/*
 * Looks up resource ids in the app's own package by type and name. getIdentifierByPath needs
 * setContext called first and splits a path like "R.string.title" into type "string" and name
 * "title".
 */
package com.myapp.sdkproxy.app.settings;

import android.content.Context;

/**
 * 资源获取辅助
 */
public class ResourceHelper {
	private static Context appContext;
	public static int getIdentifier(Context context,String type,String name)
	{
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	public static int getIdentifierByPath(String path)
	{
		String[] list = path.split("\\.",3);
		return getIdentifier(appContext,list[1],list[2]);
	}
	public static void setContext(Context context)
	{
		appContext = context;
	}
}
