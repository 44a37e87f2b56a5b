package com.ibm.etools.iseries.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;

/**
 * Converts text that a host API returned, in the CCSID of the system's job, into a Java string.
 */
public class ISeriesCodepageConverter
{
	private int ccsid;
	private AS400 system;

	public ISeriesCodepageConverter()
	{
	}

	/** Converts host text of the system's CCSID. */
	public ISeriesCodepageConverter(AS400 system)
	{
		this(system.getCcsid(), system);
	}

	/** Converts host text of the given CCSID (of a file, a job, ...) on the system. */
	public ISeriesCodepageConverter(int ccsid, AS400 system)
	{
		this.ccsid = ccsid;
		this.system = system;
	}

	/** The host bytes (of this converter's CCSID) as bytes of the given client encoding. */
	public byte[] convHostBytesToClientBytes(byte[] hostBytes, int offset, int length, String encoding) throws java.io.UnsupportedEncodingException
	{
		if (length <= 0)
			return new byte[0];
		return ((String) new AS400Text(length, ccsid, system).toObject(hostBytes, offset)).getBytes(encoding);
	}

	/** The client bytes, of the given client encoding, as host bytes of this converter's CCSID. */
	public byte[] convClientBytesToHostBytes(byte[] clientBytes, int offset, int length, String encoding) throws java.io.UnsupportedEncodingException
	{
		if (length <= 0)
			return new byte[0];
		String text = new String(clientBytes, offset, length, encoding);
		return new AS400Text(text.length(), ccsid, system).toBytes(text);
	}

	/** The host bytes, of the given CCSID, as a string. */
	public String convHostBytesToClientString(int hostCcsid, byte[] hostBytes) throws java.io.UnsupportedEncodingException
	{
		if (hostBytes == null || hostBytes.length == 0)
			return "";
		return (String) new AS400Text(hostBytes.length, hostCcsid, system).toObject(hostBytes, 0);
	}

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
