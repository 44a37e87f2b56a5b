/*
 * Names shared by the dependency graph schema and its tables. Every table name carries the
 * Builder. prefix, so DEPENDENCY_TABLE_NAME is Builder.DependencyTable. Column names are plain
 * strings reused across tables, such as the OBJ_ names in both the symbol and referenced tables.
 */
package com.ibm.etools.mft.builder.model;

public interface IDependencyGraphConstants {

	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 
	
	/**
	 * Same text as the name DependencyGraphSchema passes to its base class.
	 */
	public static final String SCHEMA_NAME = "DependencyGraph";
	public static final String RESERVED_TABLE_NAME_QUALIFIER = "Builder.";
	public static final String PROJECT_DELEGATEID_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "ProjectDelegateIDTable";
	public static final String DEPENDENCY_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "DependencyTable";
	public static final String SYMBOL_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "SymbolTable";
	/**
	 * Evaluates to Builder.ReferenceTable.
	 */
	public static final String REFERENCED_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "ReferenceTable";
	
	/**
	 * getDownURIs in DependencyGraphSchema reads its results from the column of this name.
	 */
	public static final String REFERENCED_SYMBOL_COLUMN_NAME = "REFERENCED_SYMBOL";
	public static final String DELEGATE_ID_COLUMN_NAME = "DELEGATE_ID";
	public static final String DOWN_PROJECT_COLUMN_NAME = "DOWN_PROJECT_NAME";
	public static final String DOWN_ABSOLUTE_URI_COLUMN_NAME = "DOWN_ABSOLUTE_URI";
	public static final String OBJ_PROJECT_COLUMN_NAME = "OBJ_PROJECT_NAME";
	public static final String OBJ_ABSOLUTE_URI_COLUMN_NAME = "OBJ_ABSOLUTE_URI";

	public static final String PROJECT_NAME_COLUMN_NAME = "PROJECT_NAME";
	public static final String PUBLIC_SYMBOL_COLUMN_NAME = "PUBLIC_SYMBOL";

	public static final String UP_PROJECT_COLUMN_NAME = "UP_PROJECT_NAME";
	public static final String UP_ABSOLUTE_URI_COLUMN_NAME = "UP_ABSOLUTE_URI";
	
	
}
