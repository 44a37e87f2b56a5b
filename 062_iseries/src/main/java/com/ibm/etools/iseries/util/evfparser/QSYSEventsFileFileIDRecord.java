package com.ibm.etools.iseries.util.evfparser;

/**
 * Access to a parsed FileID event message.<br>
 * This class helps analyse the FILEID events file
 */
public class QSYSEventsFileFileIDRecord implements IQSYSEventsFileRecordType
{

	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

	/**
	 * version of events file record definition in use
	 */
	private String version;

	/**
	 * map/preprocessor id number
	 */
	private String sourceId;

	/**
	 * source line number offset that occurs after control transfers to new module
	 */
	private String line;

	/**
	 * length of the fileName
	 */
	private String length;

	/**
	 * Path name of library/file/member
	 */
	private String filename;

	/**
	 * time stamp needed to relate trailer records
	 */
	private String timestamp;

	/**
	 * Column information to include as a file or not
	 */
	private String flag;

	/**
	 * {@inheritDoc}
	 */
	public String getRecordType()
	{
		// Same keyword that toString writes first.
		return "FILEID";
	}

	/**
	 * set the version of the event file being processed
	 * 
	 * @param arg
	 *            version
	 */
	public void setVersion(String arg)
	{
		version = arg;
	}

	/**
	 * retrieve the version of the event file being processed
	 * 
	 * @return version of the event file
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * set map/preprocessor id number
	 * 
	 * @param arg
	 *            sourceId
	 */
	public void setSourceId(String arg)
	{
		// The expansion processor parses this with Integer.parseInt. A value of 1 marks an input
		// file; above 1 marks an output file for a non-zero processor. Any non-integer stops
		// processing.
		sourceId = arg;
	}

	/**
	 * retrieve map/preprocessor id number
	 * 
	 * @return map/preprocessor id number
	 */
	public String getSourceId()
	{
		return sourceId;
	}

	/**
	 * source line number offset that occurs after control transfers to new module
	 * 
	 * @param arg
	 */
	public void setLine(String arg)
	{
		line = arg;
	}

	/**
	 * retrieve source line number offset that occurs after control transfers to new
	 * module
	 * 
	 * @return source line number offset
	 */
	public String getLine()
	{
		return line;
	}

	/**
	 * length of the fileName
	 * 
	 * @param arg
	 */
	public void setLength(String arg)
	{
		// Kept as text; nothing here checks it against the filename.
		length = arg;
	}

	/**
	 * retrieve length of the fileName
	 * 
	 * @return length of the fileName
	 */
	public String getLength()
	{
		return length;
	}

	/**
	 * Path name of library/file/member
	 * 
	 * @param arg
	 */
	public void setFilename(String arg)
	{
		filename = arg;
	}

	/**
	 * retrieve path name of library/file/member
	 * 
	 * @return path name of library/file/member
	 */
	public String getFilename()
	{
		return filename;
	}

	/**
	 * time stamp needed to relate trailer records
	 * 
	 * @param arg
	 */
	public void setTimestamp(String arg)
	{
		timestamp = arg;
	}

	/**
	 * retrieve time stamp needed to relate trailer records
	 * 
	 * @return time stamp needed to relate trailer records
	 */
	public String getTimestamp()
	{
		return timestamp;
	}

	/**
	 * Column information to include as a file or not<br>
	 * 
	 * @param arg
	 */
	public void setFlag(String arg)
	{
		flag = arg;
	}

	/**
	 * retrieve column info as to whether to include file or not<br>
	 * 
	 * @return retrieve column info as to whether to include file or not<br>
	 */
	public String getFlag()
	{
		return flag;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		//FILEID     1 1  45  0073073100523215253552O
		StringBuffer sb = new StringBuffer();
		// 6 characters plus 5 spaces give 11, so the version lines up with the other record types.
		sb.append("FILEID");
		sb.append("     "); //5 pad
		sb.append(version);
		sb.append(" ");
		sb.append(sourceId);
		sb.append(" ");
		sb.append(line);
		sb.append(" ");
		sb.append(length);
		sb.append(" ");
		// The filename sits between length and timestamp, so it is not the last field.
		sb.append(filename);
		sb.append(" ");
		sb.append(timestamp);
		sb.append(" ");
		sb.append(flag);
		return sb.toString();
	}

}
