/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import java.util.List;

/** A DB2 stored procedure and its result sets (RoutineResultTable). */
public interface DB2Procedure extends DB2Routine
{
    List getResultSet();

    /** Whether the result sets are kept in the model. */
    void setModelResultSets(boolean model);
}
