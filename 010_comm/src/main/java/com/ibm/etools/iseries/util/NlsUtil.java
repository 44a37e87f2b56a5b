package com.ibm.etools.iseries.util;

/**
 * National language helpers for host names and text.
 */
public class NlsUtil
{
	private NlsUtil()
	{
	}

	/**
	 * Uppercases a host name the way the host does: only the invariant letters a to z change, so
	 * national letters (and any locale's case rules) leave the name as typed.
	 */
	public static String toUpperCase(String name)
	{
		if (name == null)
			return null;
		char[] chars = name.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			if (chars[i] >= 'a' && chars[i] <= 'z')
				chars[i] = (char) (chars[i] - 'a' + 'A');
		}
		return new String(chars);
	}
}
