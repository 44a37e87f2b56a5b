/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jdbc), the
 * maker's: the connection pool of an application server 4.0 style data source.
 */
package com.ibm.ejs.models.base.resources.jdbc;

public interface WAS40ConnectionPool {
	int getMinimumPoolSize();
	int getMaximumPoolSize();
	int getConnectionTimeout();
	int getIdleTimeout();
	int getOrphanTimeout();
	int getStatementCacheSize();
	boolean isDisableAutoConnectionCleanup();
}
