/*
 * Factory that builds the log's DOM beans on the Factory base class. Each create method passes a
 * fixed type name plus the caller's element name, and casts the result to the matching bean class.
 * createRoot and loadDocument both produce a Problems root, the first new and the second read from
 * the named file.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.Factory;

public class ProblemsFactory extends Factory
{
	
	public final static String COPYRIGHT = "(c) Copyright IBM Corporation 2005.";


	public Problems createRoot(String rootElementname)
	{
		// The type name is always Problems, so the root has Problems behavior whatever tag name
		// the caller chooses.
		return (Problems) createRootDOMFromComplexType("Problems", rootElementname);
	}

	public Problems loadDocument(String filename)
	{
		return (Problems) loadDocument("Problems", filename);
	}

	public Conversion createConversion(String elementName)
	{
		return (Conversion) createDOMElementFromComplexType("Conversion", elementName);
	}

	public Error createError(String elementName)
	{
		return (Error) createDOMElementFromComplexType("Error", elementName);
	}

	public File createFile(String elementName)
	{
		return (File) createDOMElementFromComplexType("File", elementName);
	}

	public FirstLvlTxt createFirstLvlTxt(String elementName)
	{
		// FirstLvlTxt, Heading, MessageID, Severity and TimeStamp go through the simple-type call,
		// and the rest through the complex-type one.
		return (FirstLvlTxt) createDOMElementFromSimpleType("FirstLvlTxt", elementName);
	}

	public Heading createHeading(String elementName)
	{
		return (Heading) createDOMElementFromSimpleType("Heading", elementName);
	}

	public Load createLoad(String elementName)
	{
		return (Load) createDOMElementFromComplexType("Load", elementName);
	}

	public Member createMember(String elementName)
	{
		return (Member) createDOMElementFromComplexType("Member", elementName);
	}

	public MessageID createMessageID(String elementName)
	{
		return (MessageID) createDOMElementFromSimpleType("MessageID", elementName);
	}

	public Problems createProblems(String elementName)
	{
		return (Problems) createDOMElementFromComplexType("Problems", elementName);
	}

	public Record createRecord(String elementName)
	{
		return (Record) createDOMElementFromComplexType("Record", elementName);
	}

	public Severity createSeverity(String elementName)
	{
		return (Severity) createDOMElementFromSimpleType("Severity", elementName);
	}

	public TimeStamp createTimeStamp(String elementName)
	{
		return (TimeStamp) createDOMElementFromSimpleType("TimeStamp", elementName);
	}

}
