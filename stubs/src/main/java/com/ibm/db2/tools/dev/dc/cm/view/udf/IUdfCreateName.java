/*
 * Stand-in for the maker's development-center contract of a user-defined function wizard's name page
 * (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched. Only the members the assistant calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

public interface IUdfCreateName
{
    /** Shows the function's name on the page. */
    void setName(String name);
}
