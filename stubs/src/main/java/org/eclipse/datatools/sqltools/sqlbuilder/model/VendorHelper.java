/*
 * Stand-in for the Data Tools Platform's SQL query builder (org.eclipse.datatools.sqltools.sqlbuilder),
 * which neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.datatools.sqltools.sqlbuilder.model;

import org.eclipse.datatools.modelbase.sql.schema.Database;

/** Tells which database vendor a database model is for, from the model's vendor name. */
public class VendorHelper {

	protected Database database;

	public VendorHelper(Database database) {
		this.database = database;
	}

	public boolean isOracle() {
		return database != null && "Oracle".equals(database.getVendor()); //$NON-NLS-1$
	}
}
