/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jdbc), the maker's: the
 * factory of plain in-memory JDBC providers and (v5) data sources.
 */
package com.ibm.ejs.models.base.resources.jdbc.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;

/**
 * Makes plain holders: a provider's class path, native path and factories lists are live
 * ArrayLists that accept any element, and a data source's pool and property set start null until
 * set.
 */
public class JdbcFactoryImpl {

	public JDBCProvider createJDBCProvider() {
		return new JDBCProvider() {
			private String name, description, implementationClassName;
			private final List classpath = new ArrayList(), nativepath = new ArrayList(), factories = new ArrayList();

			public String getName() { return name; }
			public void setName(String s) { name = s; }
			public String getDescription() { return description; }
			public void setDescription(String s) { description = s; }
			public String getImplementationClassName() { return implementationClassName; }
			public void setImplementationClassName(String s) { implementationClassName = s; }
			public List getClasspath() { return classpath; }
			public List getNativepath() { return nativepath; }
			public List getFactories() { return factories; }
		};
	}

	public DataSource createDataSource() {
		return new DataSource() {
			private String name, jndiName, description, category, datasourceHelperClassname;
			private int statementCacheSize;
			private ConnectionPool connectionPool;
			private J2EEResourcePropertySet propertySet;

			public String getName() { return name; }
			public void setName(String s) { name = s; }
			public String getJndiName() { return jndiName; }
			public void setJndiName(String s) { jndiName = s; }
			public String getDescription() { return description; }
			public void setDescription(String s) { description = s; }
			public String getCategory() { return category; }
			public void setCategory(String s) { category = s; }
			public int getStatementCacheSize() { return statementCacheSize; }
			public void setStatementCacheSize(int i) { statementCacheSize = i; }
			public String getDatasourceHelperClassname() { return datasourceHelperClassname; }
			public void setDatasourceHelperClassname(String s) { datasourceHelperClassname = s; }
			public ConnectionPool getConnectionPool() { return connectionPool; }
			public void setConnectionPool(ConnectionPool p) { connectionPool = p; }
			public J2EEResourcePropertySet getPropertySet() { return propertySet; }
			public void setPropertySet(J2EEResourcePropertySet s) { propertySet = s; }
		};
	}
}
