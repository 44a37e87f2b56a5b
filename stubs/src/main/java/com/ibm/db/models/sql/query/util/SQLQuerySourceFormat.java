/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.models.sql.query.util;

/** How SQL source is written: statement terminator and host variable prefix. */
public class SQLQuerySourceFormat
{
    private char statementTerminator = ';';
    private char hostVariablePrefix = ':';

    public static SQLQuerySourceFormat copyDefaultFormat()
    {
        return new SQLQuerySourceFormat();
    }

    public char getStatementTerminator()
    {
        return statementTerminator;
    }

    public void setStatementTerminator(char terminator)
    {
        statementTerminator = terminator;
    }

    public char getHostVariablePrefix()
    {
        return hostVariablePrefix;
    }
}
