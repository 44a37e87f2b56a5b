/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.parsers.sql;

/** One parse error: its code (e.g. SQL_?TableRefUnresolved) and the source text in error. */
public class SQLParseErrorInfo
{
    private final String errorCode;
    private final String errorSourceText;

    public SQLParseErrorInfo(String errorCode, String errorSourceText)
    {
        this.errorCode = errorCode;
        this.errorSourceText = errorSourceText;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getErrorSourceText()
    {
        return errorSourceText;
    }
}
