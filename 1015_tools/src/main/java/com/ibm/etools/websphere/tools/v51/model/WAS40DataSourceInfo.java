package com.ibm.etools.websphere.tools.v51.model;

import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;

/**
 * The settings of an application server 4.0 style data source and its connection pool, as the
 * data source wizard edits them before they are written to the server configuration.
 */
public class WAS40DataSourceInfo {
	private String dsName, dsJndiName, dsDescription, dsCategory, dsDatabaseName, dsDefaultUserId, dsDefaultUserPasswd;
	private int dsMinimumPoolSize, dsMaximumPoolSize, dsConnectionTimeout, dsIdleTimeout, dsOrphanTimeout, dsStatementCacheSize;
	private boolean dsDisableAutoConnectionCleanup;

	public WAS40DataSourceInfo() {
	}

	/** The settings of the 4.0 data source and its connection pool. */
	public WAS40DataSourceInfo(WAS40DataSource ds) {
		dsName = ds.getName();
		dsJndiName = ds.getJndiName();
		dsDescription = ds.getDescription();
		dsCategory = ds.getCategory();
		dsDatabaseName = ds.getDatabaseName();
		dsDefaultUserId = ds.getDefaultUser();
		dsDefaultUserPasswd = ds.getDefaultPassword();
		WAS40ConnectionPool pool = ds.getConnectionPool();
		if (pool != null) {
			dsMinimumPoolSize = pool.getMinimumPoolSize();
			dsMaximumPoolSize = pool.getMaximumPoolSize();
			dsConnectionTimeout = pool.getConnectionTimeout();
			dsIdleTimeout = pool.getIdleTimeout();
			dsOrphanTimeout = pool.getOrphanTimeout();
			dsStatementCacheSize = pool.getStatementCacheSize();
			dsDisableAutoConnectionCleanup = pool.isDisableAutoConnectionCleanup();
		}
	}

	public String getDsName() { return dsName; }
	public void setDsName(String s) { dsName = s; }
	public String getDsJndiName() { return dsJndiName; }
	public void setDsJndiName(String s) { dsJndiName = s; }
	public String getDsDescription() { return dsDescription; }
	public void setDsDescription(String s) { dsDescription = s; }
	public String getDsCategory() { return dsCategory; }
	public void setDsCategory(String s) { dsCategory = s; }
	public String getDsDatabaseName() { return dsDatabaseName; }
	public void setDsDatabaseName(String s) { dsDatabaseName = s; }
	public String getDsDefaultUserId() { return dsDefaultUserId; }
	public void setDsDefaultUserId(String s) { dsDefaultUserId = s; }
	public String getDsDefaultUserPasswd() { return dsDefaultUserPasswd; }
	public void setDsDefaultUserPasswd(String s) { dsDefaultUserPasswd = s; }
	public int getDsMinimumPoolSize() { return dsMinimumPoolSize; }
	public void setDsMinimumPoolSize(int i) { dsMinimumPoolSize = i; }
	public int getDsMaximumPoolSize() { return dsMaximumPoolSize; }
	public void setDsMaximumPoolSize(int i) { dsMaximumPoolSize = i; }
	public int getDsConnectionTimeout() { return dsConnectionTimeout; }
	public void setDsConnectionTimeout(int i) { dsConnectionTimeout = i; }
	public int getDsIdleTimeout() { return dsIdleTimeout; }
	public void setDsIdleTimeout(int i) { dsIdleTimeout = i; }
	public int getDsOrphanTimeout() { return dsOrphanTimeout; }
	public void setDsOrphanTimeout(int i) { dsOrphanTimeout = i; }
	public int getDsStatementCacheSize() { return dsStatementCacheSize; }
	public void setDsStatementCacheSize(int i) { dsStatementCacheSize = i; }
	public boolean isDsDisableAutoConnectionCleanup() { return dsDisableAutoConnectionCleanup; }
	public void setDsDisableAutoConnectionCleanup(boolean b) { dsDisableAutoConnectionCleanup = b; }
}
