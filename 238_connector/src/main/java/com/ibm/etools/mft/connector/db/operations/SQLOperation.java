/*
 * Holds one SQL operation's name, numeric type code, SQL text, details object and DBM file, with
 * subclasses supplying the details accessors. Two static helpers reshape SQL text: one strips
 * every newline, the other re-wraps long SQL onto several lines.
 */
package com.ibm.etools.mft.connector.db.operations;

import org.eclipse.core.resources.IFile;

public abstract class SQLOperation {
	
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String NEW_LINE = "\n";

	/**
	 * Type codes stored in operationType; SELECT is 0, which matches an int field's default value.
	 */
	public final static int OPERATIONTYPE_RESOURCE_SELECT = 0;
	public final static int OPERATIONTYPE_RESOURCE_INSERT = 1;
	public final static int OPERATIONTYPE_RESOURCE_UPDATE= 2;
	public final static int OPERATIONTYPE_RESOURCE_DELETE= 3;
	public final static int OPERATIONTYPE_PROCEDURE = 4;
	
	protected String operationName;
	protected int operationType;
	protected String sqlStatement;
	protected SQLOperationInfoDetails sqlOperationInfoDetails;
	protected IFile dbmFile;
	
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public int getOperationType() {
		return operationType;
	}
	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}
	public String getSqlStatement() {
		return sqlStatement;
	}
	public void setSqlStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
	}
	
	public abstract SQLOperationInfoDetails getSQLOperationInfoDetails();
	public abstract void setSQLOperationInfoDetails(SQLOperationInfoDetails sqlOperationInfoDetails);
	
	/**
	 * Utility method to remove line breaks from the SQL
	 * @param sqlStr SQL string
	 * @return SQL string without line breaks
	 */
	public static String toSingleLineSQLString(String sqlStr) {
		String retSQLStr = sqlStr;
		int index = retSQLStr.indexOf(NEW_LINE);
		// Removes one "\n" per pass and searches again, so "A\nB\n" becomes "AB"; a "\r" is left
		// in place.
		while (index >= 0){
			if(index == 0)
				retSQLStr = retSQLStr.substring(index + 1);
			else if(index == retSQLStr.length() - 1)
				retSQLStr = retSQLStr.substring(0, index);
			else
				retSQLStr = retSQLStr.substring(0, index) + retSQLStr.substring(index + 1);
			
			index = retSQLStr.indexOf(NEW_LINE);
		}
		return retSQLStr;
	}
	
	/**
	 * Utility tool to format the SQL such that line breaks are inserted
	 * at the first blank after 40 characters while the rest is longer than 65 characters
	 * @param value whole SQL
	 * @return Formatted SQL as string 
	 */
	public static String toFormattedSQLString(String value) {
		if (value == null || value.isEmpty())
			return ""; //$NON-NLS-1$

		StringBuffer formattedBuf = new StringBuffer();
		String remainingStr = value.trim();

		// Wraps only while more than 65 characters remain. Each cut is at the first space at or
		// after index 40, and that space starts the next piece. For example, a 70-character string
		// with a space at index 45 gives a 45-character line, then a 25-character remainder that
		// begins with the space.
		while (remainingStr.length() > 65) {
			int ix = remainingStr.indexOf(' ', 40);
			// Any space found is at index 40 or later, so this only checks that a space exists; if
			// none does, the rest stays on one line even when it is long.
			if (ix > 0) {
				formattedBuf.append(remainingStr.substring(0, ix));
				formattedBuf.append(NEW_LINE);
				remainingStr = remainingStr.substring(ix);
			} else {
				break;
			}
		}
		formattedBuf.append(remainingStr);
		return formattedBuf.toString();
	}
	
	public IFile getDbmFile() {
		return dbmFile;
	}
	public void setDbmFile(IFile dbmFile) {
		this.dbmFile = dbmFile;
	}
}
