package com.ibm.etools.sqlmodel.providers.rdbschema;

import com.ibm.etools.rdbschema.RDBDatabase;

/**
 * The folder of a database's SQL statements in the data views (written: the folder nodes are in no part; only
 * the members its callers, the SQL builder's and SQL wizard's new statement actions and the data export wizard,
 * use).
 */
public class RSCStatementsFolder {

	private final RDBDatabase database;

	public RSCStatementsFolder(RDBDatabase database) {
		this.database = database;
	}

	/** The database whose statements the folder holds. */
	public RDBDatabase getOwningDatabase() {
		return database;
	}
}
