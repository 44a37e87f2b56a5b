package com.ibm.etools.iseries.util.evfparser;

/**
 * Access to a parsed MapDefine event message.<br>
 * This class helps analyse the MAPDEFINE events file.
 */
public class QSYSEventsFileMapDefineRecord implements IQSYSEventsFileRecordType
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
 * current source line number offset
 */
private String line;

/**
 * length of the macro name
 */
private String length;

/**
 * The macro name
 */
private String macroName;

/**
 * {@inheritDoc}
 */
public String getRecordType()
{
	// The expansion processor ignores MAPDEFINE records, because processMapDefineRecord does
	// nothing.
	return "MAPDEFINE";
}

/**
 * set the version of the event file being processed
 * 
 * @param arg version
 */
public void setVersion(String arg)
{
	// All fields are raw event text with no parsing or validation.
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

/**
 * length of the macro name
 * 
 * @param arg 
 */
public void setLength(String arg)
{
	// Kept as text; nothing here checks it against the macro name.
	length = arg;
}

/**
 * get the length of the macro name
 * 
 * @return length of the macro name
 */
public String getLength()
{
	return length;
}

/**
 * set The macro name
 * 
 * @param arg
 */
public void setMacroName(String arg)
{
	// There is no toString, so printing this record gives Object's default form.
	macroName = arg;
}

/**
 * get The macro name
 * 
 * @return the macro name
 */
public String getMacroName()
{
	return macroName;
}

}
