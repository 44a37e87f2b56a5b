/*
 * Static factory that builds a DDSConvLog for the given project name by calling its constructor.
 */
package com.ibm.etools.webfacing.log.dds.dom;

public class DDSConvLogFactory
{
	
	public final static String COPYRIGHT = 
		"(c) Copyright IBM Corporation 2005.";
		
	public static DDSConvLog createDDSLog(String projectName)
	{
		return new DDSConvLog(projectName);
	}

}
