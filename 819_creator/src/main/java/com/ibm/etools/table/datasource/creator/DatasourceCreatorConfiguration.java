/*
 * Holds the settings for one JDBC provider and its datasource as a mutable bean, with a getter and
 * a setter for each field and no other logic. Callers fill it through the setters and read it back
 * through the getters. No setter checks or converts its argument, so whatever is stored, including
 * null or a negative number, comes back unchanged. Fields never set keep Java defaults: null for
 * the strings and the purge policy kind, 0 for the numeric settings and false for the CMP flag.
 */
package com.ibm.etools.table.datasource.creator;

import com.ibm.ejs.models.base.resources.PurgePolicyKind;

public class DatasourceCreatorConfiguration 
{			
	/**
	 * Capitalised unlike the other fields, so its setter assigns it without this.
	 */
	private String JDBCProviderName;			
	private String JDBCProviderDescription;			
	private String datasourceImplementationClassname;			
	private String nativePath;			
	private String datasourceName;			
	private String datasourceJndiName;			
	private String datasourceDescription;			
	private String datasourceCategory;			
	private String datasourceHelperClassname;			
	/**
	 * The numeric settings carry no unit or range here; the class stores them exactly as given.
	 */
	private long datasourceConnectionTimeout;			
	private int datasourceStatementCacheSize;			
	/**
	 * Maximum and minimum are stored independently; no code in this class compares them.
	 */
	private int datasourceMaxConnections;			
	private int datasourceMinConnections;			
	private long datasourceReapTime;			
	private long datasourceUnusedTimeout;			
	private long datasourceAgedTimeout;			
	/**
	 * Stays null until setDatasourcePurgePolicyKind is called, unlike the primitive settings,
	 * which default to 0.
	 */
	private PurgePolicyKind datasourcePurgePolicyKind;	
	private String datasourceComponentManagedAuthenticationAlias;			
	private String datasourceContainerManagedAuthenticationAlias;			
	/**
	 * Read through isUseInCmp() but written through setIsUseInCmp(), so the setter name differs
	 * from the usual bean pattern for a boolean property.
	 */
	private boolean isUseInCmp;			

	
	public long getDatasourceAgedTimeout() {
		return datasourceAgedTimeout;
	}
	
	public String getDatasourceCategory() {
		return datasourceCategory;
	}
	
	public String getDatasourceComponentManagedAuthenticationAlias() {
		return datasourceComponentManagedAuthenticationAlias;
	}
	
	public long getDatasourceConnectionTimeout() {
		return datasourceConnectionTimeout;
	}
	
	public String getDatasourceContainerManagedAuthenticationAlias() {
		return datasourceContainerManagedAuthenticationAlias;
	}
	
	public String getDatasourceDescription() {
		return datasourceDescription;
	}

	public String getDatasourceHelperClassname() {
		return datasourceHelperClassname;
	}
	
	public String getDatasourceImplementationClassname() {
		return datasourceImplementationClassname;
	}
	
	public String getDatasourceJndiName() {
		return datasourceJndiName;
	}

	public int getDatasourceMaxConnections() {
		return datasourceMaxConnections;
	}
	
	public int getDatasourceMinConnections() {
		return datasourceMinConnections;
	}
	
	public String getDatasourceName() {
		return datasourceName;
	}
	
	public long getDatasourceReapTime() {
		return datasourceReapTime;
	}

	public int getDatasourceStatementCacheSize() {
		return datasourceStatementCacheSize;
	}
	
	public long getDatasourceUnusedTimeout() {
		return datasourceUnusedTimeout;
	}

	public boolean isUseInCmp() {
		return isUseInCmp;
	}

	public String getJDBCProviderDescription() {
		return JDBCProviderDescription;
	}

	public String getJDBCProviderName() {
		return JDBCProviderName;
	}

	public String getNativePath() {
		return nativePath;
	}

	/**
	 * Each setter overwrites the previous value, so calling one twice keeps only the last value.
	 */
	public void setDatasourceAgedTimeout(long datasourceAgedTimeout) {
		this.datasourceAgedTimeout = datasourceAgedTimeout;
	}
	
	public void setDatasourceCategory(String datasourceCategory) {
		this.datasourceCategory = datasourceCategory;
	}
	
	/**
	 * The component-managed and container-managed aliases are kept in separate fields and set
	 * independently.
	 */
	public void setDatasourceComponentManagedAuthenticationAlias(
			String datasourceComponentManagedAuthenticationAlias) {
		this.datasourceComponentManagedAuthenticationAlias = datasourceComponentManagedAuthenticationAlias;
	}

	public void setDatasourceConnectionTimeout(long datasourceConnectionTimeout) {
		this.datasourceConnectionTimeout = datasourceConnectionTimeout;
	}

	public void setDatasourceContainerManagedAuthenticationAlias(
			String datasourceContainerManagedAuthenticationAlias) {
		this.datasourceContainerManagedAuthenticationAlias = datasourceContainerManagedAuthenticationAlias;
	}

	public void setDatasourceDescription(String datasourceDescription) {
		this.datasourceDescription = datasourceDescription;
	}

	public void setDatasourceHelperClassname(String datasourceHelperClassname) {
		this.datasourceHelperClassname = datasourceHelperClassname;
	}

	public void setDatasourceImplementationClassname(
			String datasourceImplementationClassname) {
		this.datasourceImplementationClassname = datasourceImplementationClassname;
	}

	public void setDatasourceJndiName(String datasourceJndiName) {
		this.datasourceJndiName = datasourceJndiName;
	}

	public void setDatasourceMaxConnections(int datasourceMaxConnections) {
		this.datasourceMaxConnections = datasourceMaxConnections;
	}

	public void setDatasourceMinConnections(int datasourceMinConnections) {
		this.datasourceMinConnections = datasourceMinConnections;
	}

	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}

	public void setDatasourceReapTime(long datasourceReapTime) {
		this.datasourceReapTime = datasourceReapTime;
	}

	public void setDatasourceStatementCacheSize(int datasourceStatementCacheSize) {
		this.datasourceStatementCacheSize = datasourceStatementCacheSize;
	}
	
	public void setDatasourceUnusedTimeout(long datasourceUnusedTimeout) {
		this.datasourceUnusedTimeout = datasourceUnusedTimeout;
	}

	/**
	 * Sets the flag that isUseInCmp() reads; it is false until this is called.
	 */
	public void setIsUseInCmp(boolean isUseInCmp) {
		this.isUseInCmp = isUseInCmp;
	}
	
	/**
	 * The parameter name differs in case from the field, so plain assignment without this reaches
	 * the field.
	 */
	public void setJDBCProviderDescription(String jdbcProviderDescription) {
		JDBCProviderDescription = jdbcProviderDescription;
	}

	public void setJDBCProviderName(String jdbcProviderName) {
		JDBCProviderName = jdbcProviderName;
	}
	
	public void setNativePath(String nativePath) {
		this.nativePath = nativePath;
	}

	/**
	 * Stores the reference as given; null is accepted.
	 */
	public void setDatasourcePurgePolicyKind (PurgePolicyKind kind)
	{
		datasourcePurgePolicyKind = kind;
	}
	
	/**
	 * Returns the reference last stored, or null if none was set.
	 */
	public PurgePolicyKind getDatasourcePurgePolicyKind ()
	{
		return datasourcePurgePolicyKind;
	}
}
