/*
 * DB2 settings for generated SQL: a varchar maximum of 255, a maximum SQL length of 30000, no
 * added quotes, WITH DEFAULT for defaults and tables in HYADES_TABLESPACE.
 */
package com.ibm.etools.resources.database.extension.db2;

import org.eclipse.hyades.resources.database.internal.extensions.DatabaseType;

public class DB2DatabaseType extends DatabaseType {

	public static final DatabaseType INSTANCE = new DB2DatabaseType();

	public DB2DatabaseType() {
		super();
		this.varcharMaxSize = 255;
		this.maxSQLLength = 30000;
	}

	public boolean getAddQuotes() {
		return false;
	}

	public String getDefaultString() {
		return "WITH DEFAULT"; //$NON-NLS-1$
	}

	public String getTableSpaceString() {
		return "IN HYADES_TABLESPACE"; //$NON-NLS-1$
	}
}
