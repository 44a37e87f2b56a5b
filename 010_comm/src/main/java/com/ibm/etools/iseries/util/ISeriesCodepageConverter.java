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
	private boolean visualTransform;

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

	/**
	 * Converts host text of the given CCSID; for a bidirectional CCSID, visualTransform says that
	 * host text in visual order is reordered into Java's logical order.
	 */
	public ISeriesCodepageConverter(int ccsid, AS400 system, boolean visualTransform)
	{
		this(ccsid, system);
		this.visualTransform = visualTransform;
	}

	/** The Java encoding of the CCSID; null when Java has none for it. */
	public static String getEncoding(int ccsid)
	{
		try
		{
			return new com.ibm.as400.access.CharConverter(ccsid).getEncoding();
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			return null;
		}
	}

	/** The host bytes (of this converter's CCSID) at the offset, of the given length, as a string. */
	public String convHostBytesToClientString(byte[] hostBytes, int offset, int length)
	{
		if (length <= 0)
			return ""; //$NON-NLS-1$
		String text = (String) new AS400Text(length, ccsid, system).toObject(hostBytes, offset);
		if (visualTransform && com.ibm.as400.access.AS400BidiTransform.isBidiCcsid(ccsid))
			text = new com.ibm.as400.access.AS400BidiTransform(ccsid).toJavaLayout(text);
		return text;
	}

	/** The host bytes, of the given CCSID, as bytes of the given client encoding. */
	public byte[] convHostBytesToClientBytes(int hostCcsid, byte[] hostBytes, String encoding) throws java.io.UnsupportedEncodingException
	{
		return convHostBytesToClientString(hostCcsid, hostBytes).getBytes(encoding);
	}

	/**
	 * The name as the host spells it in the invariant CCSID 37 (as integrated file system paths
	 * name QSYS objects): the name's bytes in this converter's CCSID read as CCSID 37, so that a
	 * national character ($, #, @ of other CCSIDs) becomes its CCSID 37 equivalent.
	 */
	public String xlateNameToHostEquiv(String name) throws java.io.UnsupportedEncodingException
	{
		if (name == null || name.length() == 0 || ccsid == 37 || ccsid == 65535 || ccsid == 0)
			return name;
		byte[] bytes = convClientStringToHostBytes(ccsid, name);
		return new String(bytes, new com.ibm.as400.access.CharConverter(37).getEncoding());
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

	/** The string as host bytes of the given CCSID (as many bytes as the conversion gives). */
	public byte[] convClientStringToHostBytes(int hostCcsid, String text) throws java.io.UnsupportedEncodingException
	{
		if (text == null || text.length() == 0)
			return new byte[0];
		return text.getBytes(new com.ibm.as400.access.CharConverter(hostCcsid).getEncoding());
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
