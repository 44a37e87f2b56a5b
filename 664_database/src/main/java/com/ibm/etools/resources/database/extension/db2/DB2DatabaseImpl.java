/*
 * Database implementation for DB2 that keeps the generic behaviour of DatabaseImpl and only
 * reports DB2DatabaseType.INSTANCE as its type.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.util.Properties;

import org.eclipse.hyades.resources.database.internal.extensions.DatabaseImpl;
import org.eclipse.hyades.resources.database.internal.extensions.DatabaseType;

public class DB2DatabaseImpl extends DatabaseImpl {

	public DB2DatabaseImpl(String name, Properties properties)
	{
		super(name, properties);
	}
	
	public DatabaseType getType() {
		return DB2DatabaseType.INSTANCE;
	}
}
