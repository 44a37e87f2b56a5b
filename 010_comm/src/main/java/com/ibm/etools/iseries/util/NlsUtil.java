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
	/** The character in upper case the same way as toUpperCase(String): only a-z are changed. */
	public static char toUpperCase(char c)
	{
		return toUpperCase(String.valueOf(c)).charAt(0);
	}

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

	/** Whether the CCSID is an Arabic one whose host text is stored shaped (visual forms). */
	public static boolean isShapedBidiCcsid(int ccsid)
	{
		return ccsid == 420 || ccsid == 425 || ccsid == 864 || ccsid == 1046 || ccsid == 8612 || ccsid == 62211
				|| ccsid == 62224 || ccsid == 62234 || ccsid == 62235;
	}

	/**
	 * The number of lam-alef pairs in Java text of a shaped Arabic CCSID: on the host each pair
	 * becomes one ligature character, which leaves one blank per pair to trim. 0 for other CCSIDs.
	 */
	public static int countLamAlefs(String text, int ccsid)
	{
		if (text == null || !isShapedBidiCcsid(ccsid))
			return 0;
		int count = 0;
		for (int i = 0; i + 1 < text.length(); i++)
		{
			char next = text.charAt(i + 1);
			if (text.charAt(i) == '\u0644' && (next == '\u0622' || next == '\u0623' || next == '\u0625' || next == '\u0627'))
			{
				count++;
				i++;
			}
		}
		return count;
	}

	/**
	 * Splits each Arabic lam-alef ligature of host text into its lam and alef letters, so that a
	 * bidirectional layout transform sees the two letters the host stores. Text of other CCSIDs is
	 * returned unchanged.
	 */
	public static String massageLamAlefs(String text, int ccsid)
	{
		if (text == null || !isShapedBidiCcsid(ccsid))
			return text;
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			char alef;
			switch (c)
			{
			case '\uFEF5': case '\uFEF6': alef = '\u0622'; break;
			case '\uFEF7': case '\uFEF8': alef = '\u0623'; break;
			case '\uFEF9': case '\uFEFA': alef = '\u0625'; break;
			case '\uFEFB': case '\uFEFC': alef = '\u0627'; break;
			default: out.append(c); continue;
			}
			out.append('\u0644').append(alef);
		}
		return out.toString();
	}
}
