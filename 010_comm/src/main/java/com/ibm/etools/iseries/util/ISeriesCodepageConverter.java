package com.ibm.etools.iseries.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;

/**
 * Converts text that a host API returned, in the CCSID of the system's job, into a Java string.
 */
public class ISeriesCodepageConverter
{
	/**
	 * The text of the given length at the given offset of the host bytes, converted from the CCSID
	 * of the system; an empty string for a length of 0 or less.
	 */
	public static String convertHostBytesToClientString(byte[] hostBytes, int offset, int length, AS400 system)
	{
		if (length <= 0)
			return "";
		return (String) new AS400Text(length, system).toObject(hostBytes, offset);
	}
}
