package com.ibm.etools.iseries.util.evfparser;

/**
 * 
 * Access to a parsed MapStart event message.<br>
 * This class helps analyse the MAPSTART events file.
 * 
 * 
 */

public class QSYSEventsFileMapStartRecord implements  IQSYSEventsFileRecordType
{

static public final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

/**
 * version of events file record definition in use
 */
private String version;

/**
 * ID assigned to the map
 */
private String macroId;

/**
 * current source line number offset
 */
private String line;

/**
 * {@inheritDoc}
 */
public String getRecordType()
{
	// The expansion processor ignores MAPSTART records, because processMapStartRecord does
	// nothing.
	return "MAPSTART";
}

/**
 * set the version of the event file being processed
 * 
 * @param arg version
 */
public void setVersion(String arg)
{
	// All fields are raw event text, with no parsing or validation.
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
 * set ID assigned to the map
 * 
 * @param arg macroId
 */
public void setMacroId(String arg)
{
	macroId = arg;
}

/**
 * retrieve ID assigned to the map
 * 
 * @return ID assigned to the map
 */
public String getMacroId()
{
	return macroId;
}

/**
 * set current source line number offset
 * 
 * @param arg
 */
public void setLine(String arg)
{
	// Stored as given; this class has no toString.
	line = arg;
}

/**
 * retrieve current source line number offset
 * 
 * @return current source line number offset 
 */
public String getLine()
{
	return line;
}

}
