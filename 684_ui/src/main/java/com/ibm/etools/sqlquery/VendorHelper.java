package com.ibm.etools.sqlquery;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.SQLVendorType;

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

	/** True when the database is DB2 version 8 or later (the DB2 V8 and DB2 Express V8.1 vendor types). */
	public boolean isDB2_8orGreater() {
		SQLVendorType type = database != null && database.getDomain() != null ? database.getDomain().getDomainType() : null;
		return type == SQLVendorType.DB2UDBNT_V8_LITERAL || type == SQLVendorType.DB2EXPRESS_V81_LITERAL;
	}
}
