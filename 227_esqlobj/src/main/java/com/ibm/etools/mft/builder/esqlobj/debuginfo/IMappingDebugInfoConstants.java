package com.ibm.etools.mft.builder.esqlobj.debuginfo;

/**
 * Names of the debug info table and its columns; the strings act as keys, so changing one breaks
 * lookup of existing data.
 */
public interface IMappingDebugInfoConstants {
	
	/* Constants for debug info table and columns */
	public static final String MAPPING_DEBUG_INFO_TABLE_NAME = "Mapping Debug Information Table"; //$NON-NLS-1$
	
	/* generated ESQL's absolute URI */
	public static final String MAPPING_SOURCE_ABSOLUTE_URI = "Mapping Source File Name"; //$NON-NLS-1$
	
	/* Map's Model Object ID */
	public static final String MAPPING_MODEL_OBJECT_ID = "Mapping Model Object ID"; //$NON-NLS-1$
	
	/* map's start Offset */
	public static final String MAPPING_START_OFFSET = "StartOffset of the Map"; //$NON-NLS-1$
	
	/* map's stop Offset */
	public static final String MAPPING_STOP_OFFSET = "StopOffset of the Map"; //$NON-NLS-1$
	
	/* does this map have a map node in the message map UI? */
	public static final String MAPPING_IS_VISIBLE_IN_UI = "UI Mapping Node Existence Indicator"; //$NON-NLS-1$
	
	/* what esql protocol the map is in */
	public static final String MAPPING_ESQL_PROTOCOL = "Esql protocol of Map"; //$NON-NLS-1$
	
	public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
