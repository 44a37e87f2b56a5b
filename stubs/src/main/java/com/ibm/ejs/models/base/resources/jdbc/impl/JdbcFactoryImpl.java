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
import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;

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

	public WAS40DataSource createWAS40DataSource() {
		return new WAS40DataSource() {
			private String name, jndiName, description, category, databaseName, defaultUser, defaultPassword;
			private WAS40ConnectionPool connectionPool;
			private J2EEResourcePropertySet propertySet;

			public String getName() { return name; }
			public void setName(String s) { name = s; }
			public String getJndiName() { return jndiName; }
			public void setJndiName(String s) { jndiName = s; }
			public String getDescription() { return description; }
			public void setDescription(String s) { description = s; }
			public String getCategory() { return category; }
			public void setCategory(String s) { category = s; }
			public String getDatabaseName() { return databaseName; }
			public void setDatabaseName(String s) { databaseName = s; }
			public String getDefaultUser() { return defaultUser; }
			public void setDefaultUser(String s) { defaultUser = s; }
			public String getDefaultPassword() { return defaultPassword; }
			public void setDefaultPassword(String s) { defaultPassword = s; }
			public WAS40ConnectionPool getConnectionPool() { return connectionPool; }
			public void setConnectionPool(WAS40ConnectionPool p) { connectionPool = p; }
			public J2EEResourcePropertySet getPropertySet() { return propertySet; }
		};
	}

	public WAS40ConnectionPool createWAS40ConnectionPool() {
		return new WAS40ConnectionPool() {
			private int minimumPoolSize, maximumPoolSize, connectionTimeout, idleTimeout, orphanTimeout, statementCacheSize;
			private boolean disableAutoConnectionCleanup;

			public int getMinimumPoolSize() { return minimumPoolSize; }
			public void setMinimumPoolSize(int i) { minimumPoolSize = i; }
			public int getMaximumPoolSize() { return maximumPoolSize; }
			public void setMaximumPoolSize(int i) { maximumPoolSize = i; }
			public int getConnectionTimeout() { return connectionTimeout; }
			public void setConnectionTimeout(int i) { connectionTimeout = i; }
			public int getIdleTimeout() { return idleTimeout; }
			public void setIdleTimeout(int i) { idleTimeout = i; }
			public int getOrphanTimeout() { return orphanTimeout; }
			public void setOrphanTimeout(int i) { orphanTimeout = i; }
			public int getStatementCacheSize() { return statementCacheSize; }
			public void setStatementCacheSize(int i) { statementCacheSize = i; }
			public boolean isDisableAutoConnectionCleanup() { return disableAutoConnectionCleanup; }
			public void setDisableAutoConnectionCleanup(boolean b) { disableAutoConnectionCleanup = b; }
		};
	}
}
