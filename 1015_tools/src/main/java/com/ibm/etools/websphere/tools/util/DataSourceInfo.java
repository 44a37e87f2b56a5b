package com.ibm.etools.websphere.tools.util;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.ejs.models.base.resources.gen.DataSourceGen;
import com.ibm.ejs.models.base.resources.gen.J2EEResourceFactoryGen;

/**
 * A placeholder for defining a data source independent of a 
 * connection factory.
 * It can be created from a <code>DataSource</code>.
 */
public class DataSourceInfo {

	public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	private String dsName;
	private String dsJndiName;
	private String dsDescription;
	private String dsCategory;
	private String dsDatabaseName;
	private String dsDefaultUserId;
	private String dsDefaultUserPasswd;
	private int dsMinPoolSize;
	private int dsMaxPoolSize;
	private int dsConnectTimeout;
	private int dsIdleTimeout;
	private int dsOrphanTimeout;
	private int dsStatementCacheSize;
	private boolean dsDisableAutoConnectionCleanup;
	private boolean dsJtaEnabled;
/**
 * The constructor.
 */
public DataSourceInfo() {
	// Default values in constructor order: min pool 1, max pool 10, connect timeout 180, idle and
	// orphan timeouts 1800, statement cache 100, both flags false, all strings empty.
	this("", "", "", "", "", "", "", 1, 10, 180, 1800, 1800, 100, false, false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-6$ //$NON-NLS-5$
}
/**
 * The constructor.
 */
public DataSourceInfo(DataSource dataSource) {
		dsName = ((J2EEResourceFactoryGen) dataSource).getName();
		dsJndiName = ((J2EEResourceFactoryGen) dataSource).getJndiName();	
		dsDescription = ((J2EEResourceFactoryGen) dataSource).getDescription();
		dsCategory = ((J2EEResourceFactoryGen) dataSource).getCategory();	
		dsDatabaseName = ((DataSourceGen) dataSource).getDatabaseName();		
		dsDefaultUserId = ((DataSourceGen) dataSource).getDefaultUser();
		// The stored password is decoded only when present, so a missing password stays null here
		// rather than becoming an empty string.
		String pwd = ((DataSourceGen) dataSource).getDefaultPassword();
		if (pwd != null) {
			pwd = new com.ibm.ws.security.util.WSEncoderDecoder().decode(pwd); // = WASConfigurationModifier.decodeString (left out)
		}
		dsDefaultUserPasswd = pwd;
		dsMinPoolSize = ((DataSourceGen) dataSource).getMinimumPoolSize();
		dsMaxPoolSize = ((DataSourceGen) dataSource).getMaximumPoolSize();	
		dsConnectTimeout = ((DataSourceGen) dataSource).getConnectionTimeout();
		dsIdleTimeout = ((DataSourceGen) dataSource).getIdleTimeout();
		dsOrphanTimeout = ((DataSourceGen) dataSource).getOrphanTimeout();
		dsStatementCacheSize = ((DataSourceGen) dataSource).getStatementCacheSize();
		dsDisableAutoConnectionCleanup = ((DataSourceGen) dataSource).getDisableAutoConnectionCleanup();					
		dsJtaEnabled = ((J2EEResourceFactoryGen) dataSource).getJtaEnabled();
}
/**
 * The constructor.
 */
public DataSourceInfo(String dsName, String dsJndiName, String dsDescription, String dsCategory,
					  String dsDatabaseName, String dsDefaultUserId, String dsDefaultUserPasswd,
					  int dsMinPoolSize, int dsMaxPoolSize, int dsConnectTimeout, 
					  int dsIdleTimeout, int dsOrphanTimeout, int dsStatementCacheSize, 
					  boolean dsDisableAutoConnectionCleanup, boolean dsJtaEnabled) {
	this.dsName = dsName;
	this.dsJndiName = dsJndiName;
	this.dsDescription = dsDescription;
	this.dsCategory = dsCategory;
	this.dsDatabaseName = dsDatabaseName;
	this.dsDefaultUserId = dsDefaultUserId;
	this.dsDefaultUserPasswd = dsDefaultUserPasswd;
	this.dsMinPoolSize = dsMinPoolSize;
	this.dsMaxPoolSize = dsMaxPoolSize;
	this.dsConnectTimeout = dsConnectTimeout;
	this.dsIdleTimeout = dsIdleTimeout;
	this.dsOrphanTimeout = dsOrphanTimeout;
	this.dsStatementCacheSize = dsStatementCacheSize;
	this.dsDisableAutoConnectionCleanup = dsDisableAutoConnectionCleanup;
	this.dsJtaEnabled = dsJtaEnabled;
}
/**
 * Returns the dsCategory.
 * @return String
 */
public String getDsCategory() {
	return dsCategory;
}
/**
 * Returns the dsConnectTimeout.
 * @return int
 */
public int getDsConnectTimeout() {
	return dsConnectTimeout;
}
/**
 * Returns the dsDatabaseName.
 * @return String
 */
public String getDsDatabaseName() {
	return dsDatabaseName;
}
/**
 * Returns the dsDefaultUserId.
 * @return String
 */
public String getDsDefaultUserId() {
	return dsDefaultUserId;
}
/**
 * Returns the dsDefaultUserPasswd.
 * @return String
 */
public String getDsDefaultUserPasswd() {
	return dsDefaultUserPasswd;
}
/**
 * Returns the dsDescription.
 * @return String
 */
public String getDsDescription() {
	return dsDescription;
}
/**
 * Returns the dsIdleTimeout.
 * @return int
 */
public int getDsIdleTimeout() {
	return dsIdleTimeout;
}
/**
 * Returns the dsJndiName.
 * @return String
 */
public String getDsJndiName() {
	return dsJndiName;
}
/**
 * Returns the dsMaxPoolSize.
 * @return int
 */
public int getDsMaxPoolSize() {
	return dsMaxPoolSize;
}
/**
 * Returns the dsMinPoolSize.
 * @return int
 */
public int getDsMinPoolSize() {
	return dsMinPoolSize;
}
/**
 * Returns the dsName.
 * @return String
 */
public String getDsName() {
	return dsName;
}
/**
 * Returns the dsOrphanTimeout.
 * @return int
 */
public int getDsOrphanTimeout() {
	return dsOrphanTimeout;
}
/**
 * Returns the dsStatementCacheSize.
 * @return int
 */
public int getDsStatementCacheSize() {
	return dsStatementCacheSize;
}
/**
 * Returns the disableAutoConnectionCleanup.
 * @return boolean
 */
public boolean isDsDisableAutoConnectionCleanup() {
	return dsDisableAutoConnectionCleanup;
}
/**
 * Returns the dsJtaEnabled.
 * @return boolean
 */
public boolean isDsJtaEnabled() {
	return dsJtaEnabled;
}
/**
 * Sets the dsCategory.
 * @param dsCategory The dsCategory to set
 */
public void setDsCategory(String dsCategory) {
	this.dsCategory = dsCategory;
}
/**
 * Sets the dsConnectTimeout.
 * @param dsConnectTimeout The dsConnectTimeout to set
 */
public void setDsConnectTimeout(int dsConnectTimeout) {
	this.dsConnectTimeout = dsConnectTimeout;
}
/**
 * Sets the dsDatabaseName.
 * @param dsDatabaseName The dsDatabaseName to set
 */
public void setDsDatabaseName(String dsDatabaseName) {
	this.dsDatabaseName = dsDatabaseName;
}
/**
 * Sets the dsDefaultUserId.
 * @param dsDefaultUserId The dsDefaultUserId to set
 */
public void setDsDefaultUserId(String dsDefaultUserId) {
	this.dsDefaultUserId = dsDefaultUserId;
}
/**
 * Sets the dsDefaultUserPasswd.
 * @param dsDefaultUserPasswd The dsDefaultUserPasswd to set
 */
public void setDsDefaultUserPasswd(String dsDefaultUserPasswd) {
	this.dsDefaultUserPasswd = dsDefaultUserPasswd;
}
/**
 * Sets the dsDescription.
 * @param dsDescription The dsDescription to set
 */
public void setDsDescription(String dsDescription) {
	this.dsDescription = dsDescription;
}
/**
 * Sets the dsDisableAutoConnectionCleanup.
 * @param dsDisableAutoConnectionCleanup The dsDisableAutoConnectionCleanup to set
 */
public void setDsDisableAutoConnectionCleanup(boolean dsDisableAutoConnectionCleanup) {
	this.dsDisableAutoConnectionCleanup = dsDisableAutoConnectionCleanup;
}
/**
 * Sets the dsIdleTimeout.
 * @param dsIdleTimeout The dsIdleTimeout to set
 */
public void setDsIdleTimeout(int dsIdleTimeout) {
	this.dsIdleTimeout = dsIdleTimeout;
}
/**
 * Sets the dsJndiName.
 * @param dsJndiName The dsJndiName to set
 */
public void setDsJndiName(String dsJndiName) {
	this.dsJndiName = dsJndiName;
}
/**
 * Sets the dsJtaEnabled.
 * @param dsJtaEnabled The dsJtaEnabled to set
 */
public void setDsJtaEnabled(boolean dsJtaEnabled) {
	this.dsJtaEnabled = dsJtaEnabled;
}
/**
 * Sets the dsMaxPoolSize.
 * @param dsMaxPoolSize The dsMaxPoolSize to set
 */
public void setDsMaxPoolSize(int dsMaxPoolSize) {
	this.dsMaxPoolSize = dsMaxPoolSize;
}
/**
 * Sets the dsMinPoolSize.
 * @param dsMinPoolSize The dsMinPoolSize to set
 */
public void setDsMinPoolSize(int dsMinPoolSize) {
	this.dsMinPoolSize = dsMinPoolSize;
}
/**
 * Sets the dsName.
 * @param dsName The dsName to set
 */
public void setDsName(String dsName) {
	this.dsName = dsName;
}
/**
 * Sets the dsOrphanTimeout.
 * @param dsOrphanTimeout The dsOrphanTimeout to set
 */
public void setDsOrphanTimeout(int dsOrphanTimeout) {
	this.dsOrphanTimeout = dsOrphanTimeout;
}
/**
 * Sets the dsStatementCacheSize.
 * @param dsStatementCacheSize The dsStatementCacheSize to set
 */
public void setDsStatementCacheSize(int dsStatementCacheSize) {
	this.dsStatementCacheSize = dsStatementCacheSize;
}
}
