package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;

/**
 * Constants related to the Esql Object Code Plugin
 */
public interface IEsqlObjectCodeConstants extends IDependencyGraphConstants {	

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * ID of the Esql Object Code Factory Plugin
	 */
	public static final String ESQL_OBJECT_CODE_PLUGINID = "com.ibm.etools.mft.builder.esqlobj"; //$NON-NLS-1$

	/**
	 * The schema where tables related to the esql object code are stored
	 */
	public static final String ESQL_SCHEMA_NAME = "ESQL_OBJECT_CODE_SCHEMA"; //$NON-NLS-1$
	
	/**
	 * The table where the objects are stored
	 */
	public static final String ESQL_OBJECT_TABLE_NAME = "ESQL_OBJECT_CODE_TABLE"; //$NON-NLS-1$	
	
	/**
	 * column name for the name of the esql schema
	 */
	public static final String SCHEMA_NAME_COLUMN_NAME = "SCHEMA_NAME"; //$NON-NLS-1$
	
	/**
	 * column name for the esql content type
	 */
	public static final String CONTENT_TYPE_COLUMN_NAME = "CONTENT_TYPE"; //$NON-NLS-1$
	
	/**
	 * Column name for the parameters symbol attribute
	 */	
	public static final String PARAMETER_LIST_COLUMN_NAME = "PARAMETER_LIST"; //$NON-NLS-1$
	
	/**
	 * column name for the map type
	 */
	public static final String MAP_TYPE_COLUMN_NAME = "MAP_TYPE"; //$NON-NLS-1$
	
	/**
	 * Column name for the start offset column
	 */
	public static final String START_OFFSET_COLUMN_NAME = "START_OFFSET"; //$NON-NLS-1$

	/**
	 * Column name for the stop offset column
	 */
	public static final String STOP_OFFSET_COLUMN_NAME = "STOP_OFFSET"; //$NON-NLS-1$

}
