/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.models.sql.query;

import java.util.ArrayList;
import java.util.List;

/** A parsed SQL statement: its text and its host variables (ValueExpressionVariable). */
public class QueryStatement
{
    private final String sql;
    private final List variables = new ArrayList();

    public QueryStatement(String sql)
    {
        this.sql = sql;
    }

    public String getSQL()
    {
        return sql;
    }

    public List getVariables()
    {
        return variables;
    }
}
