package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;

import java.util.Iterator;
import java.util.Vector;

/**
 * Collects load and conversion messages per member and writes them out as XML.
 */
public interface IDDSConvLog
{
	public final static String COPYRIGHT = "(c) Copyright IBM Corporation 2005 all rights reserved.";
		
	/**
	 * Set the name of the project that the log is associated with
	 */
	public void setProjectName(String projectName);
	
	/**
	 * Set the name of the log file
	 */
	public void setFilename (String filename);
	
	/**
	 * Post a message about a successful or non-successful load
	 */
	public void logMember(DdsModel model);
	
	/**
	 * Logs one member with its records and separate load and conversion error lists.
	 */
	public void logMember(ISeriesMemberInfo memberInfo, Iterator recordIterator,ErrorContainer loadErrorList, ErrorContainer conversionErrorList);
	/**
	 * Save the XML to a file
	 */
	public void persistXML();
	
	/**
	 * Remove messages for the members in a vector
	 */
	public void removeMembers (Vector v);

}
