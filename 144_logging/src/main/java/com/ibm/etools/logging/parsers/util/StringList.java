/*
 * Splits a string into a list on a delimiter and joins a list back into one string.
 */
package com.ibm.etools.logging.parsers.util;

import java.util.ArrayList;
import java.util.List;

public class StringList
{
	public static List decodeList(String string,String delim)
	{
		if((string==null)||(string.equals("")))
		{
			return new ArrayList();
		}
		
		ArrayList list = new ArrayList();
		
		int startIdx = string.indexOf(delim);
		if(startIdx==-1)
		{
			if(string!=null)
			{
				list.add(string);
			}
			return list;
		}
		
		// Empty tokens before a delimiter are dropped, but the final remainder is always added, so
		// "a,,b," with "," gives [a, b, ""].
		String token = string.substring(0,startIdx);
		if(!token.equals(""))
		{
			list.add(token);
		}
		String rest = string.substring(startIdx+delim.length(),string.length());
		startIdx = rest.indexOf(delim);
		while(startIdx!=-1)
		{
			token = rest.substring(0,startIdx);
			if(!token.equals(""))
			{
				list.add(token);
			}
			rest = rest.substring(startIdx+delim.length(),rest.length());
			startIdx = rest.indexOf(delim);
		}
		if(rest!=null)
		{
			list.add(rest);
		}
		return list;		
	}
	
	public static String encodeList(List list,String delim)
	{
		String value="";
		// An empty list yields " " rather than ""; a RuntimeException while joining stops the loop
		// and returns the text built so far.
		if(list.size()==0)
		{
			value = " ";
			}
		try
		{
			for(int x=0;x<list.size();x++)
			{
				value+=list.get(x).toString();
				if(x!=list.size()-1)
				{
					value+=delim;
				}
			}
		}
		catch(RuntimeException ex)
		{
			// no-op
		}
		return value;
	}
}
