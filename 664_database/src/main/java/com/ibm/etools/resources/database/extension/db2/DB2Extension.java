/*
 * Supplies the DB2 versions of the parts a database extension needs: one shared database type,
 * database instances, and get, add, table and correlation commands built over a caller-supplied
 * JDBC helper and mapping. It also supplies the file postfixes this extension claims.
 * getJDBCHelper keeps one helper in a field and reuses it until a caller asks for a new one. The
 * postfixes are built from getExtensionName, so renaming the extension changes them.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.Database;
import org.eclipse.hyades.resources.database.internal.extensions.DatabaseType;
import org.eclipse.hyades.resources.database.internal.extensions.IdsTypes;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;
import org.eclipse.hyades.resources.database.util.IDatabaseExtensions;

public class DB2Extension implements IDatabaseExtensions {

	/**
	 * Null until the first getJDBCHelper call. After that, the same helper is returned on every
	 * call until newHelper is true.
	 */
	protected JDBCHelper jdbcHelper;	
	
	public DatabaseType getDBType() {
		return DB2DatabaseType.INSTANCE;
	}

	public Database createDatabase(String id, Properties props) {
		return new DB2DatabaseImpl(id, props);
	}

	protected String[] getInternalSupportedPostfixes() {
		// Each postfix is "__", then the extension name, then a suffix: "__DB2.trcadb",
		// "__DB2.corrdb" and "__DB2.symptomdb". A new array is built on each call, so changing a
		// returned array does not affect later calls.
		final StringBuffer txDbExtension = new StringBuffer("__").append(getExtensionName()).append(".trcadb");
		final StringBuffer corDbExtension = new StringBuffer("__").append(getExtensionName()).append(".corrdb");
		final StringBuffer sympDbExtension = new StringBuffer("__").append(getExtensionName()).append(".symptomdb");
		return new String[] { 
			txDbExtension.toString(),
			corDbExtension.toString(),	
			sympDbExtension.toString()};
	}
	
	/**
	 * This overload takes an explicit id list. The next one takes an IdsTypes. Both pass every
	 * argument unchanged to DB2GetCommand.
	 */
	public DBCommand createGetCommand(JDBCHelper databaseService, DBMap map, List idList, boolean isDetailedMode, WeakObjectCache cache, Collection classCollection, String objectURI, Resource targetResource) {
		return new DB2GetCommand(databaseService, map, idList, isDetailedMode, cache, classCollection, objectURI, targetResource);
	}

	public DBCommand createGetCommand(JDBCHelper databaseService, DBMap map, IdsTypes idsTypes, boolean isDetailedMode, WeakObjectCache cache, Collection classCollection, String objectURI, Resource targetResource) {
		return new DB2GetCommand(databaseService, map, idsTypes, isDetailedMode, cache, classCollection, objectURI, targetResource);		
	}

	public DBCommand createAddCommand(JDBCHelper databaseService, DBMap map, List objectList, WeakObjectCache cache, Resource targetResource) {
		return new DB2AddCommand(databaseService, map, objectList, cache, targetResource);
	}

	public DBCommand createTableCommand(JDBCHelper databaseService,	DBMap map) {
		return new DB2TableCommand(databaseService, map);
	}

	/**
	 * This value is the middle part of all three postfixes.
	 */
	public String getExtensionName() {
		return "DB2";
	}

	public JDBCHelper getJDBCHelper(boolean newHelper) {
		// When newHelper is true, the cached helper is replaced even if one exists. The old helper
		// is dropped without being closed here.
		if ((jdbcHelper == null) || (newHelper)) { 
			jdbcHelper = new DB2JDBCHelperImpl(DB2DatabaseType.INSTANCE);			
		}
		return jdbcHelper;
	}

	public String[] getSupportedPostfixes() {
		// Delegates to the protected builder, so subclasses that override it change what this
		// returns.
		return getInternalSupportedPostfixes();
	}
	
	public DBCommand createCorrelationCommand(JDBCHelper helper,
		DBMap dbMap, CorrelationQuery correlationQuery,
		ResourceSet targetResourceSet, WeakObjectCache cache,
		Collection classes) {
			// Correlation requests always get the time-based DB2 command, whatever the query
			// holds.
			return new DB2TimeBasedCorrelationCommand(helper, dbMap, correlationQuery, targetResourceSet, cache, classes);
		}

}
