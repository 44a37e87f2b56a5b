package com.ibm.etools.iseries.util.evfparser;

/**
 * Access to a parsed TIMESTAMP event message: the start of one events file (one compile) within
 * the events file member.
 */
public class QSYSEventsFileTimestampRecord implements IQSYSEventsFileRecordType
{
	/** version of events file record definition in use */
	private String version;

	/** the time the compile wrote the events file */
	private String timestamp;

	public String getRecordType()
	{
		return TIMESTAMP;
	}

	public void setVersion(String arg)
	{
		version = arg;
	}

	public String getVersion()
	{
		return version;
	}

	public void setTimestamp(String arg)
	{
		timestamp = arg;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public String toString()
	{
		//TIMESTAMP  0 20030101120000
		return TIMESTAMP + "  " + version + " " + timestamp; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
