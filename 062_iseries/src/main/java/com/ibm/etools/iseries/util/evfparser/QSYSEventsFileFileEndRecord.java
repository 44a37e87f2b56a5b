package com.ibm.etools.iseries.util.evfparser;

/**
 * Access to a parsed FileEnd event message.<br>
 * 
 * This class helps to analyse the FILEEND events file.
 */
public class QSYSEventsFileFileEndRecord implements IQSYSEventsFileRecordType
{

	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

	/**
	 * version of events file record definition in use
	 */
	private String version;

	/**
	 * fileId in event
	 */
	private String fileId;

	/**
	 * lines offset that is used when expansion events are fired
	 */
	private String expansion;

	/**
	 * {@inheritDoc}
	 */
	public String getRecordType()
	{
		// Same keyword that toString writes first.
		return "FILEEND";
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
	 * set the fileId of the event
	 * 
	 * @param arg
	 *            fileId
	 */
	public void setFileId(String arg)
	{
		fileId = arg;
	}

	/**
	 * retrieve the fileId of the event
	 * 
	 * @return fileId of the event
	 */
	public String getFileId()
	{
		return fileId;
	}

	/**
	 * lines offset that is used when expansion events are fired
	 * 
	 * @param arg
	 */
	public void setExpansion(String arg)
	{
		// Kept as raw text. The expansion processor passes the whole record to closeFile and does
		// not parse it here.
		expansion = arg;
	}

	/**
	 * retrieve lines offset that is used when expansion events are fired
	 * 
	 * @return lines offset that is used when expansion events are fired
	 */
	public String getExpansion()
	{
		return expansion;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		//FILEEND    1 1  0
		StringBuffer sb = new StringBuffer();
		// 7 characters plus 4 spaces give 11, so the version lines up with the other record types.
		sb.append("FILEEND");
		sb.append("    "); //4 pad
		sb.append(version);
		sb.append(" ");
		sb.append(fileId);
		sb.append(" ");
		// Written last, after version and fileId.
		sb.append(expansion);
		return sb.toString();
	}
	
}
