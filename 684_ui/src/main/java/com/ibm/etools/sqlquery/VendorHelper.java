package com.ibm.etools.sqlquery;

import com.ibm.etools.rdbschema.RDBDatabase;

/**
 * What the database's SQL dialect allows in the statements the builders make.
 */
public class VendorHelper {

	/** The database whose dialect this helper answers for. */
	protected RDBDatabase database;

	public VendorHelper(RDBDatabase database) {
		this.database = database;
	}

	/** True when the database takes full selects (UNION, INTERSECT, EXCEPT, VALUES). */
	public static boolean isFullSelectSupported(RDBDatabase database) {
		return database != null && database.isFullSelectSupported();
	}

	/** True when the database takes common table expressions (WITH). */
	public static boolean isWithSupported(RDBDatabase database) {
		return database != null && database.isWithSupported();
	}
}
