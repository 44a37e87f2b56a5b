package com.ibm.etools.mft.builder.model;

public interface IDependencyGraphConstants
{

	public final static String copyright =
		 "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

    public final static String SCHEMA_NAME = "DependencyGraph"; //$NON-NLS-1$
    
    /**
     * If any table is defined in this schema to hold non shared
     * data, that name should be prepended with this namespace
     * qualifier.
     */
    public static final String RESERVED_TABLE_NAME_QUALIFIER = 
        "Builder."; //$NON-NLS-1$
	/**
	 * The name of the table that stores dependency relationships.
	 */
	public final static String DEPENDENCY_TABLE_NAME = 
	    RESERVED_TABLE_NAME_QUALIFIER + "DependencyTable";//$NON-NLS-1$

    public final static String SYMBOL_TABLE_NAME = 
            RESERVED_TABLE_NAME_QUALIFIER + "SymbolTable";//$NON-NLS-1$
    
    public final static String REFERENCED_TABLE_NAME = 
            RESERVED_TABLE_NAME_QUALIFIER + "ReferenceTable";//$NON-NLS-1$
	
	/**
	 * The remaining names are column keys looked up by string, so changing a value breaks lookups
	 * against tables built under the old one.
	 */
	public final static String BUILDER_ID_COLUMN_NAME = "BUILDER_ID"; //$NON-NLS-1$
	
	public final static String REFERENCED_SYMBOL_COLUMN_NAME = "REFERENCED_SYMBOL"; //$NON-NLS-1$

	public final static String REFERENCED_LOCATION_COLUMN_NAME = "REFERENCED_LOCATION"; //$NON-NLS-1$
	
	public final static String REFERENCED_LOCATION_STOP_OFFSET_COLUMN_NAME = "REFERENCED_LOCATION_STOP_OFFSET"; //$NON-NLS-1$
	
	public final static String SYMBOL_COUNT_COLUMN_NAME = "SYMBOL_COUNT"; //$NON-NLS-1$
	
	/** 
	 * The name of the column representing the absolute URI of the messageFlow file with
	 * a reference to a global or local subflow on the obj_absolute_uri_column
	 */
	public static final String DOWN_ABSOLUTE_URI_COLUMN_NAME = "DOWN_ABSOLUTE_URI"; //$NON-NLS-1$
	
	/** 
	 * The name of the column representing the absolute URI of the referenced global or local
	 * subflow
	 */
	public static final String OBJ_ABSOLUTE_URI_COLUMN_NAME = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
	
	/** 
	 * The name of the column representing the actual URI part of the reference, placed
	 * into the OBJ_ABSOLUTE_URI_COLUMN
	 */
	public static final String OBJ_REFERENCE_COLUMN_NAME = "OBJ_REFERENCE"; //$NON-NLS-1$
	
	/** 
	 * The name of the column representing the stop offset in the file (where this absolute
	 * URI reference resolves to), where the references comes from in the workspace.
	 */
	public static final String OBJ_REFERENCE_STOP_OFFSET_COLUMN_NAME = "OBJ_REFERENCE_STOP_OFFSET"; //$NON-NLS-1$
	
	/**
	 * A column name for the columns that keeps track of the project name for a given row
	 * 
	 */
	public static final String PROJECT_NAME_COLUMN_NAME = "PROJECT_NAME"; //$NON-NLS-1$

	/** The project to builder delegate table and its delegate column (from 225's copy). */
	public static final String PROJECT_DELEGATEID_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "ProjectDelegateIDTable"; //$NON-NLS-1$
	public static final String DELEGATE_ID_COLUMN_NAME = "DELEGATE_ID"; //$NON-NLS-1$
	
	/**
	 * The name of the column which encapsulates whether or not the data in the file is a public cache/MSG
	 */
	public final static String PUBLIC_SYMBOL_COLUMN_NAME = "PUBLIC_SYMBOL"; //$NON-NLS-1$
	
	/**
	 * The name of the column that identifies signatures of a mfm file or mfm Interface file.
	 */
	public static final String SIGNATURE_COLUMN_NAME = "SIGNATURE"; //$NON-NLS-1$

	/** 
	 * The name of the column representing the absolute URI of the upstream file.
	 */
	public static final String UP_ABSOLUTE_URI_COLUMN_NAME = "UP_ABSOLUTE_URI"; //$NON-NLS-1$

	public static final String DATA_COLUMN_NAME = "DATA"; //$NON-NLS-1$

	public static final String MARKSWEEP_COLUMN_NAME = "MARKSWEEP"; //$NON-NLS-1$
	

	public static final String LINE_NUMBER_COLUMN_NAME = "LINE_NUMBER"; //$NON-NLS-1$
}
