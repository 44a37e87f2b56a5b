/*
 * Stand-in for the maker's development-center contract of a user-defined function wizard's return type page
 * (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched. Only the members the assistant calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

public interface IUdfCreateReturnType
{
    /** Whether the return type the page holds is valid. */
    boolean validatePage();
}
