/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.models.sql.query.helper;

import java.util.ArrayList;
import java.util.List;

import com.ibm.db.models.sql.query.QueryStatement;

/** Helpers on parsed statements. */
public class StatementHelper
{
    /** The host variables of the statement, in the order they appear. */
    public static List getAllVariablesInQueryStatement(QueryStatement statement)
    {
        return statement == null ? new ArrayList() : new ArrayList(statement.getVariables());
    }
}
