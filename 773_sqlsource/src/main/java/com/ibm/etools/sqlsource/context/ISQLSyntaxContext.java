package com.ibm.etools.sqlsource.context;

/**
 * Interface providing SQL Syntax context extracted from source.
 */
public interface ISQLSyntaxContext {
	/**
	 * Interface constants are implicitly static and final and are shared by every implementing
	 * class.
	 */
	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Is current position in SQL statement context, or
	 * is it for example in database specific context.
	 */
	public boolean isStatementContext ( );
	/** 
	 * Get clause type.
	 * The value is arbitrary so implementations should define
	 * what the valid values, meanings etc. are.
	 * @return The clause type.
	 */
	public int getClauseType ( );
	/**
	 * Get statement type. Similar comments to those found with <code>getClauseType()</code>
	 * are applicable here.
	 */
	public String getStatementType ( );
	/**
	 * Get longest possible matching list of starting characters
	 * for insert point.
	 */
	public char [] getStartingChars ( );
	/**
	 * Are we in a word or does insertion offset coincide with
	 * start of word?
	 */
	public boolean isInsideWord ();
}
