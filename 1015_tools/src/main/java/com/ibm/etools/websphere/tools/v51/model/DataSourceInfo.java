package com.ibm.etools.websphere.tools.v51.model;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;

/**
 * The settings of a (v5) data source, its connection pool and its authentication aliases, as the
 * data source wizard edits them before they are written to the server configuration.
 */
public class DataSourceInfo {
	private String dsName, dsJndiName, dsDescription, dsCategory, dsDatasourceHelperClassname;
	private String dsComponentManagedAuthenticationAlias, dsContainerManagedAuthenticationAlias;
	private int dsStatementCacheSize, dsMaxConnections, dsMinConnections;
	private long dsConnectionTimeout, dsReapTime, dsUnusedTimeout, dsAgedTimeout;
	private PurgePolicyKind dsPurgePolicy;
	private boolean dsIsUseInCmp;

	public DataSourceInfo() {
	}

	/** The settings of the data source and its connection pool (the authentication aliases are not on it). */
	public DataSourceInfo(DataSource ds, boolean isUseInCmp) {
		dsName = ds.getName();
		dsJndiName = ds.getJndiName();
		dsDescription = ds.getDescription();
		dsCategory = ds.getCategory();
		dsStatementCacheSize = ds.getStatementCacheSize();
		dsDatasourceHelperClassname = ds.getDatasourceHelperClassname();
		ConnectionPool pool = ds.getConnectionPool();
		if (pool != null) {
			dsConnectionTimeout = pool.getConnectionTimeout();
			dsMaxConnections = pool.getMaxConnections();
			dsMinConnections = pool.getMinConnections();
			dsReapTime = pool.getReapTime();
			dsUnusedTimeout = pool.getUnusedTimeout();
			dsAgedTimeout = pool.getAgedTimeout();
			dsPurgePolicy = pool.getPurgePolicy();
		}
		dsIsUseInCmp = isUseInCmp;
	}

	public String getDsName() { return dsName; }
	public void setDsName(String s) { dsName = s; }
	public String getDsJndiName() { return dsJndiName; }
	public void setDsJndiName(String s) { dsJndiName = s; }
	public String getDsDescription() { return dsDescription; }
	public void setDsDescription(String s) { dsDescription = s; }
	public String getDsCategory() { return dsCategory; }
	public void setDsCategory(String s) { dsCategory = s; }
	public String getDsDatasouceHelperClassname() { return dsDatasourceHelperClassname; }
	public void setDsDatasourceHelperClassname(String s) { dsDatasourceHelperClassname = s; }
	public String getDsComponentManagedAuthenticationAlias() { return dsComponentManagedAuthenticationAlias; }
	public void setDsComponentManagedAuthenticationAlias(String s) { dsComponentManagedAuthenticationAlias = s; }
	public String getDsContainerManagedAuthenticationAlias() { return dsContainerManagedAuthenticationAlias; }
	public void setDsContainerManagedAuthenticationAlias(String s) { dsContainerManagedAuthenticationAlias = s; }
	public int getDsStatementCacheSize() { return dsStatementCacheSize; }
	public void setDsStatementCacheSize(int i) { dsStatementCacheSize = i; }
	public int getDsMaxConnections() { return dsMaxConnections; }
	public void setDsMaxConnections(int i) { dsMaxConnections = i; }
	public int getDsMinConnections() { return dsMinConnections; }
	public void setDsMinConnections(int i) { dsMinConnections = i; }
	public long getDsConnectionTimeout() { return dsConnectionTimeout; }
	public void setDsConnectionTimeout(long l) { dsConnectionTimeout = l; }
	public long getDsReapTime() { return dsReapTime; }
	public void setDsReapTime(long l) { dsReapTime = l; }
	public long getDsUnusedTimeout() { return dsUnusedTimeout; }
	public void setDsUnusedTimeout(long l) { dsUnusedTimeout = l; }
	public long getDsAgedTimeout() { return dsAgedTimeout; }
	public void setDsAgedTimeout(long l) { dsAgedTimeout = l; }
	public PurgePolicyKind getDsPurgePolicy() { return dsPurgePolicy; }
	public void setDsPurgePolicy(PurgePolicyKind p) { dsPurgePolicy = p; }
	public boolean getDsIsUseInCmp() { return dsIsUseInCmp; }
	public void setDsIsUseInCmp(boolean b) { dsIsUseInCmp = b; }
}
