/*
 * Stand-in for the maker's development-center user-defined function property view (com.ibm.db2.tools.dev.dc.cm.view.udf),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

/** Parameters panel; its setTableData takes a routine-model parameter (called by name: stubs/ sits below the model). */
public interface IUdfParametersPanel
{
}
