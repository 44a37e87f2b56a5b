package com.ibm.etools.sqlsource.context;

import java.util.TreeMap;

/**
 * Schema and table name information.
 */
public class SchemaInfo {
	/**
	 * Both fields are private, start as null and are never assigned here, so the TreeMap is never
	 * created and toString() gives the default Object form.
	 */
	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Kept tables sorted.
	 */
	private TreeMap fTables = null;
	private String fName = null;

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return super.toString();
	}
}
