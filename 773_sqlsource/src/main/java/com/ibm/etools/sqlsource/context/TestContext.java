package com.ibm.etools.sqlsource.context;

/**
 * Implementation of <code>IDBContext</code> - for use when testing
 * or development, before real context implementation available.
 */
public class TestContext implements IDBContext {
	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	private String [] fTableNames =  null;
	private String [] fColumnNames =  null;
	public TestContext () {
		// Names are fully qualified in the form schema.table, and column names in the form
		// schema.table.column.
		fTableNames = new String [] {"SAMPLESCHEMA.EMPLOYEE", "SAMPLESCHEMA.DEPARTMENT"};
		fColumnNames = new String [] { "SAMPLESCHEMA.EMPLOYEE.FNAME",
			"SAMPLESCHEMA.EMPLOYEE.LNAME", "SAMPLESCHEMA.DEPARTMENT.DEPTNO", "SAMPLESCHEMA.DEPARTMENT.DEPTNAME" };
	}
	/**
	 * Can DB Connection be created from this context?
	 */
	public boolean canConnect() {
		return (false);
	}
	
	/**
	 * Create connection to database.
	 */
	public void connect() {
	}
	
	/**
	 * Is context connected to database?
	 */
	public boolean isConnected() {
		return (false);
	}
	
	/**
	 * Execute given statement.
	 * @param stmt
	 */
	public void executeStatement(String stmt) {
	}
	
	/**
	 * Execute given statements.
	 * @param stmts
	 */
	public void executeStatements(String[] stmts) {
	}
	
	/**
	 * Get all fully qualified table names in current context.
	 */
	public String[] getQualifiedTableNames() {
		// Returns the held array itself, so a caller that changes its elements changes this
		// context's data.
		return fTableNames;
	}
	
	/**
	 * Get all fully qualified column names in current context.
	 */
	public String[] getQualifiedColumnNames() {
		return fColumnNames;
	}
	
	/**
	 * Get all table names for particular schema.
	 */
	public String[] getSchemaTableNames(String strSchemaName) {
		// The schema, table-column, schemata and database-name lookups always return null here, so
		// callers must check for null.
		return null;
	}
	
	/**
	 * Get all column names for particular table.
	 */
	public String[] getTableColumnNames(String strTableName) {
		return null;
	}
	
	/**
	 * Get all schema names.
	 */
	public String[] getSchemataNames() {
		return null;
	}

	public String getDatabaseName() {
		return null;
	}

	public String[] getFColumnNames() {
		return fColumnNames;
	}

	public String[] getFTableNames() {
		return fTableNames;
	}

	/**
	 * The setters keep the given array reference as it is, and null is accepted.
	 */
	public void setFColumnNames(String[] strings) {
		fColumnNames = strings;
	}

	public void setFTableNames(String[] strings) {
		fTableNames = strings;
	}

}
