/*
 * Names the dependency graph schema, its three tables and the columns the builder tables use; the
 * schema and tables implement this interface so they read the names unqualified.
 */
package com.ibm.etools.mft.builder.model;

public interface IDependencyGraphConstants {
	static final String copyright =
	 "Licensed Material - Property of Example Corp 5724-E11, 5724-E26"
	+ " (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved."
	+ " US Government Users Restricted Rights - Use,duplication or disclosure"
	+ " restricted by GSA ADP Schedule Contract with Example Corp.";

    static final String SCHEMA_NAME = "DependencyGraph";                                                                                                                  
    static final String RESERVED_TABLE_NAME_QUALIFIER = "Builder.";
    /**
     * Each table name begins with the RESERVED_TABLE_NAME_QUALIFIER text.
     */
    static final String DEPENDENCY_TABLE_NAME = "Builder.DependencyTable";
    static final String SYMBOL_TABLE_NAME = "Builder.SymbolTable";
    static final String REFERENCED_TABLE_NAME = "Builder.ReferenceTable";

    static final String BUILDER_ID_COLUMN_NAME = "BUILDER_ID";
    /**
     * ReferencedTable binds this name to its REFERENCED_URI_COLUMN field, and
     * DependencyGraphSchema.getDownURIs selects by it.
     */
    static final String REFERENCED_SYMBOL_COLUMN_NAME = "REFERENCED_SYMBOL";
    static final String REFERENCED_LOCATION_COLUMN_NAME = "REFERENCED_LOCATION";
    static final String REFERENCED_LOCATION_STOP_OFFSET_COLUMN_NAME = "REFERENCED_LOCATION_STOP_OFFSET";
    static final String SYMBOL_COUNT_COLUMN_NAME = "SYMBOL_COUNT";
    /**
     * DependencyTable's two columns use this name and UP_ABSOLUTE_URI_COLUMN_NAME; each row pairs
     * a down URI with an up URI.
     */
    static final String DOWN_ABSOLUTE_URI_COLUMN_NAME = "DOWN_ABSOLUTE_URI";
    /**
     * Holds the referring file's URI in ReferencedTable, where addReference rejects any value not
     * starting with "platform:/".
     */
    static final String OBJ_ABSOLUTE_URI_COLUMN_NAME = "OBJ_ABSOLUTE_URI";
    static final String OBJ_REFERENCE_COLUMN_NAME = "OBJ_REFERENCE";
    static final String OBJ_REFERENCE_STOP_OFFSET_COLUMN_NAME = "OBJ_REFERENCE_STOP_OFFSET";
    static final String PROJECT_NAME_COLUMN_NAME = "PROJECT_NAME";
    static final String PUBLIC_SYMBOL_COLUMN_NAME = "PUBLIC_SYMBOL";
    static final String SIGNATURE_COLUMN_NAME = "SIGNATURE";
    static final String UP_ABSOLUTE_URI_COLUMN_NAME = "UP_ABSOLUTE_URI";
    static final String DATA_COLUMN_NAME = "DATA";
	static final String MARKSWEEP_COLUMN_NAME = "MARKSWEEP"; 
	static final String LINE_NUMBER_COLUMN_NAME = "LINE_NUMBER"; 

}
