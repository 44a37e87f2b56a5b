/*
 * Holds shared string constants: a plug-in ID, two nature-related names and the name under which
 * builders are contributed.
 */
package com.ibm.etools.mft.builder;

/**
 * Defines constants for referential integrity framework
 */
public interface IBuilderConstants 
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final String uriPluginId = "com.ibm.etools.sfm.mft.uri";		//Eclipse Plugin ID
	public static final String NATUREID = "natureId";
	public static final String NATURE = "nature";
	
	public static final String BUILDERS_EXTPT = "referentialbuilders";	//Builders extension point
	
	

}
