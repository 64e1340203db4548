/*
 * Parses INI-style text into ordered sections of name/value pairs and answers lookups. Keys before
 * any header go into the section named ".", which a lookup in another section falls back to when
 * the key is missing there. Blank lines and lines starting with # are ignored. A later duplicate
 * key overwrites the earlier value, and a line that is neither a header nor contains '=' is
 * dropped.
 */
package com.myapp.sdkproxy.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class IniConfig {
	
	private Map<String,Map<String,String>> sections = new LinkedHashMap<String, Map<String,String>>();
	public IniConfig(String text)
	{
		String section = ".";
		sections.put(section, new LinkedHashMap<String,String>());
		// Splits on CR or LF one character at a time, so "\r\n" leaves an empty line between them
		// that parseLine skips.
		String[] list = text.split("[\r\n]");		
		for(String line:list)
		{
			section = parseLine(section, line.trim());
		}
	}
	
	private String parseLine(String section,String line) {
		line = line.trim();
		if(line.length() == 0 || line.startsWith("#"))
		{
			return section;
		}
		else if(line.matches("\\[.*\\]"))
		{
			// "[ net ]" becomes section "net".
			String newSection = line.replaceFirst("\\[(.*)\\]", "$1").trim();
			if(!sections.containsKey(newSection))
			{
				// Only a header not seen before gets a new map, so one seen again adds to its entries.
				sections.put(newSection, new LinkedHashMap<String,String>());
			}
			section = newSection;
		}
		else if(line.matches(".*=.*"))
		{
			// Splits at the first '=', so "url = a=b" gives name "url" and value "a=b".
			int i = line.indexOf('=');
			String name = line.substring(0,i).trim();
			String value = line.substring(i+1).trim();
			sections.get(section).put(name, value);			
		}
		return section;
	}
	
	public String getValue(String key)
	{
		if(sections.containsKey("."))
		{
			return sections.get(".").get(key);
		}
		return null;
	}

	public String getValue(String section,String key)
	{
		if(section == null || section.length() == 0)
		{
			section = ".";
		}
		if(sections.containsKey(section))
		{
			if(sections.get(section).containsKey(key))
				return sections.get(section).get(key);
			else if(!section.equals(".") && sections.get(".").containsKey(key))
				return sections.get(".").get(key);
		}
		return null;
	}
	
	public Map<String,String> getSection(String section)
	{
		return sections.containsKey(section)? sections.get(section):null;
	}
	
	@Override
	public String toString() 
	{
		StringBuffer str = new StringBuffer();
		for(Map.Entry<String,Map<String,String>> section:sections.entrySet())
		{
			str.append("[" + section.getKey() + "]\r\n");
			for(Map.Entry<String,String> values:section.getValue().entrySet())
			{
				str.append(values.getKey() + " = " + values.getValue() + "\r\n");
			}
			str.append("\r\n");
		}
		return str.toString();
	}
}
