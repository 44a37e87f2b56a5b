/*
 * Contract for an object that carries JDBC connection settings (database type, name and location,
 * driver jar location, user ID and password) and reports whether they are valid.
 */
package com.ibm.etools.logging.parsers.util;

public interface IJDBCState {

	public static final int DB2_ID = 0; 
	public static final int DERBY_ID = 1;
	/**
	 * Index 0 (DB2_ID) is "db2" and index 1 (DERBY_ID) is "derby".
	 */
	public static final String[] PROTOCOL_TYPES = {"db2","derby"};
	public static final String DEFULAT_DB = "event";
	public static final String DEFULAT_HOST = "localhost:50000";
	
	public String getDatabaseName();

	public void setDatabaseName(String databaseName);

	public int getDbType();

	public String getDbTypeString();

	public void setDbType(int dbType);

	public String getDbLocation();

	public void setDbLocation(String dbLocation);

	public String getJdbcLocation();

	public void setJdbcLocation(String jdbcLocation);

	public String getPassword();

	public void setPassword(String password);

	public String getUserId();

	public void setUserId(String userId);

	public boolean isValid();

}
