// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a data source's database, default user and connection pool settings.
package com.ibm.ejs.models.base.resources.gen;

public interface DataSourceGen extends J2EEResourceFactoryGen {

	String getDatabaseName();

	String getDefaultUser();

	String getDefaultPassword();

	int getMinimumPoolSize();

	int getMaximumPoolSize();

	int getConnectionTimeout();

	int getIdleTimeout();

	int getOrphanTimeout();

	int getStatementCacheSize();

	boolean getDisableAutoConnectionCleanup();
}
