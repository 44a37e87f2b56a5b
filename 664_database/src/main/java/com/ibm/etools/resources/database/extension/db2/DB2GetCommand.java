/*
 * Runs GetCommand's loading logic unchanged for DB2. It reports the shared DB2 database type and
 * turns off the helper's auto-commit before each execution. The two constructors match the two
 * createGetCommand paths in the extension: an explicit id list or an IdsTypes.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.DatabaseType;
import org.eclipse.hyades.resources.database.internal.extensions.GetCommand;
import org.eclipse.hyades.resources.database.internal.extensions.IdsTypes;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class DB2GetCommand extends GetCommand {

	public DB2GetCommand(JDBCHelper helper, DBMap dbMap, List idList, boolean isDetailed, WeakObjectCache map, Collection classes, String uri, Resource targetResource) {
		super(helper, dbMap, idList, isDetailed, map, classes, uri, targetResource); 
	}
	public DB2GetCommand(JDBCHelper helper, DBMap dbMap, IdsTypes idsTypes, boolean isDetailed, WeakObjectCache map, Collection classes, String uri, Resource targetResource) {
		super(helper, dbMap, idsTypes, isDetailed, map, classes, uri, targetResource);
	}

	/**
	 * Returns the same singleton that DB2Extension.getDBType uses.
	 */
	public DatabaseType getType() {
		return DB2DatabaseType.INSTANCE;
	}
	
	public Object execute() throws Exception {
		//use auto-commit false
		helper.setAutoCommit(false);
		// Auto-commit is turned off before this call and never turned back on. The helper, which
		// getJDBCHelper may share, stays in that mode for later commands.
		return super.execute();
	}
}
