package com.ibm.etools.sqlmodel.providers.rdbschema;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;

/**
 * A folder of a schema's routines in the data views (written: the folder nodes are in no part; only the members
 * callers use). SPFolder holds stored procedures, UDFFolder user-defined functions.
 */
public class SUFolder {

	private final RDBSchema schema;

	public SUFolder(RDBSchema schema) {
		this.schema = schema;
	}

	public RDBSchema getSchema() {
		return schema;
	}

	/** The database of the folder's schema (null without one). */
	public RDBDatabase getOwningDatabase() {
		return schema == null ? null : schema.getDatabase();
	}
}
