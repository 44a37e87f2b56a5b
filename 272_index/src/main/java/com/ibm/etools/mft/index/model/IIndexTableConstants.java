/*
 * Shared names for the index schema, its four tables and their columns. The tables and the schema
 * implement this interface so they can use the names unqualified, and the column-name strings are
 * what selectRows is keyed by.
 */
package com.ibm.etools.mft.index.model;

public interface IIndexTableConstants {
	String SCHEMA_NAME = "MBTKIndex"; //$NON-NLS-1$
	
	String RESERVED_TABLE_NAME_QUALIFIER = "MBTK.Index."; //$NON-NLS-1$
	
	/**
	 * Each table name is the reserved prefix plus a suffix, so this one is
	 * "MBTK.Index.FileRefTable".
	 */
	String FILE_REF_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "FileRefTable"; //$NON-NLS-1$
	String ELEMENT_DEF_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "ElementDefTable"; //$NON-NLS-1$
	String ELEMENT_REF_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "ElementRefTable"; //$NON-NLS-1$
	String NAMESPACE_TABLE_NAME = RESERVED_TABLE_NAME_QUALIFIER + "NamespaceTable"; //$NON-NLS-1$

	String NAMESPACE_COLUMN_NAME = "NAMESPACE"; //$NON-NLS-1$
	String MARKSWEEP_COLUMN_NAME = "MARKSWEEP"; //$NON-NLS-1$
	String PROPERTIES_COLUMN_NAME = "PROPERTIES"; //$NON-NLS-1$
	String FILE_REF_TYPE_COLUMN_NAME = "REFERENCE_TYPE"; //$NON-NLS-1$
	/**
	 * The constant's name and its stored column name differ; queries must use the string value
	 * "FILE_REFERENCE".
	 */
	String CHILD_FILEURI_COLUMN_NAME = "FILE_REFERENCE"; //$NON-NLS-1$
	String OBJ_ABSOLUTE_URI_COLUMN_NAME = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
	String ELEMENT_TYPE_COLUMN_NAME = "DATA_TYPE"; //$NON-NLS-1$
	String LOCAL_NAME_COLUMN_NAME = "LNAME"; //$NON-NLS-1$
	String SOURCE_ELEMENT_TYPE_COLUMN_NAME = "SOURCE_ELEMENT_TYPE";	 //$NON-NLS-1$	
	String SOURCE_NAMESPACE_COLUMN_NAME = "SOURCE_NAMESPACE"; //$NON-NLS-1$
	String SOURCE_LNAME_COLUMN_NAME = "SOURCE_LNAME"; //$NON-NLS-1$
	String TARGET_ELEMENT_TYPE_COLUMN_NAME = "TARGET_ELEMENT_TYPE"; //$NON-NLS-1$	
	String TARGET_NAMESPACE_COLUMN_NAME = "TARGET_NAMESPACE"; //$NON-NLS-1$
	String TARGET_LNAME_COLUMN_NAME = "TARGET_LNAME"; //$NON-NLS-1$
	String NAMESPACE_TYPE_COLUMN_NAME = "TYPE"; //$NON-NLS-1$
	
}
