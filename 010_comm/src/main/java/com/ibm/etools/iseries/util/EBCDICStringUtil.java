package com.ibm.etools.iseries.util;

import com.ibm.as400.access.AS400Text;

/**
 * Compares names the way the host orders them: by their EBCDIC bytes (so that, as on the host,
 * lowercase letters sort before uppercase ones and letters before digits).
 */
public class EBCDICStringUtil
{
	/**
	 * A negative number, zero or a positive number as the first string's EBCDIC bytes (of the
	 * converter's CCSID) sort before, equal to or after the second's, byte by unsigned byte; a
	 * shorter string that is a start of the other sorts first.
	 */
	public static int compareEBCDICStrings(AS400Text converter, String first, String second)
	{
		if (first == null || second == null)
			return first == null ? (second == null ? 0 : -1) : 1;
		byte[] a = converter.toBytes(first);
		byte[] b = converter.toBytes(second);
		// the converter pads to its length with blanks: compare only the strings' own bytes
		int la = Math.min(a.length, first.length());
		int lb = Math.min(b.length, second.length());
		for (int i = 0; i < Math.min(la, lb); i++)
		{
			int d = (a[i] & 0xFF) - (b[i] & 0xFF);
			if (d != 0)
				return d;
		}
		return la - lb;
	}
}
