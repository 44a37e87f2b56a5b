/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.models.sql.query;

/** A parsed query (SELECT, WITH or VALUES). */
public class QuerySelectStatement extends QueryStatement
{
    public QuerySelectStatement(String sql)
    {
        super(sql);
    }
}
