package com.ibm.etools.iseries.util.evfparser;

/**
 * Access to a parsed PROGRAM event message. The parsers read no fields of it (its processors do
 * nothing with it); it carries the version of the record definition.
 */
public class QSYSEventsFileProgramRecord implements IQSYSEventsFileRecordType
{
	/** version of events file record definition in use */
	private String version;

	public String getRecordType()
	{
		return PROGRAM;
	}

	public void setVersion(String arg)
	{
		version = arg;
	}

	public String getVersion()
	{
		return version;
	}
}
