/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jdbc), the maker's: a JDBC
 * provider (driver implementation class, class path and native path entries, the data sources it makes).
 */
package com.ibm.ejs.models.base.resources.jdbc;

import java.util.List;

public interface JDBCProvider {
	String getName();
	void setName(String name);
	String getDescription();
	void setDescription(String description);
	String getImplementationClassName();
	void setImplementationClassName(String className);
	/** class path entries (String), live */
	List getClasspath();
	/** native path entries (String), live */
	List getNativepath();
	/** the data sources (DataSource, WAS40DataSource), live */
	List getFactories();
}
