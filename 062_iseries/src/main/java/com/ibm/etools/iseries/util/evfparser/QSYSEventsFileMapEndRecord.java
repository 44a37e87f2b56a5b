package com.ibm.etools.iseries.util.evfparser;

/**
 * Access to a parsed MapEnd event message. This class helps analyse the
 * MAPEND events file.
 */
public class QSYSEventsFileMapEndRecord implements IQSYSEventsFileRecordType
{

public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

/**
 * version of events file record definition in use
 */
private String version;

/**
 * ID assigned to the map
 */
private String macroId;

/**
 * cumulative macro/include line number offset.<br>
 * This value is received AFTER the macro/include expansion<br>
 * from the MAPSTART event record.
 */
private String line;

/**
 * lines offset that is used when macro/include events are fired
 */
private String expansion;

/**
 * {@inheritDoc}
 */
public String getRecordType()
{
	// The expansion processor ignores MAPEND records, because processMapEndRecord does nothing.
	return "MAPEND";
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
 * set cumulative macro/include line number offset.<br>
 * This value is received AFTER the macro/include expansion<br>
 * from the MAPSTART event record.
 * 
 * @param arg
 */
public void setLine(String arg)
{
	// Only stored here. No offset arithmetic takes place in this class.
	line = arg;
}

/**
 * retrieve cumulative macro/include line number offset.<br>
 * This value is received AFTER the macro/include expansion<br>
 * from the MAPSTART event record.
 * 
 * @return cumulative macro/include line number offset. 
 */
public String getLine()
{
	return line;
}

/**
 * set lines offset that is used when macro/include events are fired
 * 
 * @param arg 
 */
public void setExpansion(String arg)
{
	// Kept as text, separate from line.
	expansion = arg;
}

/**
 * retrieve lines offset that is used when macro/include events are fired
 * 
 * @return lines offset that is used when macro/include events are fired
 */
public String getExpansion()
{
	return expansion;
}

}
