/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.parsers.sql.query;

/** Hands out the parser of a database product and version. */
public class SQLQueryParserManagerProvider
{
    private static final SQLQueryParserManagerProvider instance = new SQLQueryParserManagerProvider();

    public static SQLQueryParserManagerProvider getInstance()
    {
        return instance;
    }

    public SQLQueryParserManager getParserManager(String product, String version)
    {
        return new SQLQueryParserManager();
    }
}
