/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

/** A DB2 user-defined function. */
public interface DB2UserDefinedFunction extends DB2Routine
{
    void setName(String name);
}
