/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.sqlbuilder;

/** The SQL builder's messages the project shows. */
public class Messages
{
    public static String _UI_VALIDATE_FAILED_TITLE = "SQL Validation Failed"; //$NON-NLS-1$
    public static String _UI_GRAPH_NO_TABLE_FOUND = "The table {0} was not found in the database."; //$NON-NLS-1$
    public static String _UI_GRAPH_NO_COLUMN_FOUND = "The column {0} was not found in the database."; //$NON-NLS-1$
}
