/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jdbc), the
 * maker's: an application server 4.0 style data source.
 */
package com.ibm.ejs.models.base.resources.jdbc;

public interface WAS40DataSource {
	String getName();
	String getJndiName();
	String getDescription();
	String getCategory();
	String getDatabaseName();
	String getDefaultUser();
	String getDefaultPassword();
	WAS40ConnectionPool getConnectionPool();
	com.ibm.ejs.models.base.resources.J2EEResourcePropertySet getPropertySet();
	void setName(String name);
	void setJndiName(String jndiName);
	void setDescription(String description);
	void setCategory(String category);
	void setDatabaseName(String databaseName);
	void setDefaultUser(String user);
	void setDefaultPassword(String password);
	void setConnectionPool(WAS40ConnectionPool pool);
}
