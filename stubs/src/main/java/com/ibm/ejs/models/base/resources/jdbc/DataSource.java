/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jdbc), the maker's: a (v5) JDBC
 * data source with its connection pool.
 */
package com.ibm.ejs.models.base.resources.jdbc;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;

public interface DataSource {
	String getName();
	void setName(String name);
	String getJndiName();
	void setJndiName(String jndiName);
	String getDescription();
	void setDescription(String description);
	String getCategory();
	void setCategory(String category);
	int getStatementCacheSize();
	void setStatementCacheSize(int size);
	String getDatasourceHelperClassname();
	void setDatasourceHelperClassname(String className);
	ConnectionPool getConnectionPool();
	void setConnectionPool(ConnectionPool pool);
	J2EEResourcePropertySet getPropertySet();
	void setPropertySet(J2EEResourcePropertySet set);
}
