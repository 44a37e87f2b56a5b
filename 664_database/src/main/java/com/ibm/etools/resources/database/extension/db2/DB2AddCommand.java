/*
 * Adds objects to a DB2 database through the generic add command, reporting the DB2 database type
 * and running its work with auto-commit off.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.AddCommand;
import org.eclipse.hyades.resources.database.internal.extensions.DatabaseType;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class DB2AddCommand extends AddCommand {
	
	public DB2AddCommand(JDBCHelper helper, DBMap map, List objects, WeakObjectCache cache, Resource resource) {
		super(helper, map, objects, cache, resource);
	}
	
	protected DatabaseType getType() {
		return DB2DatabaseType.INSTANCE;
	}
	
	public Object execute() throws Exception {
		// With auto-commit off, the driver does not commit each statement of super.execute on its
		// own.
		helper.setAutoCommit(false);
		return super.execute();
	}
}
