/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources), the maker's: the pool settings of a connection factory.
 */
package com.ibm.ejs.models.base.resources;

public interface ConnectionPool {
	long getConnectionTimeout();
	void setConnectionTimeout(long value);
	int getMaxConnections();
	void setMaxConnections(int value);
	int getMinConnections();
	void setMinConnections(int value);
	long getReapTime();
	void setReapTime(long value);
	long getUnusedTimeout();
	void setUnusedTimeout(long value);
	long getAgedTimeout();
	void setAgedTimeout(long value);
	PurgePolicyKind getPurgePolicy();
	void setPurgePolicy(PurgePolicyKind policy);
}
