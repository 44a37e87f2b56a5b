package com.ibm.etools.sqlsource.context;

/**
 * Interface providing DB context extracted from source.
 */
public interface IDBContext {
	/**
	 * Interface constants are implicitly static and final and are shared by every implementing
	 * class.
	 */
	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Can DB Connection be created from this context?
	 */
	public boolean canConnect ();
	/**
	 * Create connection to database.
	 */
	public void connect ();	
	/**
	 * Is context connected to database?
	 * @return <code>true</code> if connected, else <code>false</code>.
	 */
	public boolean isConnected ();
	/**
	 * Execute given statement.
	 * @param stmt The statement
	 */
	public void executeStatement ( String stmt );
	/**
	 * Execute given statements.
	 * @param stmts        The statements
	 */
	public void executeStatements ( String stmts[] );
	/**
	 * Get all fully qualified table names in current context.
	 * @return <code>String[]</code> containing fully qualified names for all tables.
	 */
	public String[] getQualifiedTableNames();
	/**
	 * Get all fully qualified column names in current context.
	 * @return <code>String[]</code> containing fully qualified names for all columns.
	 */
	public String[] getQualifiedColumnNames();
	/**
	 * Get all table names for particular schema.
	 * @param strSchemaName The schema name.
	 * @return <code>String[]</code> containing names for all tables.
	 */
	public String[] getSchemaTableNames(String strSchemaName);
	/**
	 * Get all column names for particular table.
	 * @param strTableName The table name.
	 * @return <code>String[]</code> containing names for all columns.
	 */
	public String[] getTableColumnNames (String strTableName);
	/**
	 * Get all schema names.
	 * @return <code>String[]</code> containing names for all schema.
	 */
	public String[] getSchemataNames();
	/**
	 * Get database name.
	 * @return <code>String</code> containing database name.
	 */
	public String getDatabaseName();
	
}
