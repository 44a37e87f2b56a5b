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
	void setMinimumPoolSize(int size);
	void setMaximumPoolSize(int size);
	void setConnectionTimeout(int timeout);
	void setIdleTimeout(int timeout);
	void setOrphanTimeout(int timeout);
	void setStatementCacheSize(int size);
	void setDisableAutoConnectionCleanup(boolean b);
}
