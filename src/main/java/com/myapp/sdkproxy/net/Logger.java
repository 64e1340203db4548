/*
 * Writes messages to Android's error log under a tag, "myapp" by default, only while the static
 * enabled flag is true. logException prints the stack trace and then each cause in turn, and
 * ignores arguments that are not Exceptions.
 */
package com.myapp.sdkproxy.net;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
	public static boolean enabled = false;
	public static void logException(Object e)
	{
		if(e instanceof Exception && enabled)
		{
			Exception ex = (Exception)e;
			StringWriter writer = new StringWriter();
			PrintWriter pw = new PrintWriter(writer);
			ex.printStackTrace(pw);
			
			for(Throwable exception = ex.getCause(); exception != null; exception = exception.getCause())
			{
				exception.printStackTrace(pw);
			}
			pw.close();
			Logger.log(writer.toString());
		}
	}
	public static void log(String text)
	{
		logWithTag("myapp", text);
	}
	public static void logWithTag(String tag,String text)
	{
		if(enabled)
		Log.e(tag, text);
	}
}
