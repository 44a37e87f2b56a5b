/*
 * Stand-in for the maker's development-center contract of a stored procedure wizard's name page
 * (com.ibm.db2.tools.dev.dc.cm.view.sp), outside code that is not fetched. Only the members the assistant calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

public interface ISpCreateName
{
    /** The procedure's name as typed, possibly schema-qualified. */
    String getName();
}
